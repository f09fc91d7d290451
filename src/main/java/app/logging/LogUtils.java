/*
 * Static logging helpers that map each level to an android.util.Log priority constant and funnel
 * the calls into two methods. printLog takes the message-only calls (verbose, debug, info, warn,
 * error), and logWithLevel takes the calls carrying a Throwable. The throwable-only variants pass
 * a null message to logWithLevel. printStackTrace takes its own level, tag and stack trace array.
 * Every method first asks the patch redirect in changeQuickRedirect whether it handles that
 * method's id, and returns early if it does.
 */
package app.logging;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogUtils {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static void verbose(String tag, String msg) {
    if (PatchProxy.proxy(new Object[] { tag, msg }, null, changeQuickRedirect, true, 7514).isSupported) {
      return;
    }
    printLog(Log.VERBOSE, tag, msg);
  }

  public static void warnThrowable(String tag, Throwable tr) {
    if (PatchProxy.proxy(new Object[] { tag, tr }, null, changeQuickRedirect, true, 7515).isSupported) {
      return;
    }
    // A null message marks a throwable-only entry, while warnWithThrowable carries text alongside
    // the throwable.
    logWithLevel(Log.WARN, tag, null, tr);
  }

  public static void warn(String tag, String msg) {
    if (PatchProxy.proxy(new Object[] { tag, msg }, null, changeQuickRedirect, true, 7517).isSupported) {
      return;
    }
    printLog(Log.WARN, tag, msg);
  }

  public static void errorThrowable(String tag, Throwable tr) {
    if (PatchProxy.proxy(new Object[] { tag, tr }, null, changeQuickRedirect, true, 7519).isSupported) {
      return;
    }
    logWithLevel(Log.ERROR, tag, null, tr);
  }

  public static void error(String tag, String msg) {
    if (PatchProxy.proxy(new Object[] { tag, msg }, null, changeQuickRedirect, true, 7523).isSupported) {
      return;
    }
    printLog(Log.ERROR, tag, msg);
  }

  public static void warnWithThrowable(String tag,
      String msg, Throwable tr) {
    if (PatchProxy.proxy(new Object[] { tag, msg, tr }, null, changeQuickRedirect, true, 7522).isSupported) {
      return;
    }
    logWithLevel(Log.WARN, tag, msg, tr);
  }

  public static void info(String tag, String msg) {
    if (PatchProxy.proxy(new Object[] { tag, msg }, null, changeQuickRedirect, true, 7521).isSupported) {
      return;
    }
    printLog(Log.INFO, tag, msg);
  }

  /**
   * logLevel is a Log priority constant such as Log.WARN (5) or Log.ERROR (6), as the wrappers
   * above pass it. Two patch ids are checked in turn: 7525 first, and 7526 only when 7525 is not
   * handled.
   */
  public static void logWithLevel(int logLevel, String tag, String msg, Throwable tr) {
    if (!PatchProxy.proxy(new Object[] { new Integer(logLevel), tag, msg, tr }, null, changeQuickRedirect, true, 7525).isSupported) {
      if (!PatchProxy.proxy(new Object[] { new Integer(logLevel), tag, msg, tr }, null, changeQuickRedirect, true, 7526).isSupported) {
        // the result of the check is not used
        TextUtils.isEmpty(msg);
      }
    }
  }

  public static void errorWithThrowable(String tag,
      String msg, Throwable tr) {
    if (PatchProxy.proxy(new Object[] { tag, msg, tr }, null, changeQuickRedirect, true, 7531).isSupported) {
      return;
    }
    logWithLevel(Log.ERROR, tag, msg, tr);
  }

  public static void debug(String tag, String msg) {
    if (PatchProxy.proxy(new Object[] { tag, msg }, null, changeQuickRedirect, true, 7530).isSupported) {
      return;
    }
    printLog(Log.DEBUG, tag, msg);
  }

  /**
   * priority takes the same Log constants, from Log.VERBOSE (2) up to Log.ERROR (6).
   */
  public static void printLog(int priority, String tag, String msg) {
    if (PatchProxy.proxy(new Object[] { new Integer(priority), tag, msg }, null, changeQuickRedirect, true, 7527).isSupported) {
      return;
    }
  }

	/**
	 * EventReporter.reportStackTrace calls this with the fixed tag "garvinia_exception" and passes
	 * its level through unchanged.
	 */
	public static void printStackTrace(int level, String tag,
			StackTraceElement[] stackTrace) {
	  if (PatchProxy.proxy(new Object[] { new Integer(level), tag, stackTrace }, null, changeQuickRedirect, true, 7518).isSupported) {
	    return;
	  }
    }

}
