/*
 * An abstract logging front end that checks its arguments and forwards them to LogUtils at debug,
 * info, warn and error levels. Every public method first asks PatchProxy whether a patch takes
 * over the call, and returns early when it does. The plain-text methods drop a call whose tag or
 * message is null or empty. The map and JSON methods turn maps into a JSONObject with mapToJson
 * and wrap the payload with buildMessage, which adds the subclass's getParams() result. Subclasses
 * supply only getParams.
 */
package app.logging;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public abstract class EventReporter {
  /**
   * Static, so all instances share it; PatchProxy.proxy reads it on each call to decide whether a
   * patch replaces the method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public void reportDebug(String tag, String msg) {
    // When the result reports isSupported, the patch has handled the call and the body below is
    // skipped; every method opens with this same check.
    if (PatchProxy.proxy(new Object[] { tag, msg }, this, changeQuickRedirect, false, 7557).isSupported) {
      return;
    }
    // A null or empty tag or message drops the call silently, so nothing is logged.
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
      LogUtils.debug(tag, msg);
    }
  }

  public void reportErrorWithThrowable(String tag, String msg, Throwable throwable) {
    if (PatchProxy.proxy(new Object[] { tag, msg, throwable }, this, changeQuickRedirect, false, 7559).isSupported) {
      return;
    }
    // Only tag and throwable are required; msg may be empty or null and is passed on as is.
    if (!TextUtils.isEmpty(tag) && (throwable != null)) {
      LogUtils.errorWithThrowable(tag, msg, throwable);
    }
  }

  public void reportErrorThrowable(String tag, Throwable throwable) {
    if (PatchProxy.proxy(new Object[] { tag, throwable }, this, changeQuickRedirect, false, 7550).isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(tag) && (throwable != null)) {
      LogUtils.errorThrowable(tag, throwable);
    }
  }

  public void reportDebugMap(String tag, Map<String, ?> data) {
    if (PatchProxy.proxy(new Object[] { tag, data }, this, changeQuickRedirect, false, 7552).isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(tag) && (data != null)) {
      JSONObject jsonObject = mapToJson(data);
      LogUtils.debug(tag, buildMessage(tag, jsonObject, null));
    }
  }

  /**
   * Like reportDebugMap, data is null-checked here, so a null map never reaches mapToJson.
   */
  public void reportErrorMap(String tag, Map<String, ?> data) {
    if (PatchProxy.proxy(new Object[] { tag, data }, this, changeQuickRedirect, false, 7536).isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(tag) && (data != null)) {
      JSONObject jsonObject = mapToJson(data);
      LogUtils.error(tag, buildMessage(tag, jsonObject, null));
    }
  }

  public void reportDebugJson(String tag, JSONObject jsonObject) {
    if (PatchProxy.proxy(new Object[] { tag, jsonObject }, this, changeQuickRedirect, false, 7558).isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(tag) && (jsonObject != null)) {
      LogUtils.debug(tag, buildMessage(tag, jsonObject, null));
    }
  }

  /**
   * Builds the text {"tag":…,"params":…,"data":…}; the params argument is not read, so the
   * "params" entry comes only from getParams(). For example, tag "net", obj {"a":1} and a null
   * getParams() give {"tag":"net","data":"{\"a\":1}"}.
   */
  public final String buildMessage(String tag, JSONObject obj, JSONObject params) {
    PatchProxyResult proxyResult;
    if ((proxyResult = PatchProxy.proxy(new Object[] { tag, obj, null }, this, changeQuickRedirect, false, 7545)).isSupported) {
      return (String) proxyResult.result;
    }
    JSONObject jsonObject = new JSONObject();
    JSONObject oldJson = getParams();
    try {
      jsonObject.put("tag", tag);
      // The "params" entry is added only when getParams() returns non-null.
      if (oldJson != null) {
        jsonObject.put("params", getParams());
      }

      // The payload is stored as obj's text, so it nests as an escaped string rather than as an
      // object. A null obj throws here, the exception is caught, and the message lacks "data".
      jsonObject.put("data", obj.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jsonObject.toString();
  }

  /**
   * Supplies the context attached to every message built by buildMessage; returning null leaves
   * that context out.
   */
  public abstract JSONObject getParams();

  public void reportError(String tag, String msg) {
    if (PatchProxy.proxy(new Object[] { tag, msg }, this, changeQuickRedirect, false, 7555).isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
      LogUtils.error(tag, msg);
    }
  }

  public void reportInfoJson(String tag, JSONObject jsonObject) {
    if (PatchProxy.proxy(new Object[] { tag, jsonObject }, this, changeQuickRedirect, false, 7543).isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(tag) && (jsonObject != null)) {
      LogUtils.info(tag, buildMessage(tag, jsonObject, null));
    }
  }

  public void reportInfo(String tag, String msg) {
    if (PatchProxy.proxy(new Object[] { tag, msg }, this, changeQuickRedirect, false, 7553).isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
      LogUtils.info(tag, msg);
    }
  }

  public void reportInfoMap(String tag, Map<String, ?> map) {
    if (PatchProxy.proxy(new Object[] { tag, map }, this, changeQuickRedirect, false, 7549).isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(tag) && (map != null)) {
      JSONObject jsonObject = mapToJson(map);
      // This goes through reportInfoJson rather than calling buildMessage directly, so the patch
      // check in reportInfoJson also runs.
      reportInfoJson(tag, jsonObject);
    }
  }

  public final JSONObject mapToJson(Map<String, ?> data) {
    PatchProxyResult proxyResult;
    if ((proxyResult = PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 7551)).isSupported) {
      return (JSONObject) proxyResult.result;
    }
    JSONObject jsonObject = new JSONObject();
      // An empty map yields an empty JSONObject, {}.
      Iterator iterator = data.entrySet().iterator();
      while (iterator.hasNext()) {
        // Each entry gets its own try, so an entry whose key is not a String, or whose value put
        // rejects, is printed and skipped. The remaining entries are still copied.
        try {
          Map.Entry entry = (Map.Entry) iterator.next();
          jsonObject.put((String) entry.getKey(), entry.getValue());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    return jsonObject;
  }

  /**
   * The fixed tag "garvinia_exception" is used for all stack trace reports.
   */
  public void reportStackTrace(int level, StackTraceElement[] stackTrace) {
    if (PatchProxy.proxy(new Object[] { new Integer(level), stackTrace }, this, changeQuickRedirect, false, 7537).isSupported) {
      return;
    }
    // Neither level nor stackTrace is checked before it is handed to LogUtils.
    LogUtils.printStackTrace(level, "garvinia_exception", stackTrace);
  }

  /**
   * The tag argument is ignored; the fixed tag "garvinia_exception" and an empty message are used
   * instead. level and throwable are not checked.
   */
  public void reportException(int level, String tag, Throwable throwable) {
    if (PatchProxy.proxy(new Object[] { new Integer(level), tag, throwable }, this, changeQuickRedirect, false, 7535).isSupported) {
      return;
    }
    String exceptionTag = "garvinia_exception";
    String msg = "";
    LogUtils.logWithLevel(level, exceptionTag, msg, throwable);
  }

  public void reportWarnThrowable(String tag, Throwable throwable) {
    if (PatchProxy.proxy(new Object[] { tag, throwable }, this, changeQuickRedirect, false, 7546).isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(tag) && (throwable != null)) {
      LogUtils.warnThrowable(tag, throwable);
    }
  }

  public void reportWarn(String tag, String msg) {
    if (PatchProxy.proxy(new Object[] { tag, msg }, this, changeQuickRedirect, false, 7547).isSupported) {
      return;
    }
    // As in reportInfo and reportDebug, a null or empty tag or message means nothing is logged.
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
      LogUtils.warn(tag, msg);
    }
  }
}
