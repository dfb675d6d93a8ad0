/*
 * Fallback ExceptionManager that prints the id and message text to standard output and, when a
 * message object is given, its exception's stack trace.
 */
package dispatcher.application;

import edu.garvenex.dpcs.lsim.exceptions.LSimExceptionMessage;

public class DummyExceptionManager implements ExceptionManager {

    @Override
    public void sendException(String id, LSimExceptionMessage exceptionMsg) {
        System.out.println("id: " + id + " message: " + (exceptionMsg != null ? exceptionMsg.getMessage() : null));
        if (exceptionMsg!=null)
            exceptionMsg.getException().printStackTrace();
    }

}
