/*
 * Checks two LoggerManager implementations. The dummy one prints each of its three log forms as
 * timestamp, level and message on standard output. The local file one drops entries below its
 * level, cuts long messages and stops writing once its file passes the size limit.
 */
package edu.garvenex.dpcs.lsim.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.garvenex.dpcs.lsim.logger.LoggerManager.Level;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/**
 * The local file logger runs under the project's config.properties: level INFO, folder logs,
 * messages of 250 characters and files of 10 KB at most.
 */
public class LoggerManagersTest {

	/**
	 * A new char array is filled with '\0', so replacing that character repeats c the given number
	 * of times; repeat('x', 3) gives "xxx".
	 */
	private static String repeat(char c, int times) {
		return new String(new char[times]).replace('\0', c);
	}

	@Test
	public void dummyLoggerPrintsAllThreeForms() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			LoggerManager logger = new DummyLoggerManager();
			logger.log(1L, "ident", "7", Level.INFO, "first");
			logger.log(2L, "node", "instance", 0, "7", Level.WARN, "second");
			logger.log("7", "node", "instance", 0, 3L, Level.DEBUG, "third");
		} finally {
			System.setOut(stdout);
		}
		// \R matches any line break, so the split works whatever line separator the platform
		// writes.
		String[] lines = out.toString().split("\\R");
		assertEquals("1:INFO:first", lines[0]);
		assertEquals("2:WARN:second", lines[1]);
		assertEquals("3:DEBUG:third", lines[2]);
	}

	@Test
	public void localFileKeepsConfiguredLevelAndTruncates() throws Exception {
		StoreLocalFileLoggerManager logger = new StoreLocalFileLoggerManager();
		// With level INFO, the WARN and INFO entries are kept and the DEBUG and OFF entries are
		// dropped, leaving two lines. The 300-character message is cut to its first 250 characters
		// after a notice.
		logger.log(1000L, "levels", "7", Level.WARN, "kept warning");
		logger.log(2000L, "levels", "7", Level.DEBUG, "dropped debug");
		logger.log(3000L, "levels", "7", Level.OFF, "dropped off");
		logger.log(4000L, "levels", "7", Level.INFO, repeat('x', 300));
		// The test reads the logger's file field directly and deletes the file afterwards, so runs
		// leave no output behind.
		List<String> lines = Files.readAllLines(logger.file.toPath(), StandardCharsets.UTF_8);
		logger.file.delete();

		assertEquals(2, lines.size());
		assertTrue(lines.get(0).endsWith("levels [WARN] : kept warning"));
		assertTrue(lines.get(1).contains("truncated to first 250 characters. " + repeat('x', 250)));
		assertFalse(lines.get(1).contains(repeat('x', 251)));
	}

	@Test
	public void localFileStopsPastSizeLimitWithOneWarning() throws Exception {
		StoreLocalFileLoggerManager logger = new StoreLocalFileLoggerManager();
		// Sixty entries of more than 200 characters each come to well over 10 KB. The warning must
		// start past the first 10 KB, appear exactly once and end the text, and the last entry
		// must never be written.
		for (int i = 0; i < 60; i++)
			logger.log(1000L + i, "size", "7", Level.INFO, "entry " + i + " " + repeat('y', 200));
		String text = new String(Files.readAllBytes(logger.file.toPath()), StandardCharsets.UTF_8);
		logger.file.delete();

		String warning = "[WARN] : FILE SIZE EXCEEDED!!! The log file has exceeded the ";
		assertTrue(text.indexOf(warning) > 10 * 1024);
		assertEquals(text.indexOf(warning), text.lastIndexOf(warning));
		assertTrue(text.trim().endsWith("KBytes."));
		assertFalse(text.contains("entry 59 "));
	}
}
