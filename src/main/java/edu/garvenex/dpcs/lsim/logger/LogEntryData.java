/*
 * Serializable record of one log entry: submission id, simulation time, element type, instance
 * name and number, level and message. Fields are set only in the constructors and read through
 * getters, and toString lists every field.
 */
package edu.garvenex.dpcs.lsim.logger;

import edu.garvenex.dpcs.lsim.logger.LoggerManager.Level;

import java.io.Serializable;

public class LogEntryData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored as an int, whereas the LoggerManager log methods take the submission id as a String.
	 */
	private int submission_id;
	private long lsimTime;
	private String instance_element_type;
	private String instance_name;
	private int instance_number;
	private Level level;
	private String message;
	
	/**
	 * Takes the same values as the other constructor but with lsimTime second instead of fifth. It
	 * delegates to that constructor, so both argument orders fill the fields identically.
	 */
	public LogEntryData(int submission_id, long lsimTime, String instance_element_type, String instance_name, int instance_number, Level level, String message) {
		this(submission_id, instance_element_type, instance_name, instance_number, lsimTime, level, message);
	}

	public LogEntryData(int submission_id, String instance_element_type, String instance_name, int instance_number, long lsimTime, Level level, String message) {
		this.submission_id = submission_id;
		this.instance_element_type = instance_element_type;
		this.instance_name = instance_name;
		this.instance_number = instance_number;
		this.lsimTime = lsimTime;
		this.level = level;
		this.message = message;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getSubmissionId() {
		return submission_id;
	}

	public long getLSimTime() {
		return lsimTime;
	}

	public String getInstanceElementType() {
		return instance_element_type;
	}

	public String getInstanceName() {
		return instance_name;
	}

	public int getInstance_number() {
		return instance_number;
	}

	public Level getLevel() {
		return level;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "LogEntryData [submission_id=" + submission_id + ", lsimTime=" + lsimTime + ", instance_element_type=" + instance_element_type + ", instance_name=" + instance_name + ", instance_number=" + instance_number + ", level=" + level + ", message=" + message + "]";
	}
	
}
