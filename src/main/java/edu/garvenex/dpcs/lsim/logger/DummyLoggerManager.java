/*
 * Prints each log call to standard output as "time:level:message" and discards the identifiers and
 * submission id; endLogging does nothing.
 */
package edu.garvenex.dpcs.lsim.logger;

public class DummyLoggerManager implements LoggerManager {

	@Override
	public void log(long lsimTime, String ident, String submission_id, Level level, String message) {
		System.out.println(lsimTime + ":" + level + ":" + message);
	}

	@Override
	public void endLogging() {
	}

	@Override
	public void log(long lsimTime, String element_type, String instance_name, int instance_number, String submission_id, Level level, String message) {
		// Forwards to the overload that takes the submission id first, which prints in the same
		// form.
		log(submission_id, element_type, instance_name, instance_number, lsimTime, level, message);
	}

	@Override
	public void log(String submission_id, String element_type, String instance_name, int instance_number, long lsimTime, Level level, String message) {
		System.out.println(lsimTime + ":" + level + ":" + message);
	}
}
