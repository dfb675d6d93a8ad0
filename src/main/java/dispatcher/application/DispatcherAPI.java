/*
 * Declares the requests an application makes to its dispatcher: sending or answering messages,
 * registering its ID, starting and finishing with or without an ID, and locating the address
 * resolver.
 */
package dispatcher.application;

/**
 * Interface for do request to the dispatcher 
 */
public interface DispatcherAPI 
{
	public Object sendMessage(String ID, Object message, boolean connect, String host, int port);
	public void answerMessage(String ID, Object message);
	
	public void setApplicationID(String ID);
	
	public void startApplication(String ID);
	public void startApplication();
	
	public void finishApplication(String ID);
	public void finishApplication();
	
	public String getIPofAddressResolver();
	
	public int getPortOfAddressResolver();
}
