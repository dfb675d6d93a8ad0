/*
 * Runs RemoteFileHelper.getFile against a local storage manager serving a folder that holds
 * out/task/25/run.zip. The zip is fetched by a StorageManagerRMI reference, by a reference built
 * with adjustRef and by a file URL, and bad references are checked to leave no file behind.
 */
package edu.garvenex.dpcs.lsim.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.StorageManagerStandIn;

public class RemoteFileHelperTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static final byte[] CONTENT = "zip content".getBytes(StandardCharsets.UTF_8);

	private static StorageManagerStandIn storage_manager;
	private static int port;

	@BeforeClass
	public static void startStorageManager() throws Exception {
		// Serving the tree out/task/25/run.zip lets a reference with output folder out resolve to
		// the zip content.
		File served = folder.newFolder("served", "out", "task", "25");
		Files.write(new File(served, "run.zip").toPath(), CONTENT);
		// A free port is found by binding port 0 and closing it. The storage manager is started on
		// that port once for all tests and stopped after them.
		ServerSocket socket = new ServerSocket(0);
		port = socket.getLocalPort();
		socket.close();
		storage_manager = StorageManagerStandIn.start(port, "Storage", new File(folder.getRoot(), "served"));
	}

	@AfterClass
	public static void stopStorageManager() throws Exception {
		storage_manager.stop();
	}

	private static String path(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

	@Test
	public void fetchesFromStorageManagerAndUrls() throws Exception {
		// The target's parent folders a/b do not exist yet, and the fetched bytes must equal the
		// served content.
		File fetched = RemoteFileHelper.getFile("StorageManagerRMI:Storage://127.0.0.1:" + port + "/out/task/25/run.zip", path("a/b/run.zip"));
		assertArrayEquals(CONTENT, Files.readAllBytes(fetched.toPath()));

		String ref = RemoteFileHelper.adjustRef("./task/25/run.zip", "out", CodeRefHelperTest.storage("StorageManagerRMI", port));
		fetched = RemoteFileHelper.getFile(ref, path("c/run.zip"));
		assertArrayEquals(CONTENT, Files.readAllBytes(fetched.toPath()));

		// The file: URL of the already fetched file sends this copy through the URL case.
		fetched = RemoteFileHelper.getFile(fetched.toURI().toString(), path("copy.zip"));
		assertArrayEquals(CONTENT, Files.readAllBytes(fetched.toPath()));
	}

	@Test
	public void malformedOrMissingWritesNothing() {
		// Each of these is expected to give a File that does not exist: a path without the out
		// folder, a task that is not served, a host without a port, and a URL to a missing file.
		// An unknown reference type gives null instead.
		assertFalse(RemoteFileHelper.getFile("StorageManagerRMI:Storage://127.0.0.1:" + port + "/task/25/run.zip", path("short.zip")).exists());
		assertFalse(RemoteFileHelper.getFile("StorageManagerRMI:Storage://127.0.0.1:" + port + "/out/task/26/run.zip", path("missing.zip")).exists());
		assertFalse(RemoteFileHelper.getFile("StorageManagerRMI:Storage://127.0.0.1/out/task/25/run.zip", path("noport.zip")).exists());
		assertFalse(RemoteFileHelper.getFile(new File(path("none.zip")).toURI().toString(), path("none-copy.zip")).exists());
		assertNull(RemoteFileHelper.getFile("Other://127.0.0.1/out/task/25/run.zip", path("other.zip")));
	}

	@Test
	public void checkRunEndsWritingNothing() {
		// main runs with no arguments and must not leave a file named path in the working
		// directory.
		RemoteFileHelper.main(new String[0]);
		assertFalse(new File("path").exists());
	}
}
