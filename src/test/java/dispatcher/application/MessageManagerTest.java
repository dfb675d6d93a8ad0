/*
 * Runs MessageManager and Request against a local node started before each test on a free port.
 * The node records each GeneralMessage it reads and, when the message awaits an answer, writes its
 * mes object back unchanged. The tests check the envelope a send builds, the answer returned, a
 * full run specification crossing the wire, and a send to a port with no listener.
 */
package dispatcher.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dispatcher.message.GeneralMessage;
import dispatcher.message.RunSpecification;
import dispatcher.message.SpecificationRunMessage;
import dispatcher.specs.MessageManagerConf.MessageManagerType;
import dispatcher.specs.MessageManagerSpecHelper;

import edu.garvenex.dpcs.lsim.resource_pool.NodeLSim;
import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalImplementation;
import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.DispatcherNodeStandIn;

public class MessageManagerTest {

	private DispatcherNodeStandIn node;

	@Before
	public void startNode() throws Exception {
		// Port 0 binds any free port on 127.0.0.1. run loops on accept in its own thread until
		// close shuts the server socket.
		node = new DispatcherNodeStandIn(0);
		new Thread(node).start();
	}

	@After
	public void stopNode() throws Exception {
		node.close();
	}

	@Test
	public void sendsAndAwaitsAnswerOrSendsOneWay() throws Exception {
		// With connect true the node echoes the mes object, so the returned answer equals what was
		// sent. The received envelope shows the application id and the connect flag.
		assertEquals("hello", new MessageManager().sendMessage("app", "hello", true, "127.0.0.1", node.getPort()));
		// poll waits at most five seconds, so a message that never arrives yields null and the
		// test fails instead of hanging.
		GeneralMessage received = node.nextReceived(5000);
		assertEquals("app", received.getId());
		assertTrue(received.isConnect());

		// With connect false no answer is awaited, and the static variant is expected to return
		// null while the node still records the message.
		assertNull(MessageManager.sendMessageS("app", "one way", false, "127.0.0.1", node.getPort()));
		received = node.nextReceived(5000);
		assertEquals("one way", received.getMes());
		assertFalse(received.isConnect());
	}

	@Test
	public void requestsByHostAndByAddress() {
		// The expected strings are the request objects echoed back by the node. One request is
		// addressed by host and port, the other by a NodeLSim's socket address.
		assertEquals("request::1", Request.request(Request.ALIVE, "app", "127.0.0.1", node.getPort()));
		NodeLSim lsim_node = new NodeLSim("127.0.0.1", node.getPort(), 1, false);
		assertEquals("request::3", Request.request(Request.TEST, "app", lsim_node.getInetSocketAddress()));
	}

	@Test
	public void runSpecificationCrossesIntact() {
		RunSpecification run = new RunSpecification();
		run.setFile("app.jar");
		run.setScript("run.sh");
		run.setID("42");
		run.setParameters(new ArrayList<String>(Arrays.asList("a", "b")));
		run.setClassName("app.Main");
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("evaluator", "local");
		run.setEvaluatorProperties(properties);
		run.setLibraries("lib.jar");
		LSimParametersInternalInterface file = new LSimParametersInternalImplementation();
		file.put("name", "data.txt");
		List<LSimParametersInternalInterface> files = new ArrayList<LSimParametersInternalInterface>();
		files.add(file);
		run.setFiles(files);

		Element logger = new Element("logger");
		logger.addContent(new Element("params").addContent(new Element("level").setText("INFO")));
		SpecificationRunMessage message = new SpecificationRunMessage();
		message.setID("42");
		message.setSpec(run.getSpecification());
		// A null element gives the default exception manager configuration, while the logger
		// configuration is read from a params element.
		message.setExceptionManagerConf(MessageManagerSpecHelper.getManagerConfFromXml(null, MessageManagerType.ExceptionManager));
		message.setLoggerManagerConf(MessageManagerSpecHelper.getManagerConfFromXml(logger, MessageManagerType.LoggerManager));

		// The answer is a deserialized copy, so it is not the same object. Its toString, evaluator
		// properties and file parameters must still match, which shows the whole specification
		// survives Java serialization.
		SpecificationRunMessage answer = (SpecificationRunMessage) new MessageManager().sendMessage("42", message, true, "127.0.0.1", node.getPort());
		assertNotSame(message, answer);
		assertEquals(message.toString(), answer.toString());
		assertEquals("local", answer.getSpec().getEvaluatorProperties().get("evaluator"));
		assertEquals(file, answer.getSpec().getFiles().get(0));
	}

	@Test
	public void nothingListeningGivesNull() throws Exception {
		// Binding port 0 and closing it again yields a port that most likely has no listener. The
		// send is expected to return null rather than throw.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		assertNull(new MessageManager().sendMessage("app", "hello", true, "127.0.0.1", port));
	}
}
