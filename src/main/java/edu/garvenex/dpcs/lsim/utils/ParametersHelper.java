/*
 * Converts parameter data between three forms: a one-line bracketed list string, a list of
 * strings, and a JDOM XML tree. serialize and parse turn the list string into a string list and
 * back. The XML methods map a nested parameters object to elements by recursion and back again,
 * with String values as element text and nested parameter objects as child elements.
 */
package edu.garvenex.dpcs.lsim.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ParametersHelper {
	
	/**
	 * From a one line parameters string, return an array list of strings with the parameters
	 */
	public static ArrayList<String> serialize(String parameters) {
		ArrayList<String> res = new ArrayList<String>();
		String params[] = new String[0];
		
		if(parameters!= null && parameters.length()>0) {
			// Drops the first and last characters, the brackets that parse produces, so "[a, b]"
			// becomes "a, b".
			parameters = parameters.substring(1, parameters.length()-1);
			// Removes every space, including any inside a value, so "a, b" becomes "a,b" before
			// the split.
			parameters = parameters.replace(" ", "");
			if(parameters.length() > 0) {
				params = parameters.split(",");
			}
		}
				
		for(int i=0; i<params.length; i++) {
			res.add(params[i]);
		}
		
		return res;
	}
	
	/**
	 * From an array list of parameters, return string with one line parameters
	 */
	public static String parse(ArrayList<String> parameters) {
		// Relies on ArrayList.toString, which gives "[a, b]", the form serialize reads.
		return parameters.toString();
	}
     
    /**
     * Serialize LSimParameters object to XML
     */
    public static Element serializeLSimParametersToXML(LSimParametersInternalInterface params, Element element){  
    	
    	// Each key becomes a child element named after the key and appended to the given element,
    	// which is then returned.
    	for(String key : params.keySet()) {
    		Element e = new Element(key);
    		
    		if(params.get(key) instanceof String) {
    			e.addContent((String) params.get(key));
    		} else {
    			// Any value that is not a String is cast to a nested parameters object and written
    			// beneath its own element by recursion.
    			e = serializeLSimParametersToXML((LSimParametersInternalInterface) params.get(key), e);
    		}
    		
    		element.addContent(e);
    		
    	}

        return element;
    }
    
    /**
     * Deserialize from XML to LSimParameters  
     */
    public static LSimParametersInternalInterface deSerializeXMLToLSimParameters(Element element) {

            LSimParametersInternalInterface parameters = new LSimParametersInternalImplementation();
            LSimParametersInternalInterface res = null;
            
            @SuppressWarnings("rawtypes")
			List elementList = element.getChildren();
            if(!elementList.isEmpty()) {
            	for(Object e : elementList){
            		Element currentElement = (Element) e;  
            		
            		// A child with children of its own becomes a nested parameters object, while a
            		// leaf child maps its name to its text.
            		if(!currentElement.getChildren().isEmpty()){
            			parameters.put(currentElement.getName(), deSerializeXMLToLSimParameters(currentElement));
            		}else{
            			parameters.put(currentElement.getName(), currentElement.getValue());
            		}
            		res = parameters;
            	}            	
            }else if(element.getValue()!=null){
            	// With no children, the result holds the element's own name mapped to its value;
            	// res stays null only if that value is null.
            	parameters.put(element.getName(), element.getValue());
            	res = parameters;
            }
            
            return res;
    }
    
    /**
     * Deserialize from XML to LSimParameters List 
     */
    @SuppressWarnings({ "unchecked" })
	public static List<LSimParametersInternalInterface> deSerializeListXMLElementsToListLSimParameters(List<Element> elements){
    	// A null list gives null, not an empty list.
    	if(elements==null)return null;
    	
        List<LSimParametersInternalInterface> files = new ArrayList<LSimParametersInternalInterface>();
        for(Iterator<Element> iter = elements.iterator();iter.hasNext();){
                Element file = iter.next();
                files.add(deSerializeXMLToLSimParameters(file));
        }
        return files;
    }
}
