/*
 * Holds a process specification that is filled in field by field through setters, unlike
 * LocalSpecification, which reads an XML file, so setSource is ignored here. Each getter returns
 * its stored field as is, null until the matching setter runs, and toString lists every field.
 */
package runenvironment.application;

import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoteSpecification extends Specification{
	
	private static final long serialVersionUID = -4595988752144668467L;

	private String file;
	
	private String script;
	
	private String ID;
	
	private String deployment;
	
	private ArrayList<String> parameters;
	
	/**
	 * Starts null, so getLibraries reports no associated libraries until setLibraries is called.
	 */
	private String libaries = null;
	
	private List <LSimParametersInternalInterface>  files;
	private LSimParametersInternalInterface configuration;	
	
	private String className;
	private Map<String, String> evaluatorProperties;

	/* (non-Javadoc)
	 * @see runenvironment.application.Specification#getFile()
	 */
	@Override
	public String getFile() {
		return file;
	}
	@Override
	public String getScript() {
		return script;
	}
	@Override
	public String getAppID() {
		return ID;
	}
	@Override
	public String getLibraries() {
		return this.libaries;
	}
		
	@Override
	public List<LSimParametersInternalInterface> getFiles(){
		return this.files;
	}
	
	@Override
	public void setFiles(List<LSimParametersInternalInterface> files){
		this.files=files;
	}

	@Override
	public void setLibraries(String libaries){
		this.libaries = libaries;
	}	
	
	
	public String getDeployment() {
		return deployment;
	}
	public void setDeployment(String deployment) {
		this.deployment = deployment;
	}
	
	@Override
	public void setSource(String source) {
		// it's not used
	}
	
	/**
	 * Stores the value that getAppID returns.
	 */
	public void setAppId(String appId) {
		ID = appId;
	}
	
	public void setFile(String file) {
		this.file = file;
	}
	
	public void setScript(String script) {
		this.script = script;
	}

	
	@Override
	public ArrayList<String> getParameters() {
		return parameters;
	}

	@Override
	public void setParameters(ArrayList<String> parameters) {
		this.parameters = parameters;
	}
	
	@Override
	public String getClassName() {
		return className;
	}

	@Override
	public void setClassName(String className) {
		this.className = className;
	}	
	@Override
	public Map<String, String> getEvaluatorProperties() {
		return evaluatorProperties;
	}

	/**
	 * This is the only setter for evaluatorProperties here: the inherited setEvaluatorProperties
	 * does nothing and is not overridden, so values passed to it never reach
	 * getEvaluatorProperties.
	 */
	public void setProperties(Map<String, String> evaluatorProperties) {
		this.evaluatorProperties = evaluatorProperties;
	}
	/**
	 * String concatenation prints null for unset fields and uses the list and map's own toString
	 * for parameters, files and evaluatorProperties.
	 */
	@Override
	public String toString() {
		return "RemoteSpecification [file=" + file + ", script=" + script
				+ ", ID=" + ID + ", deployment=" + deployment + ", parameters="
				+ parameters + ", libaries=" + libaries + ", files=" + files
				+ ", configuration=" + configuration + ", className="
				+ className + ", evaluatorProperties=" + evaluatorProperties
				+ "]";
	}

	
}
