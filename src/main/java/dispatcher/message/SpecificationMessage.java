/*
 * Serializable carrier pairing a code reference string with an arbitrary payload object, plus an
 * optional ElementType; with the no-arg constructor all three start null.
 */
package dispatcher.message;

import edu.garvenex.dpcs.lsim.commons.ElementType;

import java.io.Serializable;

public class SpecificationMessage implements Serializable 
{
    private static final long serialVersionUID = -7111308863024833384L;
    
	private String codeRef;
	/**
	 * Declared as Object, so serialization succeeds only if the runtime payload is itself
	 * serializable.
	 */
	private Object mes;
	
	private ElementType element_type;

	public SpecificationMessage() 
	{}

	public SpecificationMessage(String codeRef, Object mes) 
	{
		this.codeRef = codeRef;
		this.mes = mes;
	}

	public String getCodeRef() 
	{
		return codeRef;
	}

	public void setCodeRef(String codeRef) 
	{
		this.codeRef = codeRef;
	}

	public ElementType getElementType() 
	{
		return element_type;
	}

	public void setElementType(ElementType _element_type) 
	{
		this.element_type = _element_type;
	}

	public Object getMes() 
	{
		return mes;
	}

	public void setMes(Object mes) 
	{
		this.mes = mes;
	}
}
