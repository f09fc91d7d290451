/*
 * Runs the main startup wiring for the app: it creates the monitor and config singletons, puts the
 * HTTP client adapter and the aid string into static holders, forwards activity resume to
 * AppConfig, and registers several activity lifecycle callbacks on the Application. Each method
 * first asks PatchProxy whether its changeQuickRedirect handles the call, and returns early if it
 * does. Receiver registration is not done inline but queued as a ReceiverRegisterTask through
 * LegoService. Settings are fetched only once the device and install ids become available.
 */
package app.startup.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.uikit.base.AppHooks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.config.AppConfig;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.ActivityMonitor;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.net.cronet.IESHttpClientAdapter;

import appnav.ActivityTracker;
import app.appnav.leak.ImmLeakCallbacks;
import app.beldato.InputMethodFields;
import app.appnav.leak.RomUtils;
import app.flavor.LegoService;
import app.flavor.StartupTask;
import app.flavor.TaskType;
import app.settings.core.SettingsCenter;
import app.session2.AccountListeners;
import app.network2.NetworkGuard;
import app.base.common.util.DateUtils;
import sdk.aid.AidHolder;
import sdk.http.HttpClientHolder;
import sdk.lifecycle.AppLifecycleCallbacks;
import sdk.lifecycle.LifecycleHolder;
import app.thread2.ForegroundTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppInitTask extends StartupTask {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 135575).isSupported) {
      return;
    }
    // Called only so that the singleton gets created; the returned instance is not kept.
    ActivityMonitor.getInstance();
    AppConfig.getInstance(context).setFirstActivityCreate();
    DateUtils.init(AwemeApplication.getInstance());
    // Both values go into static holders that other code reads; the aid is stored as its decimal
    // string form.
    HttpClientHolder.client = new IESHttpClientAdapter();
    AidHolder.aid = String.valueOf(AwemeApplication.getInstance().getAid());
    AppHooks.setActivityHook(new AppHooks.ActivityLifeCycleHook() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 135572).isSupported) {
          return;
        }
        AppConfig.onActivityResume(activity);
      }

      // Pause does nothing; only resume is forwarded to AppConfig.
      @Override
      public void onActivityPaused(Activity activity) {
      }
    });
    // The cast throws ClassCastException if run is handed a context that is not the Application.
    Application application = (Application) context;
    // InputMethodManager leak fix, only on SDK 25 and below
    if (!PatchProxy.proxy(new Object[]{application}, null, InputMethodFields.changeQuickRedirect, true, 142765).isSupported
        && Build.VERSION.SDK_INT <= 25) {
      // A redirect may supply the whole field list; otherwise the list is built from the default
      // fields plus one field that depends on the manufacturer.
      PatchProxyResult fieldsResult = PatchProxy.proxy(new Object[]{application}, null, InputMethodFields.changeQuickRedirect, true,
          142767);
      List fixedFields;
      if (fieldsResult.isSupported) {
        fixedFields = (List) fieldsResult.result;
      } else {
        // list and fixedFields refer to the same ArrayList, so adding through list also changes
        // fixedFields.
        ArrayList list = new ArrayList<>();
        fixedFields = list;
        Collections.addAll(fixedFields, InputMethodFields.defaultFields);
        PatchProxyResult huaweiResult = PatchProxy.proxy(new Object[0], null, RomUtils.changeQuickRedirect, true, 142776);
        boolean isHuawei;
        if (huaweiResult.isSupported) {
          isHuawei = (Boolean) huaweiResult.result;
        } else {
          String manufacturer = Build.MANUFACTURER;
          // A null or empty Build.MANUFACTURER counts as no match; the match is a case-sensitive
          // substring test.
          isHuawei = !TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI");
        }
        // The extra field is added only when the manufacturer matches and the SDK is 23 or higher;
        // with the outer guard, that means SDK 23 to 25 only.
        if (isHuawei && Build.VERSION.SDK_INT >= 23) {
          Logger.d("IMMLeaks", "getWontFixedFiled: ");
          list.add("mLastSrvView");
        }
        Logger.d("IMMLeaks", "getWontFixedFiled: fixedList=" + fixedFields);
      }
      // The chosen field names are passed once to ImmLeakCallbacks, which is registered on the
      // Application.
      application.registerActivityLifecycleCallbacks(new ImmLeakCallbacks(fixedFields));
    }
    // The three blocks below each register their tracker only when that tracker's own redirect
    // does not take the call; the lifecycle2 tracker below them is registered unconditionally.
    ForegroundTracker foregroundTracker = ForegroundTracker.instance;
    if (!PatchProxy.proxy(new Object[0], foregroundTracker, ForegroundTracker.changeQuickRedirect, false, 121762).isSupported) {
      AwemeApplication.getApplication().registerActivityLifecycleCallbacks(foregroundTracker);
    }
    ActivityTracker activityTracker = ActivityTracker.instance;
    if (!PatchProxy.proxy(new Object[0], activityTracker, ActivityTracker.changeQuickRedirect, false, 142256).isSupported) {
      AwemeApplication.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks);
    }
    LifecycleHolder lifecycleHolder = LifecycleHolder.instance;
    if (!PatchProxy.proxy(new Object[]{application}, lifecycleHolder, LifecycleHolder.changeQuickRedirect, false, 109288).isSupported) {
      application.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(application));
    }
    app.lifecycle2.ActivityTracker.register(application);
    AccountListeners.register(context);
    Logger.d("SDKTest", "NetworkUtils.setApiProcessHook");
    NetworkUtils.setApiProcessHook(new NetworkGuard());
    // If resources are missing the process is killed here, so the config steps below run only when
    // resources are present.
    checkResourceExit(context);
    // Debug is forced off before the config refresh, which is requested with false.
    AppConfig.getInstance(context).setDebug(false);
    AppConfig.getInstance(context).tryRefreshConfig(false);
    registerReceiver(application);
    // The listener gets the device and install ids but ignores them and only starts a settings
    // fetch; it has no instance, so it passes the static redirect with a null target.
    AwemeApplication.getInstance().registerDidAvailableListener((deviceId, installId) -> {
      if (PatchProxy.proxy(new Object[]{deviceId, installId}, null, changeQuickRedirect, true, 135578).isSupported) {
        return;
      }
      SettingsCenter.fetchSettings();
    });
  }

  private void checkResourceExit(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 135574).isSupported) {
      return;
    }
    // A null Resources shows a long toast and then kills the current process by its own pid.
    if (context.getResources() == null) {
      Toast.makeText(context, "getResource is null! Exit Process!!!", Toast.LENGTH_LONG).show();
      Process.killProcess(Process.myPid());
    }
  }

  private void registerReceiver(Application application) {
    if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 135576).isSupported) {
      return;
    }
    // The new task is given the Application to register receivers on and is committed in its own
    // LegoService transaction.
    LegoService.instance.transaction().addTask(new ReceiverRegisterTask(this, application)).commit();
  }

  @Override
  public TaskType type() {
    return TaskType.MAIN;
  }
}
