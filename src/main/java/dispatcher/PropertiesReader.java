package dispatcher;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a properties file from the working directory.
 */
public class PropertiesReader {

	/**
	 * A missing or unreadable file is reported on standard error and gives empty properties.
	 */
	public static Properties getProperties(String fileName) {
		Properties prop = new Properties();
		try {
			InputStream in = new FileInputStream(fileName);
			prop.load(in);
			in.close();
		} catch (IOException e) {
			System.err.println("Error reading " + fileName + ": " + e.toString());
		}
		return prop;
	}
}
