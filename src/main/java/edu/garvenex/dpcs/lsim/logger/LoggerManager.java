/*
 * Contract for loggers: three log overloads that tag a message with a simulation time, a level and
 * identifiers, plus endLogging to finish.
 */
package edu.garvenex.dpcs.lsim.logger;

public interface LoggerManager {

	/**
	 * Declaration order matters. The implementations here keep a message when
	 * configuredLevel.compareTo(messageLevel) >= 0, so with INFO configured, WARN passes and DEBUG
	 * is dropped.
	 */
	public static enum Level {OFF, FATAL, ERROR, WARN, INFO, DEBUG, TRACE, ALL};

	@Deprecated
	public void log(long lsimTime, String ident, String submission_id, Level level, String message);
	
	public void log(long lsimTime, String element_type, String instance_name, int instance_number, String submission_id, Level level, String message);
	public void log(String submission_id, String element_type, String instance_name, int instance_number, long lsimTime, Level level, String msg);
	
	public void endLogging();
}
