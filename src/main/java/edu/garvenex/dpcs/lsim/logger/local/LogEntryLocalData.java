/*
 * Serializable holder for one buffered log entry: simulation time, level and message, set once in
 * the constructor and read through getters. LSimLocalLogger queues these and orders each batch by
 * getLSimTime before writing.
 */
package edu.garvenex.dpcs.lsim.logger.local;

import edu.garvenex.dpcs.lsim.logger.LoggerManager.Level;

import java.io.Serializable;

public class LogEntryLocalData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private long lsimTime;
	private Level level;
	private String message;
	
	public LogEntryLocalData(long lsimTime, Level level, String message) {
		this.lsimTime = lsimTime;
		this.level = level;
		this.message = message;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public long getLSimTime() {
		return lsimTime;
	}

	public Level getLevel() {
		return level;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "LogEntryLocalData [lsimTime=" + lsimTime + ", level=" + level + ", message=" + message + "]";
	}
	
}
