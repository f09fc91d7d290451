/*
 * Assigns stub activities declared in the manifest to target activity classes, and keeps each
 * assignment until no instance of that target is running. The constructor asks the package manager
 * once for activities that answer a fixed stub action and category. It keeps only names that match
 * one of two stub patterns and groups them by process in processActivities. getActivityPatch
 * reuses a target's existing mapping or picks a free stub in the target's process, and records the
 * choice in usingStubActivityMap. addActivity and removeActivity keep per-target counts in
 * runningActivities, and the mapping is dropped once a target's count reaches zero, which frees
 * its stub for another target.
 */
package app.sdk.patch.core.hotupdate.stub;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import hotupdate.ipc.ActivityStubManager.ActivityStubManagerStub;
import app.hotupdate.util.Logger2;
import app.hotupdate.util.PackageInfoUtils;
import app.process.AppEnv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The overridden entry points are synchronized on this instance, and the private helpers that
 * touch the plain HashMaps are reached only through those methods or the constructor.
 */
public class ActivityStubManager extends ActivityStubManagerStub {
  /**
   * When the PatchProxy.proxy call at the top of a method reports isSupported, the method returns
   * the proxy's result and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * the instance of ActivityStubManager
   */
  public static volatile ActivityStubManager instance;
  /**
   * store the [Class Name] of the StubActivity used by each target activity.
   * key --> target activity name, value --> stub activity name
   */
  public final Map<String, String> usingStubActivityMap = new HashMap<>();
  /**
   * 存储当前进程下每一个activity正在运行的实例数量。
   */
  public final Map<String, Integer> runningActivities = new HashMap<>();
  /**
   * Holds stub activities grouped by process name, then keyed by stub class name; the constructor
   * fills it and the methods here only read it.
   */
  public final Map<String, HashMap<String, ActivityInfo>> processActivities = new HashMap<>();

  /**
   * get the instance of ActivityStubManager by singleton pattern.
   */
  public static ActivityStubManager getInstance() {
    // The null receiver and the true flag mark this as a static call, while the instance methods
    // pass this and false.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118778);
    if (result.isSupported) {
      return (ActivityStubManager) result.result;
    }
    // Double-checked locking: the outer test skips the lock once the instance exists, and the
    // inner test stops two threads that both saw null from building two managers.
    if (instance == null) {
      synchronized (ActivityStubManager.class) {
        if (instance == null) {
          instance = new ActivityStubManager();
        }
      }
    }
    return instance;
  }

  /**
   * 初始化的时候，把所有的StubActivity信息按进程存起来
   */
  public ActivityStubManager() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118772).isSupported) {
      return;
    }

    // AppEnv.context must be set before the first getInstance call, otherwise construction fails
    // with a RuntimeException.
    Context ctx = AppEnv.context;
    if (ctx == null) {
      throw new RuntimeException("resolveStubActivities failed, context == null");
    }
    final Intent stubIntent;
    // The query intent can come from the proxy; otherwise it is built from the stub action and
    // category and limited to this package, so only this app's own manifest entries resolve.
    PatchProxyResult intentResult = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect,
        false, 118783);
    if (intentResult.isSupported) {
      stubIntent = (Intent) intentResult.result;
    } else {
      stubIntent = new Intent();
      stubIntent.setAction("com.intent.action.ACTION_STUB_ACTIVITY");
      stubIntent.addCategory("com.intent.category.STUB_DEFAULT");
      stubIntent.setPackage(ctx.getPackageName());
    }
    final PackageManager pm = ctx.getPackageManager();
    // find all registered stub activities of this package.
    List<ResolveInfo> stubResolveInfos = pm.queryIntentActivities(stubIntent, 0);
    for (ResolveInfo info : stubResolveInfos) {
      ActivityInfo activityInfo = info.activityInfo;
      if (activityInfo == null) {
        continue;
      }

      // skip stubs whose name matches neither stub pattern.
      if (!(activityInfo.name.matches(
          "com.bytedance.thanos.hotupdate.comp.activity.ActivityStubs\\$P[0-9]+\\$Stub_[a-zA-Z]+_[a-zA-Z]+_[0-9]+") ||
          activityInfo.name.matches(
              "com.bytedance.thanos.hotupdate.comp.activity.ActivityStubs\\$P[0-9]+\\$Stub_[a-zA-Z]+_[0-9]+_T"))) {
        // The first pattern has two letter groups before the trailing number, and the second has
        // one letter group, a number and a _T suffix. getActivityPatch later searches the second
        // kind for translucent targets and the first kind otherwise.
        Logger2.logWarning(String.format("Stub Activity name is illegal: %s !!! \n Activity regex: %s", activityInfo.name,
            "com.bytedance.thanos.hotupdate.comp.activity.ActivityStubs\\$P[0-9]+\\$Stub_[a-zA-Z]+_[a-zA-Z]+_[0-9]+"));

        continue;
      }
      // The per-process bucket is created on first use, and a stub name seen twice overwrites its
      // earlier entry.
      String processName = getProcessName(activityInfo);
      HashMap<String, ActivityInfo> stubPendingActivities = processActivities.get(processName);
      if (stubPendingActivities == null) {
        stubPendingActivities = new HashMap<>();
        processActivities.put(processName, stubPendingActivities);
      }
      stubPendingActivities.put(activityInfo.name, activityInfo);
    }
  }

  /**
   * Returns the activity's declared process name, or the application's package name when that is
   * null or empty; the fallback needs AppEnv.application to be set.
   */
  private String getProcessName(ActivityInfo activityInfo) {
    String processName;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{activityInfo}, this,
        changeQuickRedirect, false, 118771);
    if (result.isSupported) {
      processName = (String) result.result;
    } else {
      if (!TextUtils.isEmpty(activityInfo.processName)) {
        processName = activityInfo.processName;
      } else {
        processName = AppEnv.application.getPackageName();
      }
    }
    return processName;
  }

  /**
   * Whether some target activity currently uses the given stub activity.
   */
  private boolean isUsingStubActivity(String stubActivity) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{stubActivity}, this,
        changeQuickRedirect, false, 118784);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      // containsValue scans every entry, so each check is linear in the number of mapped targets,
      // and getActivityPatch calls it once per candidate stub.
      return this.usingStubActivityMap.containsValue(stubActivity);
    }
  }

  /**
   * Dropping the target's entry is what frees its stub, because isUsingStubActivity looks only at
   * the map's values; removing a name that is absent does nothing.
   */
  private void releaseStubActivity(String targetClassName) {
    if (PatchProxy.proxy(new Object[]{targetClassName}, this, changeQuickRedirect, false,
        118774).isSupported) {
      return;
    }
    usingStubActivityMap.remove(targetClassName);
  }

  /**
   * 解析Resource, LaunchMode生成一个最适合的StubActivity。
   */
  @Override
  public synchronized String getActivityPatch(ActivityInfo info) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect,
        false, 118775);
    if (result.isSupported) {
      return (String) result.result;
    }

    // Translucency is read from the target's theme through the application's resources, and it
    // decides which of the two stub name patterns is searched below.
    boolean isTransparent =
        PackageInfoUtils.isActivityTranslucent(info, AppEnv.application.getResources());

    // 检查mUsingStubActivityMap中是否已经有关于这个activity的等价的映射关系
    // 如果有，那么直接返回对应的stubActivityName
    String stubActivityByMap = getStubActivityByMap(info.name);

    // A target that already holds a stub gets the same stub back, whatever its launch mode or
    // orientation, so repeated launches of one target share one stub until it is released.
    if (stubActivityByMap != null) {
      Logger2.logInfo(
          "selectStubActivity : target: " + info.name + " -> stub: " + stubActivityByMap);
      return stubActivityByMap;
    }

    // A process with no registered stubs is treated as a fatal error, not as an empty result.
    String processName = PackageInfoUtils.getRealProcessName(info);
    HashMap<String, ActivityInfo> stubActivityInfos = processActivities.get(processName);
    if (stubActivityInfos == null) {
      throw new RuntimeException(
          "stubProcessActivities is empty. processName is " + processName);
    }
    String pattern = isTransparent
        ? "com.bytedance.thanos.hotupdate.comp.activity.ActivityStubs\\$P[0-9]+\\$Stub_[a-zA-Z]+_[0-9]+_T"
        : "com.bytedance.thanos.hotupdate.comp.activity.ActivityStubs\\$P[0-9]+\\$Stub_[a-zA-Z]+_[a-zA-Z]+_[0-9]+";

    // The three fallbacks are filled in one pass. firstFlag is a stub matching both launch mode
    // and screen orientation, secondFlag a matching-launch-mode stub with
    // SCREEN_ORIENTATION_BEHIND, and thirdFlag any matching-launch-mode stub. Later hits overwrite
    // the second and third.
    ActivityInfo firstFlag = null;
    ActivityInfo secondFlag = null;
    ActivityInfo thirdFlag = null;
    // HashMap iteration order decides between equal candidates. Example: free stubs A (behind) and
    // B (portrait), with a portrait target. Visiting A sets thirdFlag and secondFlag to A, then B
    // sets thirdFlag and firstFlag and breaks, so B is returned.
    for (ActivityInfo stubInfo : stubActivityInfos.values()) {
      // A stub already held by some target is skipped, so it is not handed out again while mapped.
      if (isUsingStubActivity(stubInfo.name)) {
        continue;
      }
      if (stubInfo.name.matches(pattern)) {
        // filter launchMode
        if (stubInfo.launchMode != info.launchMode) {
          continue;
        }
        thirdFlag = stubInfo;
        if (stubInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
          secondFlag = stubInfo;
        }
        if (stubInfo.screenOrientation == info.screenOrientation) {
          firstFlag = stubInfo;
          break;
        }
      }
    }
    // The first non-null fallback is recorded and returned, so the next call for this target takes
    // the cached path above.
    if (firstFlag != null) {
      recordUsingStubActivity(info, firstFlag);
      Logger2.logInfo(
                      "selectStubActivity : target: " + info.name + " -> stub: " + firstFlag.name);
      return firstFlag.name;
    }
    if (secondFlag != null) {
      recordUsingStubActivity(info, secondFlag);
      Logger2.logInfo(
                      "selectStubActivity : target: " + info.name + " -> stub: " + secondFlag.name);
      return secondFlag.name;
    }
    if (thirdFlag != null) {
      recordUsingStubActivity(info, thirdFlag);
      Logger2.logInfo(
                      "selectStubActivity : target: " + info.name + " -> stub: " + thirdFlag.name);
      return thirdFlag.name;
    }

    Logger2.logTaggedError("ActivityStubMS",
                    "selectStubActivity failed. target: " + info.name);

    // An empty string, not null, signals that no free stub with this launch mode exists in the
    // process.
    return "";
  }

  @Override
  public synchronized void clearActivities() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118776).isSupported) {
      return;
    }
    
    // Only logs the process identity and the two bookkeeping maps; neither map is modified here.
    Log.i("ActivityStubManager->", " ");
    Log.i("ActivityStubManager->",
            "开始打印ActivityStubManagerService信息(process: " + AppEnv.getAppIdentity() + ")");
    
    Log.i("ActivityStubManager->", "mUsingStubActivityMap: " + usingStubActivityMap);
    Log.i("ActivityStubManager->", "mRunningActivities: " + runningActivities);
    Log.i("ActivityStubManager->", "==================打印完成====================");
    Log.i("ActivityStubManager->", " ");
  }

  @Override
  public synchronized void addActivity(final String targetActivityName) {
    if (PatchProxy.proxy(new Object[]{targetActivityName}, this, changeQuickRedirect, false,
        118779).isSupported) {
      return;
    }

    Logger2.logTaggedInfo("ActivityStubMS", "ActivityStubManagerService.activityCreate(" + targetActivityName + ") invoked!");

    // Counts each created instance of the target so removeActivity can tell when the last one is
    // gone; empty names are ignored.
    if (!TextUtils.isEmpty(targetActivityName)) {
      incrementRunningCount(targetActivityName);
    }
  }

  @Override
  public synchronized void removeActivity(String targetActivityName) {
    if (PatchProxy.proxy(new Object[]{targetActivityName}, this, changeQuickRedirect, false,
        118781).isSupported) {
      return;
    }
    Logger2.logTaggedInfo("ActivityStubMS", "ActivityStubManagerService.activityDestroy(" + targetActivityName + ") invoked!");
    // The mapping is released once the decremented count is zero or below, which also happens for
    // a name that was never counted. Example: two creates give a count of 2; the first destroy
    // leaves 1 and keeps the stub, and the second removes the entry and frees the stub.
    if (!TextUtils.isEmpty(targetActivityName) && decrementRunningCount(targetActivityName) <= 0) {
      Logger2.logTaggedInfo("ActivityStubMS", "ActivityStubManagerService.activityDestroy(" +
          targetActivityName + "), releaseStubActivity(" + targetActivityName + ")");
      releaseStubActivity(targetActivityName);
    }
  }

  /**
   * Adds one to the target's instance count, starting at 1 for a name not yet present; empty names
   * leave the map unchanged.
   */
  public final void incrementRunningCount(String targetClass) {
    if (PatchProxy.proxy(new Object[]{targetClass}, this, changeQuickRedirect, false,
        118777).isSupported) {
      return;
    }
    if (TextUtils.isEmpty(targetClass)) {
      return;
    }
    Integer count = this.runningActivities.get(targetClass);
    if (count == null) {
      this.runningActivities.put(targetClass, 1);
    } else {
      this.runningActivities.put(targetClass, count + 1);
    }
  }

  /**
   * Returns the count left after removing one instance. A missing name returns 0, and reaching
   * zero removes the key, so runningActivities holds only positive counts.
   */
  public final int decrementRunningCount(String targetClass) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{targetClass}, this,
        changeQuickRedirect, false, 118780);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    Integer count = this.runningActivities.get(targetClass);
    if (count == null) {
      return 0;
    }

    if (count - 1 <= 0) {
      this.runningActivities.remove(targetClass);
      return 0;
    }

    this.runningActivities.put(targetClass, count - 1);
    return count - 1;
  }

  /**
   * 如果传入的plugin的activity有对应的stub相对的话
   * 存一份他们对应关系的映射
   */
  private void recordUsingStubActivity(ActivityInfo pActivity,
      ActivityInfo stubActivity) {
    if (PatchProxy.proxy(new Object[]{pActivity, stubActivity}, this, changeQuickRedirect,
        false, 118782).isSupported) {
      return;
    }

    // Keyed by target name, so a later stub for the same target replaces the earlier one.
    usingStubActivityMap.put(pActivity.name, stubActivity.name);
  }

  /**
   * Returns the stub the target currently holds, or null when it has none, which getActivityPatch
   * treats as a cache miss.
   */
  private String getStubActivityByMap(String pName) {
    String stubName;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{pName}, this, changeQuickRedirect,
        false, 118773);
    if (result.isSupported) {
      stubName = (String) result.result;
    } else {
      stubName = usingStubActivityMap.get(pName);
    }
    return stubName;
  }
}
