/*
 * Minimal logging contract: one call that takes a simulation time, a level and a message.
 */
package edu.garvenex.dpcs.lsim.logger.local;

import edu.garvenex.dpcs.lsim.logger.LoggerManager.Level;

public interface LocalLoggerManager {

	public void log(long instant, Level level, String msg);
}
