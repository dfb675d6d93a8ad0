/*
 * Checks that LSimLocalLogger, writing into a temporary folder, produces a single file whose name
 * ends in ms_node.log. The file must hold entries sorted by timestamp rather than by call order,
 * without the DEBUG and OFF entries.
 */
package edu.garvenex.dpcs.lsim.logger.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.garvenex.dpcs.lsim.logger.LoggerManager.Level;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LSimLocalLoggerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesInTimeOrderUnderItsLevel() throws Exception {
		LocalLoggerManager logger = new LSimLocalLogger("node", Level.INFO, folder.getRoot().getPath(), false);
		logger.log(3000L, Level.INFO, "third");
		logger.log(1000L, Level.WARN, "first");
		logger.log(2000L, Level.DEBUG, "filtered");
		// This ERROR entry shares timestamp 2000 with the filtered DEBUG entry. Only the ERROR
		// entry is written, between the WARN at 1000 and the INFO at 3000.
		logger.log(2000L, Level.ERROR, "second");
		logger.log(4000L, Level.OFF, "off");

		// The timer flushes after 800 ms.
		Thread.sleep(2000);
		File[] files = folder.getRoot().listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith("ms_node.log"));
		List<String> lines = Files.readAllLines(files[0].toPath(), StandardCharsets.UTF_8);
		assertEquals(3, lines.size());
		assertTrue(lines.get(0).endsWith("node [WARN] : first"));
		assertTrue(lines.get(1).endsWith("node [ERROR] : second"));
		assertTrue(lines.get(2).endsWith("node [INFO] : third"));
	}
}
