package edu.garvenex.connectorLayer.application;

import edu.garvenex.connectorLayer.sender.Sender;

/**
 * Callbacks through which a Sender hands on what happens to a session.
 */
public interface ApplicationHandler
{
	public void messageReceived(Object message);

	/**
	 * An answer that arrived on the session with the given id.
	 */
	public void messageReceived(String id, Object message);

	public void error(long id, Exception exception);

	/**
	 * The peer closed the session without answering.
	 */
	public void sessionClosed(String id);

	public void setSender(Sender sender);
}
