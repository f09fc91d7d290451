/*
 * Turns Android activity lifecycle callbacks into updates on one shared ActivityTracker. It
 * records the class name and wall-clock time of the latest create, start, resume, pause and stop.
 * It also keeps the alive and destroyed lists and a resumed count that sets the foreground flag.
 * Each handled callback ends by passing the same name and time to ActivityTracker.recordEvent.
 * When PatchProxy reports isSupported, a handler returns at once and touches no tracker state.
 */
package app.log.sender;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 应用界面的变化监听
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Written to directly by every callback; the tracker that registers this listener passes itself
   * in.
   */
  public final ActivityTracker tracker;

  public ActivityLifecycleListener(ActivityTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    if (PatchProxy.proxy(new Object[] {activity, savedInstanceState}, this, changeQuickRedirect,
        false, 101792).isSupported) {
      return;
    }

    tracker.createdActivity = activity.getClass().getName();
    tracker.createdTime = System.currentTimeMillis();

    // Names and times sit at the same index in two parallel lists, which the destroy handler and
    // the JSON export rely on.
    tracker.aliveActivityNames.add(tracker.createdActivity);
    tracker.aliveActivityTimes.add(tracker.createdTime);

    ActivityTracker.recordEvent(tracker, tracker.createdActivity, tracker.createdTime, "onCreate");
  }

  @Override
  public void onActivityStarted(Activity activity) {

    if (PatchProxy.proxy(new Object[] {activity}, this, changeQuickRedirect, false, 101793)
        .isSupported) {
      return;
    }

    tracker.startedActivity = activity.getClass().getName();
    tracker.startedTime = System.currentTimeMillis();
    ActivityTracker.recordEvent(tracker, tracker.startedActivity, tracker.startedTime, "onStart");
  }

  @Override
  public void onActivityResumed(Activity activity) {

    if (PatchProxy.proxy(new Object[] {activity}, this, changeQuickRedirect, false, 101796)
        .isSupported) {
      return;
    }

    tracker.resumedActivity = activity.getClass().getName();
    tracker.resumedTime = System.currentTimeMillis();
    tracker.resumedCount += 1;
    tracker.inForeground = true;

    ActivityTracker.recordEvent(tracker, tracker.resumedActivity, tracker.resumedTime, "onResume");
  }

  @Override
  public void onActivityPaused(Activity activity) {

    if (PatchProxy.proxy(new Object[] {activity}, this, changeQuickRedirect, false, 101797)
        .isSupported) {
      return;
    }

    tracker.pausedActivity = activity.getClass().getName();
    tracker.pausedTime = System.currentTimeMillis();

    // With two resumed activities the count is 2. Pausing one leaves 1, so the app stays in the
    // foreground. Pausing the other reaches 0 and stamps backgroundSince on uptime.
    tracker.resumedCount -= 1;
    if (tracker.resumedCount == 0) {
      tracker.inForeground = false;
      tracker.backgroundSince = SystemClock.uptimeMillis();
    } else if (tracker.resumedCount < 0) {
      tracker.resumedCount = 0;
      tracker.inForeground = false;
      tracker.backgroundSince = SystemClock.uptimeMillis();
    }

    ActivityTracker.recordEvent(tracker, tracker.pausedActivity, tracker.pausedTime, "onPause");
  }

  @Override
  public void onActivityStopped(Activity activity) {

    if (PatchProxy.proxy(new Object[] {activity}, this, changeQuickRedirect, false, 101795)
        .isSupported) {
      return;
    }

    tracker.stoppedActivity = activity.getClass().getName();
    tracker.stoppedTime = System.currentTimeMillis();
    ActivityTracker.recordEvent(tracker, tracker.stoppedActivity, tracker.stoppedTime, "onStop");
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

    if (PatchProxy.proxy(new Object[] {activity}, this, changeQuickRedirect, false, 101794)
        .isSupported) {
      return;
    }

    String className = activity.getClass().getName();

    // indexOf matches by class name only, so with two live instances of one class the
    // earliest-added one is removed, together with the time at the same index.
    int i = tracker.aliveActivityNames.indexOf(className);
    if (i > -1 && i < tracker.aliveActivityNames.size()) {
      tracker.aliveActivityNames.remove(i);
      tracker.aliveActivityTimes.remove(i);
    }

    // Destroyed activities are only appended, so this list grows for the life of the tracker.
    tracker.destroyedActivityNames.add(className);
    long destroyedTime = System.currentTimeMillis();
    tracker.destroyedActivityTimes.add(destroyedTime);

    ActivityTracker.recordEvent(tracker, className, destroyedTime, "onDestroy");
  }
}
