package edu.garvenex.dpcs.lsim.resource_pool;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Remote interface: every call can fail with RemoteException, and NodeLSim values cross it by
 * serialization.
 */
public interface ResourcePoolRMIintf extends Remote {
	/**
	 * Get a number of nodes. Only nodes with reliability greater
	 * or equal than the specified will be used.
	 * 
	 * @param needed number of nodes
	 * @param min reliability of the nodes
	 * @return a list with the nodes
	 * @throws RemoteException
	 */
	List<NodeLSim> getNodes(int needed, int min) throws RemoteException;
	
	/**
	 * It allows to choose if the number of nodes returned can be less than requested.
	 * 
	 * @param need
	 * @param min
	 * @param allow_less
	 * @return a list with the nodes
	 * @throws RemoteException
	 */
	List<NodeLSim> getNodes(int need, int min, boolean allow_less) throws RemoteException;
	
	/**
	 * It allows to ask for nodes adjacent to a given one.
	 * 
	 * @param hostname
	 * @param need
	 * @param min
	 * @param selfConnection if true, it is allowed for the DS to establish connections between nodes in the same physical machine
	 * @return a list with the nodes
	 * @throws RemoteException
	 */
	List<NodeLSim> getNodes(String hostname, int need, int min, boolean selfConnection) throws RemoteException;
	
	public void submitted(String identifier, long position) throws RemoteException;
	
	public void submissionFinished(String reference) throws RemoteException;

	/**
	 * The parameters are the same four values the NodeLSim constructor takes.
	 */
	public void iAmAlive(String hostname, int port, int reliability, boolean selfConnection) throws RemoteException;
	
	public int getIAmAlivePeriod() throws RemoteException;
}
