/*
 * STAND-IN for the storage manager, for running and testing this library; not the real server.
 * It serves files from a folder over Java RMI: getFile returns the bytes of
 * <folder>/<deployment>/<file_type>/<id>/<filename>. Its registry and remote object listen on
 * 127.0.0.1 only. The other methods of StorageManagerRMIintf are not offered.
 */
package stubs;

import edu.garvenex.dpcs.lsim.logger.LogEntryData;
import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;
import edu.garvenex.dpcs.lsim.utils.storage.StorageManagerRMIintf;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

public class StorageManagerStandIn extends UnicastRemoteObject implements StorageManagerRMIintf
{
	private static final long serialVersionUID = 1L;

	private static final RMIServerSocketFactory LOOPBACK = new RMIServerSocketFactory() {
		public ServerSocket createServerSocket(int port) throws IOException
		{
			return new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		}
	};

	private File folder;
	private Registry registry;

	private StorageManagerStandIn(File folder) throws RemoteException
	{
		super(0, null, LOOPBACK);
		this.folder = folder;
	}

	/**
	 * Creates a registry on the port and binds a stand-in serving the folder under the name.
	 */
	public static StorageManagerStandIn start(int port, String name, File folder) throws RemoteException
	{
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		StorageManagerStandIn storage = new StorageManagerStandIn(folder);
		storage.registry = LocateRegistry.createRegistry(port, null, LOOPBACK);
		storage.registry.rebind(name, storage);
		return storage;
	}

	public void stop() throws RemoteException
	{
		UnicastRemoteObject.unexportObject(this, true);
		UnicastRemoteObject.unexportObject(registry, true);
	}

	public byte[] getFile(String deployment, String file_type, long id, String filename) throws RemoteException
	{
		File dir = deployment == null ? folder : new File(folder, deployment);
		File file = new File(new File(new File(dir, file_type), String.valueOf(id)), filename);
		System.out.println("getFile " + file.getPath() + (file.isFile() ? "" : " (missing)"));
		if (!file.isFile())
			return null;
		try
		{
			return Files.readAllBytes(file.toPath());
		}
		catch (IOException e)
		{
			throw new RemoteException("Error reading " + file, e);
		}
	}

	public void submitted(String deployment, String user, String program, long id, String filing)
	{
		throw new UnsupportedOperationException();
	}

	public void storeResult(LSimParametersInternalInterface configuration, String file_type, String filename, Object content)
	{
		throw new UnsupportedOperationException();
	}

	public void log(String deployment, List<LogEntryData> messages)
	{
		throw new UnsupportedOperationException();
	}

	public void bot(String sessionId, String deployment, List<String> messages)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Usage: StorageManagerStandIn port name folder
	 */
	public static void main(String[] args) throws RemoteException, InterruptedException
	{
		start(Integer.parseInt(args[0]), args[1], new File(args[2]));
		System.out.println("Storage-manager stand-in " + args[1] + " on 127.0.0.1:" + args[0] + " serving " + args[2]);
		// Runs until stopped, also where the launcher ends when main returns.
		Thread.sleep(Long.MAX_VALUE);
	}
}
