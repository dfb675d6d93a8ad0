/*
 * Buffers log entries in a concurrent queue and writes them to a file in batches from a background
 * Timer. log filters by level, records when the last entry arrived and starts the timer if none is
 * running. Every 800 ms the timer drains the queue, sorts the batch by simulation time and appends
 * it to the file, optionally echoing it to stdout. After more than 2500 ms with no new entries the
 * timer cancels itself, and the next log call starts a new one. timer_lock guards the timer
 * reference and arrival time shared by callers and the timer thread.
 */
package edu.garvenex.dpcs.lsim.logger.local;

import edu.garvenex.dpcs.lsim.logger.LoggerManager.Level;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LSimLocalLogger implements LocalLoggerManager {
	
	private String logging_id = "log";
	private String local_path_logs = ".";
	private File local_logging_file = null;
	private Level local_logging_level = Level.TRACE;
	private boolean print_logs_in_stdout = true;
	
	private Queue<LogEntryLocalData> logs = new ConcurrentLinkedQueue<>();

	private final static long DEFAULT_PERIOD_TIMER_WRITE_LOGS_TO_FILE_MILLISECONDS = 800; //period of receiving queues (time)
	private final static long MILLISECONDS_SINCE_LAST_RECEIVED_LOG = 2500;
	
	private Object timer_lock = new Object();
	private Timer timer = null;
	private TimerTask timer_task = null;
	private long time_last_received_log = Long.MIN_VALUE;

	public LSimLocalLogger(String _logging_id, Level _local_logging_level, String _local_path_logs, boolean _print_logs_in_stdout) {
		
		if (_logging_id != null)
			logging_id = _logging_id;
		
		if (_local_path_logs != null)
			local_path_logs = _local_path_logs;
		
		if (_local_logging_level != null)
			local_logging_level = _local_logging_level;
		
		Date timestamp = new Date(System.currentTimeMillis());
		
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm;ss.SSS");
		
		String ts = formatter.format(timestamp);
		// Turns the time part, such as 14:07;09.123, into 14h07m09s123; with the "ms_" suffix, the
		// default id gives a name ending in 14h07m09s123ms_log.log.
		ts = ts.replace(':', 'h');
		ts = ts.replace(';', 'm');
		ts = ts.replace('.', 's');
		String fileName = ts + "ms_" + logging_id + ".log";
		local_logging_file = new File(local_path_logs, fileName);
		
		print_logs_in_stdout = _print_logs_in_stdout;
	}
	
	private void setTimer() {
		timer = new Timer();
		timer_task = new TimerTask() {
			
			@Override
			public void run() {
				timeout();
			}
		};
		
		timer.schedule(timer_task, DEFAULT_PERIOD_TIMER_WRITE_LOGS_TO_FILE_MILLISECONDS, DEFAULT_PERIOD_TIMER_WRITE_LOGS_TO_FILE_MILLISECONDS);
	}
	
	private void timeout() {
		// Nothing is queued and an entry arrived recently, so this tick does nothing and the timer
		// keeps running.
		if (logs.isEmpty() && ((System.currentTimeMillis() - time_last_received_log) < MILLISECONDS_SINCE_LAST_RECEIVED_LOG))
			return;
		else { // Remove current queue of logs and write them in log file
			
			List<LogEntryLocalData> list_logs = new ArrayList<>();
			//Insert in order
			while (! logs.isEmpty()) {
				// Entries that other threads add while the queue drains may join this batch.
				insertInOrder(list_logs, logs.remove());
			}
			
			synchronized (timer_lock) {
				if ((System.currentTimeMillis() - time_last_received_log) > MILLISECONDS_SINCE_LAST_RECEIVED_LOG) {
					// After cancel, timer is set to null so the next log call creates a fresh
					// Timer.
					timer.cancel();
					timer = null;
				}	
			}
			
			// The write happens outside the lock, so log callers do not wait on file I/O.
			writeLogsIntoFile(list_logs);
		}
	}
	
	/**
	 * Keeps the list sorted by lsimTime, and entries with equal times stay in arrival order.
	 * Example: inserting 15 into [10, 20, 30] fails the tail check; at i = 1, 15 < 20, and at i =
	 * 0, 15 >= 10, so it goes to index 1, giving [10, 15, 20, 30].
	 */
	private void insertInOrder(List<LogEntryLocalData> list_logs, LogEntryLocalData log) {
		if (list_logs.isEmpty()) {
			list_logs.add(log);
			return;
		}
		
		if (log.getLSimTime() >= list_logs.get((list_logs.size() - 1)).getLSimTime()) {
			list_logs.add(log);
			return;
		}
		
		for (int i = (list_logs.size() - 2); i >= 0; i--) {
			if (log.getLSimTime() >= list_logs.get(i).getLSimTime()) {
				list_logs.add(i + 1, log);
				return;
			}
		}
		
		// The entry is earlier than every entry already in the list
		list_logs.add(0, log);
	}

	@Override
	public void log(long lsimTime, Level level, String message) {
		
		// With the default TRACE, every level except OFF and ALL passes; ALL is dropped because
		// TRACE.compareTo(ALL) is -1.
		if ((level != Level.OFF) && (local_logging_level.compareTo(level) >= 0)) {
			synchronized (timer_lock) {
				time_last_received_log = System.currentTimeMillis();
				
				if (timer == null)
					setTimer();
			}
			logs.add(new LogEntryLocalData(lsimTime, level, message));
		}
	}
	
	private void writeLogsIntoFile(List<LogEntryLocalData> list_log_entries) {
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
		FileWriter outputStream = null;
		
		try {
			outputStream = new FileWriter(local_logging_file, true);
			
			for (LogEntryLocalData log : list_log_entries) {
				Date timestamp = new Date(log.getLSimTime());
				
				// Applies the same level filter as log again to each entry in the batch.
				if ((log.getLevel() != Level.OFF) && (local_logging_level.compareTo(log.getLevel()) >= 0)) {
					outputStream.append(formatter.format(timestamp) + " " + logging_id + " [" + log.getLevel() + "] : " + log.getMessage() + "\n");
				
					if (print_logs_in_stdout) {
						System.out.println(formatter.format(timestamp) + " " + logging_id + " [" + log.getLevel() + "] : " + log.getMessage());
					}
				}
			}
			
			outputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file handle even when an append fails.
			try {
				if (outputStream != null)
					outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
