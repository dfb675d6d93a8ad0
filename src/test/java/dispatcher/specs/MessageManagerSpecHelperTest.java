/*
 * Checks how MessageManagerSpecHelper turns a manager element into a MessageManagerConf. It covers
 * the default class for a missing or empty element, the class and trimmed properties read from an
 * element, and a params block marked defaultStorageManager being rewritten into the address of a
 * given storage manager.
 */
package dispatcher.specs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static edu.garvenex.dpcs.lsim.utils.CodeRefHelperTest.storage;

import dispatcher.application.DummyExceptionManager;
import dispatcher.specs.MessageManagerConf.MessageManagerType;

import edu.garvenex.dpcs.lsim.logger.DummyLoggerManager;
import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;

import org.jdom.Element;
import org.junit.Test;

public class MessageManagerSpecHelperTest {

	/**
	 * Builds a logger element with a class, one property whose text has spaces around it, and an
	 * RMIparams block holding the defaultStorageManager marker and a timeout.
	 */
	private static Element loggerWithDefaultStorage() {
		Element rmi = new Element("RMIparams");
		rmi.addContent(new Element("defaultStorageManager").setText("true"));
		rmi.addContent(new Element("timeout").setText("5"));
		Element element = new Element("logger");
		element.addContent(new Element("class").setText("my.Logger"));
		Element property = new Element("property").setText(" value ");
		property.setAttribute("name", "key");
		element.addContent(new Element("properties").addContent(property));
		element.addContent(new Element("params").addContent(rmi));
		return element;
	}

	@Test
	public void missingElementGivesDefaultManagers() {
		MessageManagerConf exception = MessageManagerSpecHelper.getManagerConfFromXml(null, MessageManagerType.ExceptionManager);
		assertEquals(DummyExceptionManager.class.getName(), exception.getManagerClass());
		assertTrue(exception.getProperties().isEmpty());
		assertTrue(exception.getParams().isEmpty());
		// An element with no children behaves like a missing one: the class falls back to
		// DummyLoggerManager and the requested type is kept.
		MessageManagerConf logger = MessageManagerSpecHelper.getManagerConfFromXml(new Element("logger"), MessageManagerType.LoggerManager);
		assertEquals(DummyLoggerManager.class.getName(), logger.getManagerClass());
		assertEquals(MessageManagerType.LoggerManager, logger.getType());
	}

	@Test
	public void storageManagerRewritesDefaultReference() {
		// A storage of type StorageManagerRMI replaces the marker with that manager's name, host
		// and port while the timeout stays. The property text " value " is read back trimmed as
		// "value".
		MessageManagerConf conf = MessageManagerSpecHelper.getManagerConfFromXml(loggerWithDefaultStorage(), MessageManagerType.LoggerManager, storage("StorageManagerRMI", 10010));
		assertEquals("my.Logger", conf.getManagerClass());
		assertEquals("value", conf.getProperties().get("key"));
		LSimParametersInternalInterface rmi = (LSimParametersInternalInterface) conf.getParams().get("RMIparams");
		assertFalse(rmi.containsKey("defaultStorageManager"));
		assertEquals("Storage", rmi.get("name"));
		assertEquals("127.0.0.1", rmi.get("host"));
		assertEquals("10010", rmi.get("port"));
		assertEquals("5", rmi.get("timeout"));
	}

	@Test
	public void otherStorageTypeOnlyDropsMarker() {
		MessageManagerConf conf = MessageManagerSpecHelper.getManagerConfFromXml(loggerWithDefaultStorage(), MessageManagerType.LoggerManager, storage("Other", 10010));
		LSimParametersInternalInterface rmi = (LSimParametersInternalInterface) conf.getParams().get("RMIparams");
		// With any other storage type the marker is dropped and nothing is added, so the timeout
		// is the only entry left.
		assertEquals(1, rmi.size());
		assertEquals("5", rmi.get("timeout"));
	}

	@Test
	public void exceptionManagerKeepsDefaultReference() {
		// The rewrite applies only to LoggerManager. For ExceptionManager the marker stays and no
		// storage name is added.
		MessageManagerConf conf = MessageManagerSpecHelper.getManagerConfFromXml(loggerWithDefaultStorage(), MessageManagerType.ExceptionManager, storage("StorageManagerRMI", 10010));
		assertEquals(MessageManagerType.ExceptionManager, conf.getType());
		LSimParametersInternalInterface rmi = (LSimParametersInternalInterface) conf.getParams().get("RMIparams");
		assertTrue(rmi.containsKey("defaultStorageManager"));
		assertFalse(rmi.containsKey("name"));
	}
}
