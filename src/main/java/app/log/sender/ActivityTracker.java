/*
 * Keeps the process-wide activity record: the latest event per lifecycle stage, alive and
 * destroyed lists, foreground state and a bounded history of recent events. getInstance lazily
 * builds one tracker whose constructor registers an ActivityLifecycleListener, and that listener
 * writes these public fields. recordEvent stores each event through obtainEntry, which recycles
 * the oldest entry once maxEntries is reached. When PatchProxy reports isSupported, most methods
 * return its result instead of running their own body.
 */
package app.log.sender;

import android.app.Application;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util.AppContext2;
import app.crash.files.TimeFormats;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static volatile ActivityTracker instance;
  public String createdActivity;
  public long createdTime;
  public String startedActivity;
  public long startedTime;
  public String resumedActivity;
  public long resumedTime;
  public String pausedActivity;
  public long pausedTime;
  public String stoppedActivity;
  public long stoppedTime;
  /**
   * Activities currently resumed; raised on resume, lowered on pause, clamped at 0.
   */
  public int resumedCount;

  public List<String> aliveActivityNames = new ArrayList<>();
  public List<Long> aliveActivityTimes = new ArrayList<>();

  public List<String> destroyedActivityNames = new ArrayList<>();
  public List<Long> destroyedActivityTimes = new ArrayList<>();

  // 最近的生命周期事件，达到 maxEntries 条后循环复用最旧的记录
  public LinkedList<ActivityEntry> entries = new LinkedList<>();
  public boolean inForeground = false;

  /**
   * Uptime in ms when the resumed count last fell to 0; -1 until that first happens.
   */
  public long backgroundSince = -1;
  public Application application;
  public int maxEntries = 50;

  public ActivityTracker(Application appContext) {
    this.application = appContext;
    // application is stored before the check, so it is kept even when registration is skipped.
    try {
      if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 101811).isSupported
          || application == null) {
        return;
      }
      Application.ActivityLifecycleCallbacks lifecycleCallbacks =
          new ActivityLifecycleListener(ActivityTracker.this);
      // This registration feeds every field here. If application is null, or a Throwable is
      // swallowed, the tracker gets no updates.
      application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    } catch (Throwable e) {
    }
  }

  public static void recordEvent(ActivityTracker activityTracker, String activity, long time,
      String event) {
    if (PatchProxy.proxy(new Object[] {
        activityTracker,
        activity,
        new Long(time),
        event
    }, null, changeQuickRedirect, true, 101805).isSupported) {
      return;
    }
    if (activityTracker == null) {
      throw null;
    }
    if (PatchProxy.proxy(new Object[] {activity, time, event}, activityTracker, changeQuickRedirect,
        false, 101803).isSupported) {
      return;
    }
    try {
      // A recycled entry still holds an older event, since obtainEntry uses its arguments only for
      // new entries, so all three fields are written again.
      ActivityEntry entry = activityTracker.obtainEntry(activity, event, time);
      entry.event = event;
      entry.activityName = activity;
      entry.time = time;
    } catch (Throwable e) {
    }
  }

  public static ActivityTracker getInstance() {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 101806);
    if (proxy.isSupported) {
      return (ActivityTracker) proxy.result;
    }
    // Double-checked locking on the volatile field, so threads share one tracker and one
    // registered listener.
    if (instance == null) {
      synchronized (ActivityTracker.class) {
        if (instance == null) {
          // The first call fixes the instance; if AppContext2.application is null then, the cached
          // tracker never registers callbacks.
          instance = new ActivityTracker(AppContext2.application);
        }
      }
    }
    return instance;
  }

  // 自最近一次没有 Activity 处于 resumed 状态以来经过的毫秒数
  public long getBackgroundDuration() {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 101804);
    if (proxy.isSupported) {
      return (Long) proxy.result;
    }
    // While backgroundSince is still -1 the result is uptime plus 1, e.g. 5000 ms gives 5001.
    return SystemClock.uptimeMillis() - backgroundSince;
  }

  public final JSONObject eventToJson(String activityName, long time) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] { activityName, new Long(time) }, this, changeQuickRedirect,
            false, 101810);
    if (proxy.isSupported) {
      return (JSONObject) proxy.result;
    }
    JSONObject json = new JSONObject();
    try {
      json.put("name", activityName);
      // A JSONException is ignored, so the object may lack keys instead of failing.
      json.put("time", time);
    } catch (JSONException ignore) {
    }
    return json;
  }

  public final JSONArray aliveActivitiesToJson() {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 101801);
    if (proxy.isSupported) {
      return (JSONArray) proxy.result;
    }
    JSONArray json = new JSONArray();
    if (aliveActivityNames == null || aliveActivityNames.isEmpty()) {
      return json;
    }
    int index = 0;
    try {
      while (index < aliveActivityNames.size()) {
        // Any exception stops the loop, leaving only the items added before it.
        json.put(eventToJson(aliveActivityNames.get(index), aliveActivityTimes.get(index)));
        ++index;
      }
    } catch (Throwable ignore) {
    }
    return json;
  }

  public final JSONArray destroyedActivitiesToJson() {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 101807);
    if (proxy.isSupported) {
      return (JSONArray) proxy.result;
    }
    JSONArray json = new JSONArray();
    if (destroyedActivityNames == null || destroyedActivityNames.isEmpty()) {
      return json;
    }
    int index = 0;
    try {
      while (index < destroyedActivityNames.size()) {
        json.put(
            eventToJson(destroyedActivityNames.get(index), destroyedActivityTimes.get(index)));
        ++index;
      }
    } catch (Throwable ignore) {
    }
    return json;
  }

  public final ActivityEntry obtainEntry(String activity, String event, long time) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] { activity, event, new Long(time) }, this,
            changeQuickRedirect, false, 101800);
    if (proxy.isSupported) {
      return (ActivityEntry) proxy.result;
    }
    ActivityEntry entry = null;
    // With maxEntries 50, the first 50 calls each append a new entry.
    if (entries.size() < maxEntries) {
      entry = new ActivityEntry(activity, event, time);
      entries.add(entry);
      return entry;
    }
    // From the 51st call on, the head (oldest) entry is moved to the tail and returned for the
    // caller to overwrite, so the list stays at 50. The 51st event reuses the entry made for the
    // 1st.
    entry = entries.poll();
    if (entry != null) {
      entries.add(entry);
    }
    // poll gives null only on an empty list, which here means maxEntries is 0 or less; a new entry
    // is appended anyway.
    if (entry == null) {
      entry = new ActivityEntry(activity, event, time);
      entries.add(entry);
    }
    return entry;
  }

  public static class ActivityEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String event;
    public String activityName;
    public long time;

    public ActivityEntry(String activity, String event, long time) {
      this.event = event;
      this.time = time;
      this.activityName = activity;
    }

    @Override
    public String toString() {
      PatchProxyResult proxy =
          PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 101798);
      if (proxy.isSupported) {
        return (String) proxy.result;
      }
      // Formatted time, " : ", activity name, a space, then the event.
      String sb =
          TimeFormats.getDateFormat().format(new Date(time)) +
              " : " +
              activityName +
              " " +
              event;
      return sb;
    }
  }
}
