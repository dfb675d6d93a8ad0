/*
 * Single callback through which an exception message is reported under an id.
 */
package dispatcher.application;

import edu.garvenex.dpcs.lsim.exceptions.LSimExceptionMessage;

public interface ExceptionManager {

    public void sendException(String id, LSimExceptionMessage exceptionMsg);

}
