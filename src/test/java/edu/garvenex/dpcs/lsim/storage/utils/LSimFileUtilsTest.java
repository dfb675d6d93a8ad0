/*
 * Checks LSimFileUtils' path helpers and its file reading and writing: names and extensions taken
 * from paths, text read with a given charset, and an object written to a path whose folders do not
 * yet exist and then read back.
 */
package edu.garvenex.dpcs.lsim.storage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LSimFileUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void namesAndExtensions() {
		assertEquals("c.txt", LSimFileUtils.extractFilenameFromFilePath("a/b/c.txt"));
		// A trailing slash is ignored, so the last directory name is returned; a null path gives
		// null.
		assertEquals("b", LSimFileUtils.extractFilenameFromFilePath("a/b/"));
		assertNull(LSimFileUtils.extractFilenameFromFilePath(null));
		// Only the last extension is removed. A name starting with a dot, such as .bashrc, is kept
		// whole, which is why its extension is empty.
		assertEquals("archive.tar", LSimFileUtils.extractNamePartOfFilenameFromFilePath("dir/archive.tar.gz"));
		assertEquals(".bashrc", LSimFileUtils.extractNamePartOfFilenameFromFilePath("home/.bashrc"));
		assertEquals("readme", LSimFileUtils.extractNamePartOfFilenameFromFilePath("readme"));
		assertEquals("gz", LSimFileUtils.extractExtensionFromFilename("a.tar.gz"));
		assertEquals("", LSimFileUtils.extractExtensionFromFilename(".bashrc"));
		assertEquals("", LSimFileUtils.extractExtensionFromFilename("readme"));
	}

	@Test
	public void textAndSerializedFiles() throws Exception {
		File text = folder.newFile("text.txt");
		// The text contains a non-ASCII character, so reading it back matches only when the given
		// UTF-8 charset is used.
		Files.write(text.toPath(), "línea".getBytes(StandardCharsets.UTF_8));
		assertEquals("línea", LSimFileUtils.readFile(text.getPath(), StandardCharsets.UTF_8));

		String path = new File(folder.getRoot(), "new/dir/list.ser").getPath();
		ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b"));
		// The folders new/dir do not exist under the temporary folder, so writeFile is expected to
		// create them.
		LSimFileUtils.writeFile(path, list);
		ArrayList<String> read = LSimFileUtils.readFile(path);
		assertEquals(list, read);
	}
}
