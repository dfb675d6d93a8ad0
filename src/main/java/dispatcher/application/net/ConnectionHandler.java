/*
 * Collects the reply to one sent message. The connector layer's callbacks push each received
 * message into a SyncBuffer, or push null on error or a closed session, and getAnswer waits on
 * that buffer when it is empty.
 */
package dispatcher.application.net;

import dispatcher.utils.SyncBuffer;

import edu.garvenex.connectorLayer.application.ApplicationHandler;
import edu.garvenex.connectorLayer.sender.Sender;

public class ConnectionHandler implements ApplicationHandler
{
    private SyncBuffer message;
    private Sender send;
    
    public ConnectionHandler()
    {
        message =  new SyncBuffer();
    }
    
	public void messageReceived(Object mes) 
	{
        message.addObject(mes);
	}

	public void messageReceived(String id, Object mes) 
	{
		message.addObject(mes);
		
		// setSender must have been called first, and id must parse as a long for this call to
		// succeed.
		send.closeSession(Long.valueOf(id));
	}

	public void error(long id, Exception exception) 
	{
        message.addObject(null);
		exception.printStackTrace();
	}

	public void sessionClosed(String id) 
	{
        // Pushing null means a caller in getAnswer receives null instead of a message.
        message.addObject(null);
		
		Exception e = new Exception("Session clossed: Application not available on this dispatcher");

		e.fillInStackTrace();
	}
	
    public void setSender(Sender s)
    {
        send = s;
    }
    
    public Object getAnswer()
    {
        if(message.isEmpty())
        {
            message.StartWait();
        }
        return message.getObject();
    }
}
