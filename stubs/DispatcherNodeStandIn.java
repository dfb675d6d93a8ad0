/*
 * STAND-IN for a dispatcher node, for running and testing this library; not the real node.
 * It listens on 127.0.0.1, reads GeneralMessage objects off each connection with Java object
 * streams, as the connector layer's Sender writes them, and answers a message that awaits an
 * answer with its own mes object, unchanged. It runs no application.
 */
package stubs;

import dispatcher.message.GeneralMessage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DispatcherNodeStandIn implements Runnable
{
	private ServerSocket server;
	private BlockingQueue<GeneralMessage> received = new LinkedBlockingQueue<GeneralMessage>();

	/**
	 * Port 0 takes a free port.
	 */
	public DispatcherNodeStandIn(int port) throws IOException
	{
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public int getPort()
	{
		return server.getLocalPort();
	}

	/**
	 * The next message received, or null when none comes within the timeout.
	 */
	public GeneralMessage nextReceived(long timeout_ms) throws InterruptedException
	{
		return received.poll(timeout_ms, TimeUnit.MILLISECONDS);
	}

	public void run()
	{
		while (!server.isClosed())
		{
			try
			{
				final Socket socket = server.accept();
				new Thread(new Runnable() {
					public void run()
					{
						serve(socket);
					}
				}).start();
			}
			catch (IOException e)
			{
				if (!server.isClosed())
					e.printStackTrace();
			}
		}
	}

	private void serve(Socket socket)
	{
		try
		{
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			GeneralMessage message = (GeneralMessage) in.readObject();
			System.out.println("received id=" + message.getId() + " connect=" + message.isConnect() + " mes=" + message.getMes());
			received.add(message);
			if (message.isConnect())
			{
				ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
				out.writeObject(message.getMes());
				out.flush();
			}
			socket.close();
		}
		catch (IOException | ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	public void close() throws IOException
	{
		server.close();
	}

	/**
	 * Usage: DispatcherNodeStandIn port
	 */
	public static void main(String[] args) throws IOException
	{
		DispatcherNodeStandIn node = new DispatcherNodeStandIn(Integer.parseInt(args[0]));
		System.out.println("Dispatcher-node stand-in listening on 127.0.0.1:" + node.getPort());
		node.run();
	}
}
