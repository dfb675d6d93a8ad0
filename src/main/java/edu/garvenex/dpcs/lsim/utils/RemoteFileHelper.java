/*
 * Turns local "./" references into storage-manager references and fetches a referenced file into a
 * local path. adjustRef builds "StorageManagerRMI:<name>://<host>:<port><path>" from the type,
 * name, host and port entries of a parameter map. getFile reads such a string back, gets the bytes
 * from StorageManagerRMIClientCodeRef and writes them to tmpPath. Any reference that java.net.URL
 * accepts is copied with Commons IO instead.
 */
package edu.garvenex.dpcs.lsim.utils;

import edu.garvenex.dpcs.lsim.utils.storage.StorageManagerRMIClientCodeRef;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteFileHelper {
	private static Logger logger = LoggerFactory.getLogger(RemoteFileHelper.class);
		
	/**
	 * This method transforms a local reference defined as './<file_choosen>'
	 * into a complete URL defined like this:
	 * 
	 * StorageManagerRMI:<StorageManagerName>://<StorageManagerHost>:<StorageManagerPort>/<deployment>/<file_choosen>.
	 *  
	 * Examples:
	 * 
	 * Input:
	   * ref: "./task/25/run.zip"
	   * Storage_manager:
	   *    "type": "StorageManagerRMI"
	   *    "name": "DSLabStorageManagerRMI"
	   *    "host": "localhost"
	   *    "port": "1010"
   	   * deployment: "output"
	 * The result is "StorageManagerRMI:DSLabStorageManagerRMI://localhost:1010/output/task/25/run.zip"
	 * 
	 * Input:
	   * ref: "./task/25/run.zip"
	   * Storage_manager:
	   *    "type": "StorageManagerRMI"
	   *    "name": "DSLabStorageManagerRMI"
	   *    "host": "localhost"
	   *    "port": "1010"
   	   * deployment: null
	 * The result is "StorageManagerRMI:DSLabStorageManagerRMI://localhost:1010/task/25/run.zip"
	 * 
	 * Input:
	   * ref: "./task/25/run.zip"
	   * Storage_manager: null
   	   * deployment: "output"
	 * The result is "./task/25/run.zip"
	 * 
	 * @param ref
	 * @param deployment
	 * @param storage_manager
	 */
	public static String adjustRef(String ref, String deployment, LSimParametersInternalInterface storage_manager) {
		if (ref == null) {
			return null;
		}
		ref = ref.trim();
		String path = "";	
		if (deployment != null) {
			// With deployment "output" and ref "./task/25/run.zip", path becomes "/output" and
			// then "/output/task/25/run.zip". Without a deployment it is "/task/25/run.zip".
			path = '/' + deployment.trim(); 
		}
		// substring(1) drops only the leading dot and keeps the slash. It runs even for refs that
		// are not local, but path is used only on the storage-manager branch.
		path = path + ref.substring(1);
		if (ref.startsWith("./") && storage_manager != null) {
			// Only the "StorageManagerRMI" type is rewritten. Any other type, or a null storage
			// manager, returns the trimmed ref unchanged.
			if ("StorageManagerRMI".equals(storage_manager.get("type"))) {
				return storage_manager.get("type") + ":" + storage_manager.get("name") + "://" + storage_manager.get("host") + ":" + storage_manager.get("port") + path;
			}
		}
		
		return ref;
	}
	
	private static boolean isValidURL(String url) {
	    try {
	        // Here validity means java.net.URL knows the scheme. "StorageManagerRMI:..." has no
	        // handler and fails, while "file:" and "http:" references pass.
	        new URL(url);
	        return true;
	    } catch (Exception e) {
	        return false;
	    }
	}
	
	private static boolean isStorageManagerRMI(String schema) {
		if (schema == null) {
			return false;
		}
		// Only the text before the first ':' is checked, so "StorageManagerRMI" and
		// "StorageManagerRMI:Name" both match, and ":Name" does not.
		String[] schema_parts = schema.split(":");
		
		if (schema_parts[0] != null && schema_parts[0].equals("StorageManagerRMI")){
			return true;
		}
		
		return false;
	}
	
	public static File getFile(String url_string, String tmpPath) {
		File file = null;
		if (url_string != null && tmpPath != null) {
			if (isValidURL(url_string)) {
				file = new File(tmpPath);
		        // Copy the file referenced by the URL
		        try {
					URL url = new URL(url_string);
					// Errors are logged and printed, not thrown, and the File is still returned,
					// whether or not the copy succeeded.
					FileUtils.copyURLToFile(url, file);
				} catch (MalformedURLException e) {
					logger.error("Malformed url");
					e.printStackTrace();
				} catch (IOException e) {
					logger.error("Error reading file");
					e.printStackTrace();
				}
			}
			else {
				String[] url_parts = url_string.split("://");
				if (url_parts.length == 2 && isStorageManagerRMI(url_parts[0])) {
					String[] schema =  url_parts[0].split(":");
					String[] url_parts_path = url_parts[1].split("/");
					byte[] file_content = null;
					if (url_parts_path.length == 5) {
						// With no name after the scheme, the first path part is ignored and nulls
						// are passed in place of the name, host and port.
						if (schema.length == 1) {
							file_content = StorageManagerRMIClientCodeRef.getFile(url_parts_path[1], url_parts_path[2], url_parts_path[3], url_parts_path[4], null, null, null);
						}
						else {
							String[] ip_address = url_parts_path[0].split(":");
							// A host part without ":port" leaves file_content null, so nothing is
							// written.
							if (ip_address.length > 1) {
								file_content = StorageManagerRMIClientCodeRef.getFile(url_parts_path[1], url_parts_path[2], url_parts_path[3], url_parts_path[4], schema[1], ip_address[0], ip_address[1]);
							}
						}
					}
					else {
						logger.error("Malformed url of type StorageManagerRMI. The received URL is: " + url_string);
					}
					// Also runs when the fetch failed: parent directories are still created, bytes
					// are written only if some arrived, and a File for tmpPath is returned either
					// way.
					Path path = Paths.get(tmpPath);
			        try {
						if (path.getParent() != null) {
							Files.createDirectories(path.getParent());
						}
						if (file_content != null) {
							Files.write(path, file_content);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
			        file = new File(tmpPath);
				}
			}
		}
		
		// null is returned when either argument is null, or when the reference is neither a valid
		// URL nor a StorageManagerRMI reference with exactly one "://".
		return file;
		
	}
	
	/**
	 * Calls getFile with well-formed and malformed references. Every call targets the same
	 * relative path "path", so each successful fetch replaces the previous file.
	 */
	public static void main(String[] args) {
		RemoteFileHelper.getFile("StorageManagerRMI:///task/25/filename", "path");
		RemoteFileHelper.getFile("StorageManagerRMI:DSLabStorageManagerRMI://localhost:1010/task/25/filename", "path");
		RemoteFileHelper.getFile("StorageManagerRMI:///project/2/filename", "path");
		RemoteFileHelper.getFile("StorageManagerRMI:DSLabStorageManagerRMI://localhost:1010/project/2/filename", "path");
		RemoteFileHelper.getFile("StorageManagerRMI:////25/filename", "path");
		RemoteFileHelper.getFile("StorageManagerRMI:DSLabStorageManagerRMI://localhost:1010//25/filename", "path");
		RemoteFileHelper.getFile("StorageManagerRMI:///project//filename", "path");
		RemoteFileHelper.getFile("StorageManagerRMI:DSLabStorageManagerRMI://localhost:1010/project//filename", "path");
		
		RemoteFileHelper.getFile("StorageManagerRMI:DSLabStorageManagerRMI://", "path");
		RemoteFileHelper.getFile(":///25", "path");
		RemoteFileHelper.getFile("DSLabStorageManagerRMI:///25", "path");
		RemoteFileHelper.getFile("DSLabStorageManagerRMI::///25", "path");
		RemoteFileHelper.getFile(":DSLabStorageManagerRMI::///25", "path");
		RemoteFileHelper.getFile(":DSLabStorageManagerRMI:///25", "path");
		RemoteFileHelper.getFile("//25", "path");
		RemoteFileHelper.getFile("StorageManagerRMI:///25", "path");
	
		RemoteFileHelper.getFile("StorageManagerRMI:DSLabStorageManagerRMI://localhost:1010/filename", "path");
		RemoteFileHelper.getFile("file:///path/filename", "path");
		RemoteFileHelper.getFile("http://localhost:1010/path/filename", "path");
	}
}
