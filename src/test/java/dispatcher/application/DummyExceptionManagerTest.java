/*
 * Captures standard output while a DummyExceptionManager handles two exceptions. It checks that
 * each printed line holds the application id and the message text, and that a null exception
 * message prints as null.
 */
package dispatcher.application;

import static org.junit.Assert.assertTrue;

import edu.garvenex.dpcs.lsim.exceptions.LSimExceptionMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DummyExceptionManagerTest {

	@Test
	public void printsIdAndMessage() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is restored in finally, so a failing call cannot leave it redirected for
		// later tests.
		System.setOut(new PrintStream(out, true));
		try {
			ExceptionManager manager = new DummyExceptionManager();
			manager.sendException("app", new LSimExceptionMessage("failed", new Exception("cause")));
			manager.sendException("other", null);
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("id: app message: failed"));
		assertTrue(out.toString().contains("id: other message: null"));
	}
}
