package dispatcher.message;

import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import runenvironment.application.RemoteSpecification;
import runenvironment.application.Specification;

/**
 * Specification of a new application
 * 
 */
public class RunSpecification
{
	/**
	 * Always a RemoteSpecification created in the constructor, which is what lets the setter casts
	 * below succeed.
	 */
	private Specification spec = null;
	
	public RunSpecification()
	{
		spec = new RemoteSpecification();
	}
	
	/**
	 * Get the application name
	 * 
	 * @return the name of the application
	 */
	public String getFile()
	{
		return spec.getFile();
	}
	
	/**
	 * Get the application script
	 * 
	 * @return the loader script of the application
	 */
	public String getScript()
	{
		return spec.getScript();
	}
	
	/**
	 * Get the ID of the application
	 * 
	 * @return the ID of the application
	 */
	public String getID()
	{
		// Reads getAppID, while setID writes through setAppId on the same wrapped specification.
		return spec.getAppID();
	}
	
	public String getLibraries()
	{
		return spec.getLibraries();
	}
	
	public void setLibraries(String st)
	{
		((RemoteSpecification)spec).setLibraries(st);
	}
	
	/**
	 * Get the application files
	 * 
	 * @return the application files
	 */
	public List<LSimParametersInternalInterface> getFiles()
	{
		return spec.getFiles();
	}
	
	public void setFiles(List<LSimParametersInternalInterface> files)
	{
		((RemoteSpecification)spec).setFiles(files);
	}
	
	/**
	 * Set the application name
	 * 
	 * @param file the name of the application
	 */
	public void setFile(String file)
	{
		((RemoteSpecification)spec).setFile(file);
	}
	
	/**
	 * Set the application script
	 * 
	 * @param s the loader script of the application
	 */
	public void setScript(String s)
	{
		((RemoteSpecification)spec).setScript(s);
	}
	
	/**
	 * Set the ID of the application
	 * 
	 * @param ID the ID of the application
	 */
	public void setID(String ID)
	{
		((RemoteSpecification)spec).setAppId(ID);
	}
	
	public void setDeployment(String d)
	{
		((RemoteSpecification)spec).setDeployment(d);
	}
	
	/**
	 * Returns the wrapped object itself, not a copy, so later setters here change what the caller
	 * holds.
	 */
	public Object getSpecification()
	{
		return spec;
	}
	
	public ArrayList<String> getParameters()
	{
		return spec.getParameters();
	}
	
	public void setParameters(ArrayList<String> pars)
	{
		((RemoteSpecification)spec).setParameters(pars);
	}
	
	public String getClassName()
	{
		return spec.getClassName();
	}
	
	public void setClassName(String classn) {
		((RemoteSpecification)spec).setClassName(classn);
	}

    public Map<String, String> getEvaluatorProperties() {
        return spec.getEvaluatorProperties();
    }
    
    /**
     * Written through setProperties but read back through getEvaluatorProperties on the wrapped
     * specification.
     */
    public void setEvaluatorProperties(Map<String, String> properties) {
        ((RemoteSpecification)spec).setProperties(properties);        
    }
    
}
