/*
 * Extends SpecificationMessage with what a dispatcher needs to run an application: deployment
 * text, an ID, the application Specification, configurations for its exception and logger
 * managers, and extra evaluator parameters. Everything is set through setters after construction,
 * and the inherited codeRef and payload stay available alongside these fields.
 */
package dispatcher.message;

import dispatcher.specs.MessageManagerConf;

import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;

import java.io.Serializable;

import runenvironment.application.Specification;

public class SpecificationRunMessage extends SpecificationMessage implements Serializable
{
    private static final long serialVersionUID = 9019133931383209601L;

    private String deployment;
	private String ID;
	private Specification spec;
	
	private MessageManagerConf exceptionManagerConf;
	private MessageManagerConf loggerManagerConf;
	private LSimParametersInternalInterface other_evaluator_properties;	

	public Specification getSpec() 
	{
		return spec;
	}
	
	public String getDeployment() 
	{
		return deployment;
	}

	public void setDeployment(String deployment) 
	{
		this.deployment = deployment;
	}

	public String getID() 
	{
		return ID;
	}

	public void setID(String iD) 
	{
		ID = iD;
	}

	/**
	 * Takes Object so the result of RunSpecification.getSpecification() can be passed directly; a
	 * value that is not a Specification throws ClassCastException here, while null is stored as
	 * null.
	 */
	public void setSpec(Object spec) 
	{
		this.spec = (Specification)spec;
	}

    public MessageManagerConf getExceptionManagerConf() {
        return exceptionManagerConf;
    }

    public void setExceptionManagerConf(MessageManagerConf exceptionManagerConf) {
        this.exceptionManagerConf = exceptionManagerConf;
    }

    public MessageManagerConf getLoggerManagerConf() {
        return loggerManagerConf;
    }

    public void setLoggerManagerConf(MessageManagerConf loggerManagerConf) {
        this.loggerManagerConf = loggerManagerConf;
    }
    
    public LSimParametersInternalInterface getOtherEvaluatorProperties() {
    	return other_evaluator_properties;
    }
    
    public void setOtherEvaluatorProperties(LSimParametersInternalInterface other_evaluator_properties) {
    	this.other_evaluator_properties = other_evaluator_properties;
    }

    @Override
	public String toString() {
		// other_evaluator_properties is printed under the label storageManagerParams, and
		// deployment is not included.
		return "SpecificationRunMessage [ID=" + ID + ", spec=" + spec
				+ ", exceptionManagerConf=" + exceptionManagerConf
				+ ", loggerManagerConf=" + loggerManagerConf
				+ ", storageManagerParams=" + other_evaluator_properties
				+ "]";
	}

}
