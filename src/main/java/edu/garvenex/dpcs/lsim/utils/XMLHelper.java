package edu.garvenex.dpcs.lsim.utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class XMLHelper {
	
	/**
	 * Parses a List.toString() style string: "[a, b, c]" gives ["a","b","c"]. The first and last
	 * characters are always stripped. Every space is removed, even inside items, so "[a b]" gives
	 * ["ab"]. null, "" and "[]" give an empty list.
	 */
	public static ArrayList<String> serialize(String parameters) {
		ArrayList<String> res = new ArrayList<>();
		String[] params = new String[]{};
		if (parameters != null && parameters.length() > 0) {
			parameters = parameters.substring(1, parameters.length() - 1).replace(" ", ""); // Delete the [] and the white spaces
			if (parameters.length() > 0) {
				params = parameters.split(",");
			}
		}
		for (int i = 0; i < params.length; i++) {
			res.add(params[i]);
		}
		
		return res;
	}


	/**
	 * The output form is what serialize reads back, except that spaces inside items are lost on
	 * the way back.
	 */
	public static String parse(ArrayList<String> parameters) {
		return parameters.toString();
	}


	/**
	 * Serialize an LSimParameters object in an equivalent XML structure rooted in the provided element.
	 * 
	 * Informally speaking, in the resulting XML every key k1 of the LSimParameters object is translated to an Element called k1.
	 * Then, if the value of the key is a string, the Element k1 will contain that string as value (in the XML this should be rendered as <k1>value_of_k1</k1>).
	 * Otherwise the value is an LSimParameters object, the transformation will be applied recursively to the value of the key, and the result will be added as content of the Element k1
	 * (in the XML this should be rendered as <k1><r1></r1><r2></r2>...<rn></rn></k1> where r1, r2, ..., rn are the elements resulting from the recursive transformation of k1 value).
	 * 
	 * @param params an LSimParameters object to serialize
	 * @param element the element where the structure is rooted
	 * @return an XML structure
	 */
	public static Element serializeLSimParametersToXML(LSimParametersInternalInterface params, Element element) {
		// Each key becomes an element name, so keys must be valid XML names. Each value must be a
		// String or a nested parameters object, because anything else is cast.
		for (String key : params.keySet()) {
			Element e = new Element(key);
			if (params.get(key) instanceof String) {
				e.addContent((String)params.get(key));
			}
			else { // If it is an LSimParameters
				e = serializeLSimParametersToXML((LSimParametersInternalInterface)params.get(key), e);
			}
			element.addContent(e);
		}
		
		return element;
	}
	
	/**
	 * Deserialize an XML structure, simulating a serialization of an LSimParameters object
	 * 
	 * @param element an XML structure rooted in an element
	 * @return an LSimParameters object obtained from the provided element
	 */
	public static LSimParametersInternalInterface deSerializeXMLToLSimParameters(Element element) {
		// A leaf root gives {rootName: text}. A root with children gives a map of its children,
		// and the root's own name is dropped. So for {k1: {r1: v}}, serializing under a root and
		// deserializing that root gives back {k1: {r1: v}}.
		if (element == null) {
			return null;
		}
		LSimParametersInternalInterface parameters = new LSimParametersInternalImplementation();
		LSimParametersInternalInterface res = null;
		List<Element> elementList = element.getChildren();
		if (elementList.isEmpty()) { // The element has no children
			// If there is no child, the parameter value is a string
			if (element.getValue() != null) {
				parameters.put(element.getName(), element.getValue());
				res = parameters;
			}
		}
		else {
			for (Element currentElement : elementList) {
				// A child with children becomes a nested parameters object; a leaf child maps to
				// its text, which may be empty.
				if (!currentElement.getChildren().isEmpty()) {
					parameters.put(currentElement.getName(), deSerializeXMLToLSimParameters(currentElement));
				}
				else {
					parameters.put(currentElement.getName(), currentElement.getValue());
				}
				res = parameters;
			}
		}
		return res;
	}
	
	/**
	 * It does a deSerializeXMLToLSimParameters over each Element in the elements list
	 * 
	 * @param elements the list of Elements to deserialize
	 * @return a list of LSimParameters objects obtained
	 */
	public static List<LSimParametersInternalInterface> deSerializeListXMLElementsToListLSimParameters(List<Element> elements) {
		if (elements == null) {
			return null;
		}
		List<LSimParametersInternalInterface> files = new ArrayList<>();
		for (Element file : elements) {
			files.add(deSerializeXMLToLSimParameters(file));
		}
		return files;
	}
	
	/**
	 * It flats an XML structure generating an equivalent String XML representation
	 * 
	 * @param element the root of the structure to transform
	 * @return an XML string representing the provided structure
	 */
	public static String deSerializeXMLToString(Element element) {
		// Only element names and text are written. Attributes are dropped, and text is escaped
		// (&, < and > as entities). <a><b>1</b><c>2</c></a> comes out unchanged.
		if (element == null) {
			return null;
		}
		return '<' + element.getName() + '>' + deSerializeXMLToString_internal(element) + "</" + element.getName() + '>';
	}                     
	
	/**
	 * Deserialize an XML String to its equivalent LSimParameters representation
	 * 
	 * @param xml xml data in string format
	 * @return an LSimParameters object obtained from the provided xml
	 */
	public static LSimParametersInternalInterface deSerializeXMLasStringToLSimParameters(String xml) {
		// A null input and a parse failure both give an empty parameters object; the stack trace
		// is the only sign of the failure.
		if (xml == null) {
			return new LSimParametersInternalImplementation();
		}
		SAXBuilder saxBuilder = new SAXBuilder();
		// Do not resolve external entities or load external DTDs
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = null;
		try {
			doc = saxBuilder.build(new StringReader(xml));
		} catch (JDOMException | IOException e) {
			e.printStackTrace();
		}
		if (doc == null) {
			return new LSimParametersInternalImplementation();
		}
		Element rootElement = doc.getRootElement();
		return deSerializeXMLToLSimParameters(rootElement);
	}
	
	/* Private */
	
	private static String deSerializeXMLToString_internal(Element element) {
		// A leaf gives its text. Otherwise only child elements are visited, so text lying beside
		// children is not included.
		if (element == null) {
			return null;
		}
		String res = "";
		List<Element> elementList = element.getChildren();
		if (elementList.isEmpty()) { // The element has no children
			// If there is no child, the value is a string
			if (element.getValue() != null) {
				return new XMLOutputter().escapeElementEntities(element.getValue());
			}
		}
		else {
			for (Element e : elementList) {
				res = res + '<' + e.getName() + '>' + deSerializeXMLToString_internal(e) + "</" + e.getName() + '>';
			}
		}
		return res;
	}
	
}
