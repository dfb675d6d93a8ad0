/*
 * Writes a small Specification XML into a temporary folder and checks that LocalSpecification,
 * given that path, reads the File and ID elements. It also checks that the absent Script element
 * gives null.
 */
package runenvironment.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalSpecificationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsFileScriptAndIdFromXml() throws Exception {
		File xml = folder.newFile("spec.xml");
		Files.write(xml.toPath(), "<Specification><File>app.jar</File><ID>42</ID></Specification>".getBytes(StandardCharsets.UTF_8));
		Specification spec = new LocalSpecification();
		spec.setSource(xml.getPath());
		assertEquals("app.jar", spec.getFile());
		// The ID element's text is what getAppID returns.
		assertEquals("42", spec.getAppID());
		assertNull(spec.getScript());
	}
}
