/*
 * Declares the callbacks a client-side application exposes to its dispatcher: message delivery
 * with or without an id, wiring of the dispatcher, exception and logger managers, element type,
 * and start, stop and liveness control.
 */
package dispatcher.application;

import edu.garvenex.dpcs.lsim.commons.ElementType;
import edu.garvenex.dpcs.lsim.logger.LoggerManager;

/**
 * Interface for the client side application
 */
public interface ApplicationHandler 
{	
	public void messageRecived(Object message);
	public void messageRecived(String id, Object message);
	
	public void setDispatcher(DispatcherAPI d);
	
	public boolean alive();
	
	public void waitWhileAlive();
	
	public void start(Object params) throws Exception;
	public void stopApp();
	public void setElementType(ElementType firstNode);

    public void setExceptionManager(ExceptionManager exceptionManager);
    
    public void setLoggerManager(LoggerManager loggerManager);
    
    public void unassignPort();
}
