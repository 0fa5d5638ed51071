/*
 * Keeps two separate logs. The level methods (d, e, i, v, w) can copy entries into an in-memory
 * buffer, and save() overwrites the file _log.txt on external storage with that whole buffer;
 * save() never clears it. The u, ue and record methods append timestamped lines straight to
 * app_qa.txt, opening the stream lazily through init(). record() does not check DEBUG_ON, so it
 * writes even when the other methods are off. MODE_TOAST has no case in any switch, so in that
 * mode the level methods and save() do nothing.
 */
package com.velralio.android.specialhouse.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.SpecialHouseConstants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Static logger whose public methods do nothing unless SpecialHouseConstants.DEBUG_ON is set. The
 * level methods send text to the console, to an in-memory buffer that save() writes out, or to
 * both, depending on s_mode.
 */
public class Debug {

	public static final String TAG = "DEBUG";
	public static final String EXPORT_FILENAME = "/_log.txt";

	public static final int MODE_DEFAULT = 0;
	public static final int MODE_EXPORT2SD = 1;
	public static final int MODE_TOAST = 2;
	public static final int MODE_CONSOLEANDSD = 3;

	/**
	 * The starting mode sends each level call to the console and to the buffer.
	 */
	private static int s_mode = MODE_CONSOLEANDSD;
	/**
	 * Only println() checks this threshold, so it filters the buffer but not the console. VERBOSE,
	 * the lowest standard priority, keeps every entry.
	 */
	private static int s_level = Log.VERBOSE;
	/**
	 * It grows for the life of the process because nothing here clears it, and each save() writes
	 * all of it again.
	 */
	private static StringBuffer s_buffer = new StringBuffer();

	private static final String TTAG = "devtrace";

	private static final String ARROW = "---->";
	private static Date date;

	/**
	 * A change affects only entries buffered after this call; entries already in the buffer stay.
	 */
	public static void setLevel(int level) {
		if (SpecialHouseConstants.DEBUG_ON)
			Debug.s_level = level;
	}

	public void setMode(int mode) {
		Debug.s_mode = mode;
	}

	/**
	 * The file is opened without append, so each call replaces the previous dump. Nothing is
	 * written when external storage is not mounted. A write failure is only logged and leaves the
	 * buffer as it was.
	 */
	public static void save() {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_CONSOLEANDSD:
			case MODE_EXPORT2SD: {
				if (Environment.MEDIA_MOUNTED.equals(Environment
						.getExternalStorageState()))
					try {
						FileOutputStream fos = new FileOutputStream(
								Environment.getExternalStorageDirectory()
										+ EXPORT_FILENAME);
						fos.write(s_buffer.toString().getBytes("utf-8"));
						fos.flush();
						fos.close();
					} catch (Exception e) {
						Log.e(TAG, "", e);
					}
			}
				break;
			}
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_EXPORT2SD:
				println(Log.DEBUG, tag, msg, tr);
				break;
			case MODE_CONSOLEANDSD:
				Log.d(tag, msg, tr);
				println(Log.DEBUG, tag, msg, tr);
				break;
			case MODE_DEFAULT:
				Log.d(tag, msg, tr);
				break;
			}
		}
	}

	public static void d(String tag, String msg) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			// This case has no break and falls through, so the entry goes to the console and to
			// the buffer. In this overload MODE_DEFAULT also writes to both.
			case MODE_CONSOLEANDSD:
				Log.d(tag, msg);
			case MODE_EXPORT2SD:
				println(Log.DEBUG, tag, msg, null);
				break;
			case MODE_DEFAULT:
				Log.d(tag, msg);
				println(Log.DEBUG, tag, msg, null);
				break;
			}
		}
	}

	public static void e(String tag, String msg) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_CONSOLEANDSD:
				Log.e(tag, msg);
				println(Log.ERROR, tag, msg, null);
				break;
			case MODE_EXPORT2SD:
				println(Log.ERROR, tag, msg, null);
				break;
			case MODE_DEFAULT:
				Log.e(tag, msg);
				break;
			}
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_EXPORT2SD:
				println(Log.ERROR, tag, msg, tr);
				break;
			case MODE_CONSOLEANDSD:
				Log.e(tag, msg, tr);
				println(Log.ERROR, tag, msg, tr);
				break;
			case MODE_DEFAULT:
				Log.e(tag, msg, tr);
				break;
			}
		}
	}

	public static void i(String tag, String msg, Throwable tr) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_EXPORT2SD:
				println(Log.INFO, tag, msg, tr);
				break;
			case MODE_CONSOLEANDSD:
				Log.i(tag, msg, tr);
				println(Log.INFO, tag, msg, tr);
				break;
			case MODE_DEFAULT:
				Log.i(tag, msg, tr);
				break;
			}
		}
	}

	public static void i(String tag, String msg) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_EXPORT2SD:
				println(Log.INFO, tag, msg, null);
				break;
			case MODE_CONSOLEANDSD:
				Log.i(tag, msg);
				println(Log.INFO, tag, msg, null);
				break;
			case MODE_DEFAULT:
				Log.i(tag, msg);
				break;
			}
		}
	}

	public static void v(String tag, String msg, Throwable tr) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_EXPORT2SD:
				println(Log.VERBOSE, tag, msg, tr);
				break;
			case MODE_CONSOLEANDSD:
				Log.v(tag, msg, tr);
				println(Log.VERBOSE, tag, msg, tr);
				break;
			case MODE_DEFAULT:
				Log.v(tag, msg, tr);
				break;
			}
		}
	}

	public static void v(String tag, String msg) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_EXPORT2SD:
				println(Log.VERBOSE, tag, msg, null);
				break;
			case MODE_CONSOLEANDSD:
				Log.v(tag, msg);
				println(Log.VERBOSE, tag, msg, null);
				break;
			case MODE_DEFAULT:
				Log.v(tag, msg);
				break;
			}
		}
	}

	public static void w(String tag, String msg) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_EXPORT2SD:
				println(Log.WARN, tag, msg, null);
				break;
			case MODE_CONSOLEANDSD:
				Log.w(tag, msg);
				println(Log.WARN, tag, msg, null);
				break;
			case MODE_DEFAULT:
				Log.w(tag, msg);
				break;
			}
		}
	}

	public static void w(String tag, Throwable tr) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_EXPORT2SD:
				println(Log.WARN, tag, "", null);
				break;
			case MODE_CONSOLEANDSD:
				Log.w(tag, tr);
				println(Log.WARN, tag, "", null);
				break;
			case MODE_DEFAULT:
				Log.w(tag, tr);
				break;
			}
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (SpecialHouseConstants.DEBUG_ON) {
			switch (s_mode) {
			case MODE_EXPORT2SD:
				println(Log.WARN, tag, msg, tr);
				break;
			case MODE_CONSOLEANDSD:
				Log.w(tag, msg, tr);
				println(Log.WARN, tag, msg, tr);
				break;
			case MODE_DEFAULT:
				Log.w(tag, msg, tr);
				break;
			}
		}
	}

	/**
	 * Appends "[tag]\tmsg\n" to the buffer, with the stack trace on its own line before the final
	 * newline. Only entries whose priority is at or above s_level are kept. For example, s_level =
	 * Log.WARN (5) keeps WARN and ERROR (6) and drops VERBOSE (2) through INFO.
	 */
	private static void println(int priority, String tag, String msg,
			Throwable tr) {
		if (SpecialHouseConstants.DEBUG_ON) {
			if (priority >= s_level) {
				s_buffer.append('[');
				s_buffer.append(tag);
				s_buffer.append("]\t");
				s_buffer.append(msg);
				if (tr != null) {
					s_buffer.append('\n');
					s_buffer.append(Log.getStackTraceString(tr));
				}
				s_buffer.append('\n');
			}
		}
	}

	/**
	 * The console line uses TTAG and puts a space after the arrow; the recorded line has no space.
	 * Since TAG is passed as record's tag, a call u("Pay", "ok") appends
	 * "DEBUG--3/5/14/7/9--DEBUGPay---->ok".
	 */
	public static void u(String tag, String info) {
		if (SpecialHouseConstants.DEBUG_ON) {
			Log.i(TTAG, tag + ARROW + " " + info);
			record(TAG, tag + ARROW + info);
		}
	}

	public static void ue(String tag, String info) {
		if (SpecialHouseConstants.DEBUG_ON) {
			Log.e(TTAG, tag + ARROW + " " + info);
			record(TAG, tag + ARROW + info);
		}
	}

	private static final String logFileName = "app_qa.txt";

	private static File logFile;

	private static BufferedOutputStream bfs;

	/**
	 * If the file could not be opened, init() is tried again on every call, and the line is
	 * silently dropped while storage stays unavailable. Each line is flushed at once so that it
	 * reaches the file even if the process stops.
	 */
	public static void record(String tag, String msg) {
		if ((logFile == null) || (bfs == null)) {
			synchronized (Log.class) {
				init();
			}
		}
		try {
			if ((logFile == null) || (bfs == null)) {
				return;
			}
			date = new Date();
			int m = date.getMonth();
			int d = date.getDate();
			int hh = date.getHours();
			int mm = date.getMinutes();
			int ss = date.getSeconds();

			// Date.getMonth() counts from 0, hence m + 1. Fields are not zero-padded: March 5 at
			// 14:07:09 gives "--3/5/14/7/9--".
			String deltime = "--"
					+ (m + 1) + "/" + d + "/" + hh + "/" + mm + "/" + ss
					+ "--";

			String tempStr = TAG + deltime + tag + msg + "\r\n";
			bfs.write(tempStr.getBytes());
			bfs.flush();
		} catch (IOException e) {
			Log.e(TAG, " log record exception");
			LogWriter.logException(TAG, "", e);
		}
	}

	/**
	 * The stream opens in append mode, so earlier runs' lines are kept. If storage is not mounted,
	 * logFile and bfs stay null and record() returns without writing.
	 */
	public static void init() {
		String sdcardState = Environment.getExternalStorageState();
		if (!(TextUtils.isEmpty(sdcardState))
				&& (sdcardState.equals(Environment.MEDIA_MOUNTED))) {
			File rootDir = Environment.getExternalStorageDirectory();

			logFile = new File(rootDir, logFileName);
			try {
				bfs = new BufferedOutputStream(new FileOutputStream(logFile,
						true));
			} catch (FileNotFoundException e) {
				Log.e(TAG, " log init exception");
				LogWriter.logException(TAG, "", e);
			}
		}
	}
}
