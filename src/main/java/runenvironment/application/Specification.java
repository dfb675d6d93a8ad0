package runenvironment.application;

import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * <b>Description:</b> Specification of a process
 * </p>
 */
public abstract class Specification implements Serializable{

	/**
	 * Changing this value makes previously serialized specifications fail to deserialize.
	 */
	private static final long serialVersionUID = -1156092941442687868L;
	
	/**
	 * Defaults: getters return null and setters ignore their argument. A subclass that does not
	 * override them silently drops values.
	 */
	public String getFile(){
		return null;
		
	}
	
	public String getScript(){		
		return null;
		
	}
	
	public String getAppID(){		
		return null;
	}	
	
	public void setSource(String source){
	}
	
	public ArrayList<String> getParameters(){
		return null;
	}
	
	public void setParameters(ArrayList<String> parameters){
	}
	
	public String getClassName(){
		return null;
	}
	
	public void setClassName(String className) {
	
	}	
	public Map<String, String> getEvaluatorProperties(){
		return null;
	}

	/**
	 * No-op here. RemoteSpecification stores its map through setProperties instead.
	 */
	public void setEvaluatorProperties(Map<String, String> evaluatorProperties) {
		
	}
	
	/**
	 * Return the libraries associate to the file part of the specification, if no associated libraries we will return a null String
	 */
	public abstract String getLibraries();
	
	/**
	 * Set List of libraries (Jars)
	 * 
	 * @param libraries
	 */
	public abstract void setLibraries(String libraries);
	
	/**
	 * Return the libraries in binary associate to the file part of the specification, if no associated libraries in binary we will return a null Object
	 */
	public abstract List<LSimParametersInternalInterface> getFiles();
	
	/**
	 * Set List of libraries in binary (Jars)
	 * 
	 * @param files
	 */
	public abstract void setFiles(List<LSimParametersInternalInterface> files);
	
	
}
