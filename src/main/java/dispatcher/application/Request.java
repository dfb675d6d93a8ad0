/*
 * Sends numbered control requests to a dispatcher over a kept connection and waits for the answer.
 */
package dispatcher.application;

import java.net.InetSocketAddress;

public class Request 
{
	public static final int ALIVE = 1;
	public static final int ON_DISPATCHER = 2;
	public static final int TEST = 3;
	public static final int SELF_CONNECT = 4;
	
	public static Object request(int request, String ID, String host, int  port)
	{
		// ALIVE becomes the message "request::1"; the reply from MessageManager.sendMessageS is
		// returned as is.
		return MessageManager.sendMessageS(ID, "request::" + Integer.toString(request), true, host, port);
	}
	
	public static Object request(int request, String ID, InetSocketAddress add)
	{
		return MessageManager.sendMessageS(ID, "request::" + Integer.toString(request), true, add.getHostName(), add.getPort());
	}
}
