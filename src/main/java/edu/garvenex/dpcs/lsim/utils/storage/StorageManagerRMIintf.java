/*
 * Declares the storage manager operations callable through Java RMI; clients such as
 * StorageManagerRMIClientCodeRef look an implementation up by registry name, and every call may
 * throw RemoteException.
 */
package edu.garvenex.dpcs.lsim.utils.storage;

import edu.garvenex.dpcs.lsim.logger.LogEntryData;
import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface StorageManagerRMIintf extends Remote{
	void submitted(String deployment, String user, String program, long id, String filing)
	throws RemoteException;

    void storeResult(LSimParametersInternalInterface configuration,
			String file_type,
			String filename,
			Object content)
	throws RemoteException;

	/**
	 * StorageManagerRMIClientCodeRef passes Long.MIN_VALUE as id when its id string does not
	 * parse.
	 */
	byte[] getFile(String deployment, String file_type, long id, String filename)
	throws RemoteException;

	void log(String deployment, List<LogEntryData> messages)
	throws RemoteException;

        public void bot(String sessionId,
			String deployment,
			List<String> messages)
	throws RemoteException;

}
