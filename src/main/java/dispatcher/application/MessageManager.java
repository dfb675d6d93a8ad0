package dispatcher.application;

import dispatcher.application.net.ConnectionHandler;
import dispatcher.message.GeneralMessage;

import edu.garvenex.connectorLayer.sender.Sender;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used for communication interchange between
 * different dispatchers
 * 
 */
public class MessageManager 
{
    private Logger logger = LoggerFactory.getLogger(MessageManager.class);

    /**
     * Send a message "mes" to another node and returns the response 
     * allowing maintain the communication line.
     * @param id the name of the application
     * @param mes the message is send to the server
     * @param connect whether to keep the connection and wait for the answer
     * @param host the host of destination node
     * @param port the port of destination node
     * @return the object of answered, or null if not connected
     */
    public Object sendMessage(String id, Object mes, boolean connect, String host, int port)
    {
        GeneralMessage general = new GeneralMessage();
        general.setId(id);
        general.setMes(mes);
        general.setConnect(connect);

        // A new handler for each call, so answers to different sends never share a buffer.
        ConnectionHandler hand = new ConnectionHandler();

        Sender c = Sender.getInstance();
        
        // MAINTAIN keeps the session open, and getAnswer blocks until the handler gets an answer,
        // an error or a session close. The last two give null.
        if(connect)
        {
            logger.debug("send message to [" + host + ":" + port + "]");
            c.sendMessage(general, Sender.Mode.MAINTAIN, host, port, hand);
            return hand.getAnswer();
        }
        else
        {
            // CLOSE_AFTER sends one way with nothing awaited, so the result is always null.
            c.sendMessage(general, Sender.Mode.CLOSE_AFTER, host, port, hand);
            return null;
        }
    }

    /**
     * Send a message "mes" to another node and returns the response 
     * allowing maintain the communication line.
     * It is the same that sendMessage but is static
     * @param id the name of the application
     * @param mes the message is send to the server
     * @param connect whether to keep the connection and wait for the answer
     * @param host the host of destination node
     * @param port the port of destination node
     * @return the object of answered, or null if not connected
     */
    static public Object sendMessageS(String id, Object mes, boolean connect, String host, int port)
    {
        // Same steps as sendMessage but without the debug log. Request calls this form, so it
        // needs no instance.
        GeneralMessage general = new GeneralMessage();
        general.setId(id);
        general.setMes(mes);
        general.setConnect(connect);
        
        ConnectionHandler hand = new ConnectionHandler();
        
        Sender c = Sender.getInstance();
        
        if(connect)
        {
            c.sendMessage(general, Sender.Mode.MAINTAIN, host, port, hand);
            return hand.getAnswer();
        }
        else
        {
            c.sendMessage(general, Sender.Mode.CLOSE_AFTER, host, port, hand);
            return null;
        }
    }
}
