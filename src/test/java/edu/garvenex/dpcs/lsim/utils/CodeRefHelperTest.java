/*
 * Checks how CodeRefHelper and RemoteFileHelper rewrite code references, and provides the storage
 * parameters that other tests reuse.
 */
package edu.garvenex.dpcs.lsim.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodeRefHelperTest {

	/**
	 * A storage manager named Storage on 127.0.0.1, as the XML of a run gives it.
	 */
	public static LSimParametersInternalInterface storage(String type, int port) {
		// Stores the keys type, name, host and port, all as String values. The port is passed as a
		// number and stored as its decimal text.
		LSimParametersInternalInterface storage = new LSimParametersInternalImplementation();
		storage.put("type", type);
		storage.put("name", "Storage");
		storage.put("host", "127.0.0.1");
		storage.put("port", String.valueOf(port));
		return storage;
	}

	@Test
	public void localZipBecomesStorageManagerUrl() {
		assertEquals("lsim.LSimDispatcherHandler::StorageManagerRMI:Storage://127.0.0.1:10010/out/task/25/run.zip$run.zip/::script.sh",
				CodeRefHelper.adjustCodeRef(" ./task/25/run.zip ", "out", storage("StorageManagerRMI", 10010)));
		assertEquals("StorageManagerRMI:Storage://127.0.0.1:10010/task/25/run.zip",
				RemoteFileHelper.adjustRef("./task/25/run.zip", null, storage("StorageManagerRMI", 10010)));
		// A storage of another type, or no storage, leaves the reference unchanged. Without an
		// output folder, the path follows the port directly.
		assertEquals("./task/25/run.zip", RemoteFileHelper.adjustRef("./task/25/run.zip", "out", storage("Other", 10010)));
		assertEquals("./task/25/run.zip", RemoteFileHelper.adjustRef("./task/25/run.zip", "out", null));
		assertEquals("lsim.LSimDispatcherHandler::./task/25/run.zip$run.zip/::script.sh", CodeRefHelper.adjustCodeRef("./task/25/run.zip", null));
	}

	@Test
	public void addsScriptAndWorkingPath() {
		// Parts are split on ::. When no script part is given, script.sh is appended. A zip part
		// without $ gets $ plus its file name and a slash. Parts after the script are dropped.
		assertEquals("a.B::a.C::script.sh", CodeRefHelper.adjustCodeRef("a.B::a.C", null));
		assertEquals("a.B::a.C::run.sh", CodeRefHelper.adjustCodeRef("a.B::a.C::run.sh"));
		assertEquals("a.B::./x/run.zip$run.zip/::script.sh", CodeRefHelper.adjustCodeRef("a.B::./x/run.zip"));
		assertEquals("a.B::./x/run.zip$run.zip/::go.sh", CodeRefHelper.adjustCodeRef("a.B::./x/run.zip::go.sh::extra"));
		assertEquals("a.B::./x/run.zip$dir/::script.sh", CodeRefHelper.adjustCodeRef("a.B::./x/run.zip$dir/"));
		assertEquals("a.B::./x/run.zip$dir/::go.sh", CodeRefHelper.adjustCodeRef("a.B::./x/run.zip$dir/::go.sh"));
	}
}
