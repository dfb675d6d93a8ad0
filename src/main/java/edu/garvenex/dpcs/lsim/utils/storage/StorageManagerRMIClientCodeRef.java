package edu.garvenex.dpcs.lsim.utils.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Fetches files from the storage manager over RMI. Every failure returns null instead of throwing,
 * so callers must check the result.
 */
public class StorageManagerRMIClientCodeRef {
	
	// Configuracion RMI by default
	private static String rmi_name = "DSLabStorageManagerRMI" ;	// Remote object name for storage manager in RMI
	/**
	 * Host and port below are used only when neither the arguments nor config.properties give a
	 * full location.
	 */
	private static String rmi_host = "localhost"; // rmi server host
	private static int rmi_port = 10010;	// rmi server port	

    /*
     * Description: retrieves a file from the storage manager for file-type "file-type"
     * with ID "id" and name "filename" and returns its content as a byte array
     */
	public static byte[] getFile(String deployment, String file_type, 
                            String id_string, String filename,
							String rmi_name, String rmi_host, String rmi_port_string){		
		
		// Only deployment may be null here; it is passed through unchanged.
		if(file_type == null || id_string  == null || filename == null)
			return null;
		
		// Parse rmi location, if provided
		int rmi_port = Integer.MIN_VALUE;
		// Integer.MIN_VALUE means no port. Because it is negative, a missing or unparsable port
		// string triggers the fallback below.
		try{
			if (rmi_port_string != null){
				rmi_port = Integer.parseInt(rmi_port_string);
			}
		}
		catch(Exception e){
			rmi_port= Integer.MIN_VALUE;
		}	
		
		// Parse id if provided
		long id = Long.MIN_VALUE;
		// An unparsable id is not rejected; it is sent as Long.MIN_VALUE.
		try{
			id = Long.valueOf(id_string);
		}
		catch(Exception e){
			id = Long.MIN_VALUE;
		}
		
		
		// Try to obtain rmi location
		if(rmi_name == null || rmi_host == null || rmi_port< 0){
			// If any of name, host or port is missing, all three are replaced, so a supplied host
			// is dropped when the port is bad.
			try (InputStream in = new FileInputStream(new File("config.properties"))) {
				Properties prop = new Properties();
				prop.load(in);
				rmi_name = prop.getProperty("rmi_name");
				rmi_host = prop.getProperty("rmi_host");
				// A missing rmi_port key makes parseInt throw. Name and host already read are then
				// overwritten by the defaults.
				rmi_port = Integer.parseInt(prop.getProperty("rmi_port"));
			
			} catch (Exception e) {
				// config.properties file missing or error reading properties file		
				System.err.println(
					"Default rmi location is used because no rmi location was provided and some field missing in the configuration file config.properties"
					+ " or some error reading it: " + e.toString());
				rmi_name = StorageManagerRMIClientCodeRef.rmi_name ;	
				rmi_host = StorageManagerRMIClientCodeRef.rmi_host;
				rmi_port = StorageManagerRMIClientCodeRef.rmi_port;
			}
		}
		
		// RMI call
		try {
			// With the defaults this looks up //localhost:10010/DSLabStorageManagerRMI.
			StorageManagerRMIintf storageManager = (StorageManagerRMIintf) Naming.lookup("//"+rmi_host+":"+rmi_port+"/"+rmi_name);
                if (storageManager == null){
                    return null;
                }
			return storageManager.getFile(deployment, file_type, id, filename);
		} catch (NotBoundException e){
			System.err.println("Error binding rmi: " + e.getMessage());
			e.printStackTrace();
			return null;
		} catch (MalformedURLException e){
			System.err.println("Error Malformed URL rmi: " + e.getMessage());
			e.printStackTrace();
			return null;
		} catch (RemoteException e){
			System.err.println("Remote Exception: " + e.getMessage());
			e.printStackTrace();
			return null;	}
	}	
}
