/*
 * Checks XMLHelper's conversions between parameter sets and JDOM elements or XML text, its
 * one-line list format and its handling of unreadable input. It also checks that ParametersHelper
 * gives the same results.
 */
package edu.garvenex.dpcs.lsim.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom.Element;
import org.junit.Test;

public class XMLHelperTest {

	/**
	 * Builds {a=1, nested={b=2, c=3}}, so nesting is exercised one level deep and in insertion
	 * order.
	 */
	private static LSimParametersInternalInterface nestedParameters() {
		LSimParametersInternalInterface nested = new LSimParametersInternalImplementation();
		nested.put("b", "2");
		nested.put("c", "3");
		LSimParametersInternalInterface params = new LSimParametersInternalImplementation();
		params.put("a", "1");
		params.put("nested", nested);
		return params;
	}

	@Test
	public void parametersToXmlAndBack() {
		LSimParametersInternalInterface params = nestedParameters();
		Element root = XMLHelper.serializeLSimParametersToXML(params, new Element("root"));
		String xml = XMLHelper.deSerializeXMLToString(root);
		// Each key becomes a child element and a nested set becomes a nested element, in insertion
		// order, with no XML declaration or whitespace. Reading either the element or its text
		// gives back an equal set.
		assertEquals("<root><a>1</a><nested><b>2</b><c>3</c></nested></root>", xml);
		assertEquals(params, XMLHelper.deSerializeXMLToLSimParameters(root));
		assertEquals(params, XMLHelper.deSerializeXMLasStringToLSimParameters(xml));

		LSimParametersInternalInterface text = new LSimParametersInternalImplementation();
		text.put("cmd", "a < b && c");
		// The characters < and & are escaped in the text and restored when it is read.
		String escaped = XMLHelper.deSerializeXMLToString(XMLHelper.serializeLSimParametersToXML(text, new Element("root")));
		assertEquals("<root><cmd>a &lt; b &amp;&amp; c</cmd></root>", escaped);
		assertEquals(text, XMLHelper.deSerializeXMLasStringToLSimParameters(escaped));

		List<Element> files = Arrays.asList(root, new Element("leaf").setText("x"));
		// A list of elements yields one set per element. A leaf element with text becomes a set
		// whose only key is the element's name.
		List<LSimParametersInternalInterface> read = XMLHelper.deSerializeListXMLElementsToListLSimParameters(files);
		assertEquals(params, read.get(0));
		assertEquals("x", read.get(1).get("leaf"));
	}

	@Test
	public void olderTwinAgrees() {
		LSimParametersInternalInterface params = nestedParameters();
		Element root = ParametersHelper.serializeLSimParametersToXML(params, new Element("root"));
		assertEquals("<root><a>1</a><nested><b>2</b><c>3</c></nested></root>", XMLHelper.deSerializeXMLToString(root));
		assertEquals(params, ParametersHelper.deSerializeXMLToLSimParameters(root));
		assertEquals(params, ParametersHelper.deSerializeListXMLElementsToListLSimParameters(Arrays.asList(root)).get(0));
		ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b"));
		// Lists make the round trip through ParametersHelper's parse and serialize unchanged.
		assertEquals(list, ParametersHelper.serialize(ParametersHelper.parse(list)));
	}

	@Test
	public void listsToOneLineAndBack() {
		ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b c", "d"));
		String line = XMLHelper.parse(list);
		// A list is written in the form of List.toString. Reading splits on commas and drops
		// spaces, so "b c" comes back as "bc".
		assertEquals("[a, b c, d]", line);
		assertEquals(Arrays.asList("a", "bc", "d"), XMLHelper.serialize(line));
		// An empty bracket pair and null both give an empty list.
		assertTrue(XMLHelper.serialize("[]").isEmpty());
		assertTrue(XMLHelper.serialize(null).isEmpty());
	}

	@Test
	public void unreadableXmlGivesEmptyParameters() {
		// Unparsable or null text gives an empty set, while a null element gives null.
		assertTrue(XMLHelper.deSerializeXMLasStringToLSimParameters("<root><a>").isEmpty());
		assertTrue(XMLHelper.deSerializeXMLasStringToLSimParameters(null).isEmpty());
		assertNull(XMLHelper.deSerializeXMLToLSimParameters(null));
	}
}
