package edu.garvenex.connectorLayer.sender;

import edu.garvenex.connectorLayer.application.ApplicationHandler;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sends objects to other nodes over TCP with Java object streams. Each send opens a session
 * with its own id.
 */
public class Sender
{
	/**
	 * MAINTAIN keeps the session open until the peer's answer is read; CLOSE_AFTER closes it once
	 * the message is written.
	 */
	public enum Mode
	{
		MAINTAIN, CLOSE_AFTER
	}

	private static final Sender instance = new Sender();

	private AtomicLong last_id = new AtomicLong();
	private Map<Long, Socket> sessions = new ConcurrentHashMap<Long, Socket>();

	public static Sender getInstance()
	{
		return instance;
	}

	/**
	 * With MAINTAIN the answer, a close without answer or an error reaches the handler before
	 * this returns, on the calling thread.
	 */
	public void sendMessage(Object message, Mode mode, String host, int port, ApplicationHandler handler)
	{
		long id = last_id.incrementAndGet();
		handler.setSender(this);
		try
		{
			Socket socket = new Socket(host, port);
			sessions.put(id, socket);
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(message);
			out.flush();
			if (mode == Mode.CLOSE_AFTER)
			{
				closeSession(id);
				return;
			}
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			handler.messageReceived(String.valueOf(id), in.readObject());
		}
		catch (EOFException e)
		{
			closeSession(id);
			handler.sessionClosed(String.valueOf(id));
		}
		catch (IOException | ClassNotFoundException e)
		{
			closeSession(id);
			handler.error(id, e);
		}
	}

	public void closeSession(long id)
	{
		Socket socket = sessions.remove(id);
		if (socket == null)
			return;
		try
		{
			socket.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
