/*
 * Buffers and forwards client monitoring events. Each public monitor method hands its work to the
 * shared common pool. There, the task either reports through EventLogger or BidPanel or, until
 * onSettingsDone has run, is packed into a MonitorCacheEntity and parked in mMonitorCache.
 * onSettingsDone sets isGetSettingsDone under the list's lock and then runs monitorCache on the
 * pool. monitorCache decodes each entity, calls the same monitor method again with the restored
 * arguments and empties the list. The flag must be set before the replay, because replayed calls
 * pass through isMonitorAvailable again and would otherwise be cached once more.
 */
package app.feed.types;

import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.ThreadPlus;

import app.base.log.api.impl.BidPanel;
import app.base.monitor.EventLogger;
import app.thread2.AppExecutors2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeStatus {

  /**
   * Log tag for the verbose trace that monitorOnTimer writes on the calling thread.
   */
  public static final String TAG = "TerminalMonitor";
  public static final String TYPE_FEED_LOAD_MORE_DURATION = "aweme_feed_load_more_duration";
  public static final String TYPE_API_ERROE_WEB_RETURN = "api_error_web_return_log";
  public static final String TYPE_LOG_IMAGE_LOAD = "aweme_image_load_log";
  public static final String SERVICE_IMAGE_LOAD = "aweme_image_load";
  public static final String SERVICE_IMAGE_LOAD_ERROR_RATE = "aweme_image_load_error_rate";
  public static final String SERVICE_LOG_IMAGE_ERROR = "image_error";
  public static final String KEY_IMAGE_DOWNLOAD = "download_time";
  public static final String KEY_IMAGE_LOAD = "load_time";

  //method
  public static final int METHOD_SLA = 1;
  /**
   * These codes are stored in MonitorCacheEntity.method and tell monitorCache which monitor method
   * to call again. Each of the fourteen values from 1 to 14 has its own case there.
   */
  public static final int METHOD_API_ERROR = 2;
  public static final int METHOD_DEBUG_REAL_ONE = 3;
  public static final int METHOD_DEBUG_REAL_TWO = 4;
  public static final int METHOD_ON_COUNT_ONE = 5;
  public static final int METHOD_ON_COUNT_TWO = 6;
  public static final int METHOD_DIRECT_ON_COUNT = 7;
  public static final int METHOD_DIRECT_ON_TIMER = 8;
  public static final int METHOD_ON_TIMER = 9;
  public static final int METHOD_ON_STORE = 10;
  public static final int METHOD_COMMON_LOG = 11;
  public static final int METHOD_STATUS_RATE = 12;
  public static final int METHOD_DURATION = 13;
  public static final int METHOD_STATUS_ADN_DURATION = 14;

  //日志status
  //错误
  public static final int STATUS_ERROR = 1;
  //成功
  public static final int STATUS_SUCCESS = 0;

  /**
   * Calls made before settings arrived, in arrival order. Every access except the size check in
   * handleCache synchronizes on this list. The same lock orders the flag change in onSettingsDone
   * against addMonitorCache.
   */
  public static final List<MonitorCacheEntity> mMonitorCache = new ArrayList<>();
  /**
   * Written from onSettingsDone under the cache lock and read from pool threads.
   */
  public static volatile boolean isGetSettingsDone = false;
  /**
   * addMonitorCache compares with <=, so the list can reach 21 entries. At size 20 one more is
   * added; at 21 further calls are dropped while still reported as cached.
   */
  public static final int CACHE_MAX_SIZE = 20;
  /**
   * Taken once when the class loads. Every monitor method submits its task here, so the settings
   * check and the reporting run off the caller's thread.
   */
  public static final ExecutorService EXECUTOR_SERVICE = AppExecutors2.INSTANCE.getCommonPool();

  // Runs the thread on the shared pool instead of starting a new one
  @Proxy("start")
  @TargetClass("com.bytedance.common.utility.concurrent.ThreadPlus")
  public static void startThreadPlus(ThreadPlus thread) {
    try {
      // The Proxy and TargetClass annotations make this the replacement for calls to
      // ThreadPlus.start, which here become a pool task.
      AppExecutors2.INSTANCE.getCommonPool().execute(thread);
    } catch (Exception e) {
      // If the pool refuses the task, the thread is started the ordinary way so the work still
      // runs, and the failure is only logged at debug level.
      thread.start();
      Log.d("ThreadHook", "Hook ThreadPlus failed " + e.getMessage());
    }
  }

  /**
   * This locks on the list itself, the same monitor that monitorCache and onSettingsDone hold, and
   * rechecks isGetSettingsDone under it. Returns false, caching nothing, when settings are already
   * done; otherwise returns true, even when entity is null or the cache is full and nothing is
   * added.
   */
  public static boolean addMonitorCache(MonitorCacheEntity entity) {
    synchronized (mMonitorCache) {
      if (isGetSettingsDone) {
        return false;
      }
      if (entity == null) {
        return true;
      }
      try {
        if (mMonitorCache.size() <= CACHE_MAX_SIZE) {
          mMonitorCache.add(entity);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return true;
    }
  }

  /**
   * Packs the arguments of an SLA or API-error call into JSON under the names monitorCache reads
   * back. A JSONException is swallowed, which keeps whatever keys were put before it.
   */
  public static MonitorCacheEntity createMonitorCacheEntity(
      int method, long sendDuration, long sendTime, String sendUrl, String sendIp, String traceCode, int isOk,
      JSONObject responseBody) {
    MonitorCacheEntity entity = new MonitorCacheEntity();
    entity.method = method;
    JSONObject json = new JSONObject();
    try {
      json.put("sendDuration", sendDuration);
      json.put("sendTime", sendTime);
      json.put("sendUrl", sendUrl);
      json.put("sendIp", sendIp);
      json.put("traceCode", traceCode);
      json.put("status", isOk);
      json.put("extJson", responseBody);
    } catch (JSONException e) {
    }
    entity.params = json;
    return entity;
  }

  /**
   * Returns false when the call was parked for later replay, so the caller must stop; true means
   * report now.
   */
  public static boolean isMonitorAvailable(
      final int method, final long sendDuration, final long sendTime, final String sendUrl, final String sendIp,
      final String traceCode, final int isOk, final JSONObject responseBody) {
    // The unlocked flag check is only a fast path. If settings finish before addMonitorCache takes
    // the lock, it returns false and this method returns true, so the call is reported directly
    // instead of being cached after the replay.
    if (!isGetSettingsDone && addMonitorCache(createMonitorCacheEntity(method, sendDuration, sendTime, sendUrl, sendIp, traceCode, isOk, responseBody))) {
      return false;
    }
    return true;
  }

  /**
   * Used by the string and float monitor calls. fValue goes in last, so a NaN or infinite value,
   * which JSONObject rejects, loses only that key, and replay reads it back as 0.
   */
  public static MonitorCacheEntity createMonitorCacheEntity(int method, String type, String key, String sValue,
      float fValue, String traceCode) {
    MonitorCacheEntity entity = new MonitorCacheEntity();
    entity.method = method;
    JSONObject json = new JSONObject();
    try {
      json.put("traceCode", traceCode);
      json.put("type", type);
      json.put("key", key);
      json.put("sValue", sValue);
      json.put("fValue", fValue);
    } catch (JSONException e) {
    }
    entity.params = json;
    return entity;
  }

  /**
   * Same contract as the SLA overload, for calls whose arguments are a type, key, string value and
   * float.
   */
  public static boolean isMonitorAvailable(final int method, final String type, final String key, final String
      sValue, final float fValue, final String traceCode) {
    if (!isGetSettingsDone && addMonitorCache(createMonitorCacheEntity(method, type, key, sValue, fValue, traceCode))) {
      return false;
    }
    return true;
  }

  /**
   * Java picks this overload from the int status and the JSONObject arguments, which rule out the
   * float one.
   */
  public static boolean isMonitorAvailable(final int method, final String logType, final String serviceName,
      final int status, final JSONObject duration, final JSONObject extJson) {
    if (!isGetSettingsDone && addMonitorCache(createMonitorCacheEntity(method, logType, serviceName, status, duration, extJson))) {
      return false;
    }
    return true;
  }

  /**
   * Only this overload writes log_type and serviceName. Its status shares the key the SLA overload
   * uses for isOk, which is why monitorCache reads both from status.
   */
  public static MonitorCacheEntity createMonitorCacheEntity(int method, String logType, String serviceName,
      int status, JSONObject duration, JSONObject extJson) {
    MonitorCacheEntity entity = new MonitorCacheEntity();
    entity.method = method;
    JSONObject json = new JSONObject();
    try {
      json.put("status", status);
      json.put("log_type", logType);
      json.put("serviceName", serviceName);
      json.put("duration", duration);
      json.put("extJson", extJson);
    } catch (JSONException e) {
    }
    entity.params = json;
    return entity;
  }

  /**
   * The size is read without the lock, so an empty list skips starting a pool task; monitorCache
   * rereads the list under the lock.
   */
  public static void handleCache() {
    if (mMonitorCache.size() <= 0) {
      return;
    }
    // Calls startThreadPlus directly, so the replay runs on the common pool.
    startThreadPlus(new ThreadPlus(new Runnable() {
      @Override
      public void run() {
        monitorCache();
      }
    }, "handleMonitorCache", true));
  }

  /**
   * Each monitor method below follows one pattern: it captures the arguments and submits a task,
   * and in that task isMonitorAvailable either parks the call or lets it through to the matching
   * reporter.
   */
  public static void monitorSLA(final long sendDuration, final long sendTime, final String sendUrl,
      final String sendIp, final String traceCode, final int isOk, final JSONObject responseBody) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_SLA, sendDuration, sendTime, sendUrl, sendIp, traceCode, isOk, responseBody)) {
          return;
        }
        EventLogger.sla(sendDuration, sendTime, sendUrl, sendIp, traceCode, isOk, responseBody);
      }
    });
  }

  public static void monitorApiError(final long sendDuration, final long sendTime, final String sendUrl,
      final String sendIp, final String traceCode, final int isOk, final JSONObject responseBody) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_API_ERROR, sendDuration, sendTime, sendUrl, sendIp, traceCode, isOk,
            responseBody)) {
          return;
        }
        EventLogger.apiError(sendDuration, sendTime, sendUrl, sendIp, traceCode, isOk, responseBody);
      }
    });
  }

  public static void monitorDebugReal(final String sValue, final String traceCode) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_DEBUG_REAL_ONE, null, null, sValue, 0, traceCode)) {
          return;
        }
        Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
      }
    });
  }

  public static void monitorDebugReal(final String sValue) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_DEBUG_REAL_TWO, null, null, sValue, 0, null)) {
          return;
        }
        Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
      }
    });
  }

  public static void monitorOnCount(final String type, final String key, float fValue) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_ON_COUNT_ONE, type, key, null, fValue, null)) {
          return;
        }
        Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
      }
    });
  }

  public static void monitorOnCount(final String type, final String key) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_ON_COUNT_TWO, type, key, null, 0, null)) {
          return;
        }
        Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
      }
    });
  }

  public static void monitorDirectOnCount(final String type, final String key, float fValue) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_DIRECT_ON_COUNT, type, key, null, fValue, null)) {
          return;
        }
        Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
      }
    });
  }

  public static void monitorDirectOnTimer(final String type, final String key, float fValue) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_DIRECT_ON_TIMER, type, key, null, fValue, null)) {
          return;
        }
        EventLogger.directOnTimer(type, key, fValue);
      }
    });
  }

  public static void monitorOnTimer(final String type, final String key, float fValue) {
    // Logged on the caller's thread before the task is queued, so a call that is cached and then
    // replayed writes this line twice.
    Logger.v(TAG, "type: " + type + "     key: " + key + "     " + fValue);
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_ON_TIMER, type, key, null, fValue, null)) {
          return;
        }
        Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
      }
    });

  }

  public static void monitorOnStore(final String key, final String type, float fValue) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        // key and type are passed in swapped positions: monitorOnStore("k", "t", 1f) stores
        // type="k" and key="t". monitorCache reads them as key="k", value="t" and calls
        // monitorOnStore("k", "t", 1f), so the round trip restores them.
        if (!isMonitorAvailable(METHOD_ON_STORE, key, type, null, fValue, null)) {
          return;
        }
        Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
      }
    });
  }

  public static void monitorCommonLog(final String logType, final String serviceName,
      final JSONObject extJson) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        // Only logType, serviceName and extJson are kept here; status is fixed at 0 and duration
        // is null.
        if (!isMonitorAvailable(METHOD_COMMON_LOG, logType, serviceName, 0, null, extJson)) {
          return;
        }
        try {
          // Adds the service name into the caller's own extJson object before reporting. A null
          // extJson is reported as is, and a failed put is ignored.
          if (extJson != null) {
            extJson.put("service", serviceName);
          }
        } catch (Exception e) {
        }
        BidPanel.report(logType, extJson);
      }
    });
  }

  /**
   * Unlike the three-argument form, this skips isMonitorAvailable, so it reports even before
   * settings are done and is never cached.
   */
  public static void monitorCommonLog(final String logType, final JSONObject extJson) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        BidPanel.report(logType, extJson);
      }
    });
  }

  /**
   * The status and duration reporters pass a null logType. Their cached entries differ only in the
   * method code and in which of status and duration they fill.
   */
  public static void monitorStatusRate(final String serviceName, final int status,
      final JSONObject extJson) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_STATUS_RATE, null, serviceName, status, null, extJson)) {
          return;
        }
        EventLogger.statusRate(serviceName, status, extJson);
      }
    });
  }

  public static void monitorDuration(final String serviceName, final JSONObject duration,
      final JSONObject extJson) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_DURATION, null, serviceName, 0, duration, extJson)) {
          return;
        }
        EventLogger.duration(serviceName, duration, extJson);
      }
    });
  }

  public static void monitorStatusAndDuration(final String serviceName, final int status,
      final JSONObject duration, final JSONObject extJson) {
    EXECUTOR_SERVICE.submit(new Runnable() {
      @Override
      public void run() {
        if (!isMonitorAvailable(METHOD_STATUS_ADN_DURATION, null, serviceName, status, duration, extJson)) {
          return;
        }
        EventLogger.statusAndDuration(serviceName, status, duration, extJson);
      }
    });
  }

  /**
   * Setting the flag under the lock means any addMonitorCache that was waiting sees true and
   * returns false. From here on no call can be added, and anything already added is in the list
   * the replay reads.
   */
  public static void onSettingsDone() {
    synchronized (mMonitorCache) {
      isGetSettingsDone = true;
    }
    // Replay starts after the lock is released; handleCache does nothing if no call was cached.
    handleCache();
  }

  // Replays the calls that were cached before the settings arrived
  public static void monitorCache() {
    // The lock is held for the whole loop and the clear. Replayed calls only submit tasks, and
    // those tasks see the flag already true and short-circuit before addMonitorCache, so they do
    // not wait on this lock.
    synchronized (mMonitorCache) {
      for (int i = 0; i < mMonitorCache.size(); i++) {
        MonitorCacheEntity entity = mMonitorCache.get(i);
        JSONObject json = entity.params;
        // Every field is read whatever the method code. Numbers and objects that the entity's
        // overload did not write come back as the opt defaults, 0 or null, and only the fields the
        // matching case uses matter.
        long sendDuration = json.optLong("sendDuration");
        long sendTime = json.optLong("sendTime");
        String sendUrl = json.optString("sendUrl");
        String sendIp = json.optString("sendIp");
        String traceCode = json.optString("traceCode");
        String sValue = json.optString("sValue");
        int isOk = json.optInt("status");
        JSONObject responseBody = json.optJSONObject("extJson");
        // type and key are read into key and value, and each case passes them back in the
        // positions they were stored from. For example, monitorOnCount("feed", "load", 2f) is
        // stored as type="feed", key="load" and replayed as monitorOnCount("feed", "load", 2f).
        String key = json.optString("type");
        String value = json.optString("key");
        // Default 0 matches what the six-argument creation leaves when fValue could not be stored.
        float fValue = (float) json.optDouble("fValue", 0);
        String logType = json.optString("log_type");
        String serviceName = json.optString("serviceName");
        JSONObject duration = json.optJSONObject("duration");
        // An unknown code falls to default, and the entity is dropped with the rest on clear.
        switch (entity.method) {
          case METHOD_SLA: {
            monitorSLA(sendDuration, sendTime, sendUrl, sendIp, traceCode, isOk, responseBody);
            break;
          }
          case METHOD_API_ERROR: {
            monitorApiError(sendDuration, sendTime, sendUrl, sendIp, traceCode, isOk, responseBody);
            break;
          }
          case METHOD_DEBUG_REAL_ONE: {
            monitorDebugReal(sValue, traceCode);
            break;
          }
          case METHOD_DEBUG_REAL_TWO: {
            monitorDebugReal(sValue);
            break;
          }
          case METHOD_DIRECT_ON_COUNT: {
            monitorDirectOnCount(key, value, fValue);
            break;
          }
          case METHOD_DIRECT_ON_TIMER: {
            monitorDirectOnTimer(key, value, fValue);
            break;
          }
          case METHOD_ON_COUNT_ONE: {
            monitorOnCount(key, value, fValue);
            break;
          }
          case METHOD_ON_COUNT_TWO: {
            monitorOnCount(key, value);
            break;
          }
          case METHOD_ON_TIMER: {
            monitorOnTimer(key, value, fValue);
            break;
          }
          case METHOD_ON_STORE: {
            monitorOnStore(key, value, fValue);
            break;
          }
          case METHOD_COMMON_LOG: {
            monitorCommonLog(logType, serviceName, responseBody);
            break;
          }
          case METHOD_STATUS_RATE: {
            monitorStatusRate(serviceName, isOk, responseBody);
            break;
          }
          case METHOD_DURATION: {
            monitorDuration(serviceName, duration, responseBody);
            break;
          }
          case METHOD_STATUS_ADN_DURATION: {
            monitorStatusAndDuration(serviceName, isOk, duration, responseBody);
            break;
          }
          default: {
            break;
          }
        }
      }
      // Emptied in the same locked block as the loop, so a later handleCache cannot replay any
      // entity twice.
      mMonitorCache.clear();
    }
  }

  /**
   * One parked call: method holds a METHOD code, and params holds the JSON built by the matching
   * createMonitorCacheEntity overload.
   */
  public static class MonitorCacheEntity {

    public int method;
    public JSONObject params;
  }

}
