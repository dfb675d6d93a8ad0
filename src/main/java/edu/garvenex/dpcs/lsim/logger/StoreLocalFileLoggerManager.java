/*
 * Appends log lines to a local file named from the first logged timestamp and the caller's ident.
 * Only the deprecated ident overload writes; the other two overloads end in an error printed to
 * stderr. Each write call rereads config.properties for the message-length limit, file-size limit,
 * level and logs folder. Long messages are truncated, and once the file passes its size limit a
 * single size warning replaces all further entries.
 */
package edu.garvenex.dpcs.lsim.logger;

import dispatcher.PropertiesReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class StoreLocalFileLoggerManager implements LoggerManager {

	private static int BytesInKB = 1024;

	/**
	 * Lower bounds: configured values below these are raised to them, and both are used when
	 * either setting is not a number.
	 */
	static int LOG_MIN_SIZE = 10 * BytesInKB;
	static int MESSAGE_MIN_LEN = 250;

	private static DecimalFormat df = new DecimalFormat(".##");

	private String path = null;
	/**
	 * Chosen on the first call and reused for the life of the object, so later changes to
	 * logsFolder have no effect.
	 */
	File file = null;
	
	private int message_max_len = MESSAGE_MIN_LEN;
	private int log_max_size = LOG_MIN_SIZE;

	@Override
	public void log(long lsimTime, String ident, String submission_id, Level level, String message) {
		Date timestamp = new Date(lsimTime);
		
		Properties prop = PropertiesReader.getProperties("config.properties");
		
		try {
			// A missing property reaches parseInt as null, which also throws NumberFormatException
			// and falls back to both minimums.
			message_max_len = Integer.parseInt(prop.getProperty("msgMaxLen"));
			// logMaxSize is given in KB. For example, 5 becomes 5120 bytes, and the check below
			// raises that to 10240.
			log_max_size = (Integer.parseInt(prop.getProperty("logMaxSize"))) * BytesInKB;
			
			if (message_max_len < MESSAGE_MIN_LEN)
				message_max_len = MESSAGE_MIN_LEN;
			
			if (log_max_size < LOG_MIN_SIZE)
				log_max_size = LOG_MIN_SIZE;
		} catch (NumberFormatException nfe) {		
			message_max_len = MESSAGE_MIN_LEN;
			log_max_size = LOG_MIN_SIZE;
		}
		
		Level ls = getLevel(prop.getProperty("level"));

		if (file == null) {
			path = prop.getProperty("logsFolder");
			
			File f = new File(path);
			if (!f.exists())
				f.mkdirs();
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-dd-MM_HHmmssSSS");
			// The name is the first call's timestamp in the pattern above, then "_", the ident and
			// ".log".
			String fileName = formatter.format(timestamp) + "_" + ident + ".log";
			file = new File(path, fileName);
		}

		try {
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
			
			// Past the limit, the file is scanned for the warning text so the warning is appended
			// only once. The caller's entry is dropped here.
			if (file.length() > log_max_size) {
				FileWriter outputStream = new FileWriter(file, true);
				
				boolean containsWarn = false;
				// The message variable is reused for the warning text. A 10240-byte limit is
				// reported as 10240 / 1024 = 10 KBytes.
				message = "FILE SIZE EXCEEDED!!! The log file has exceeded the " + (df.format((double) log_max_size /BytesInKB)) + " KBytes.";
				String warn = formatter.format(timestamp) + " " + ident + " [" + Level.WARN + "] : " + message + "\n";
				
				BufferedReader br = new BufferedReader(new FileReader(file));
				String readLine = "";
				
				while ((readLine = br.readLine()) != null) {
					if (readLine.contains(message)) {
						containsWarn = true;
						break;
					}
				}
				
				if (!containsWarn)				
					outputStream.append(warn);

				br.close();
				outputStream.close();
				return;
			}
			
			FileWriter outputStream = new FileWriter(file, true);
			
			message = logLengthLimit(message, message_max_len);
			
			// Example: with "level" set to INFO, a WARN entry gives INFO.compareTo(WARN) = 1 and
			// is written, while DEBUG gives -1 and is skipped. The entry is also skipped when the
			// file size limit has been reached.
			if (level != Level.OFF && ls.compareTo(level) >= 0)
				outputStream.append(formatter.format(timestamp) + " " + ident + " [" + level + "] : " + message + "\n");

			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * With a limit of 250, a 300-character message becomes the warning followed by its first 250
	 * characters. Strings of 250 characters or fewer are returned unchanged.
	 */
	private String logLengthLimit(String str, int maxNumOfCar) {
		StringBuffer sb = new StringBuffer("");
		
		if (str.length() > maxNumOfCar) {
			String warn = "WARNING!!! This log entry has exceeded the maximum allowed length. Log entry has been truncated to first " + maxNumOfCar + " characters. ";
			sb.append(warn.concat(str));
			sb.setLength(maxNumOfCar + warn.length());
		} else {
			sb.append(str);
		}
		
		return sb.toString();
	}
	
	/**
	 * Needs an exact upper-case match; any other name falls back to INFO.
	 */
	private Level getLevel(String level) {
		Level l;
		
		switch (level) {
		case "ALL":
			l = Level.ALL;
			break;
		case "FATAL":
			l = Level.FATAL;
			break;
		case "ERROR":
			l = Level.ERROR;
			break;
		case "WARN":
			l = Level.WARN;
			break;
		case "INFO":
			l = Level.INFO;
			break;
		case "DEBUG":
			l = Level.DEBUG;
			break;
		case "TRACE":
			l = Level.TRACE;
			break;
		case "OFF":
			l = Level.OFF;
			break;
		default:
			l = Level.INFO;
			break;
		}
		
		return l;
	}

	@Override
	public void endLogging() {
	}

	@Override
	public void log(long date, String element_type, String instance_name, int instance_number, String submission_id, Level level, String message) {
		log(submission_id, element_type, instance_name, instance_number, date, level, message);
	}

	@Override
	public void log(String submission_id, String element_type, String instance_name, int instance_number, long date, Level level, String message) {
		// This overload, and the one that forwards to it, only prints an error to stderr and
		// writes nothing.
		System.err.println("[ERROR] Calling edu.garvenex.dpcs.lsim.logger.StoreLocalFileLoggerManager.log(long, String, String, int, String, Level, String) is not allowed in local execution.");
	}
}
