/*
 * Sets up AppLog and the app monitor at startup. run installs an extra-params provider, a
 * device-id listener, the app info provider, the default network client and a launch/terminate
 * callback, then applies the tracking config at once or when the privacy policy is agreed. The
 * callback's launch and terminate methods share monitorLaunched, so a launch is logged once until
 * the next terminate. The device-id listener stores the id in AppGlobals and hands monitor
 * start-up to MainThreadExecutor.
 */
package app.startup.tasks;

import android.content.Context;
import android.os.Looper;

import com.bytedance.common.utility.NetworkClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.AwemeMonitor;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import app.flavor.StartupTask;
import app.flavor.TaskType;
import app.patch6.PrivacyPolicyHelper;
import app.patch6.TeaConfigFactory;
import app.settings.core.SettingsCenter;
import app.base.common.info.AppInfoProvider;
import app.common.CommonParamsProvider;
import app.base.common.info.device.DeviceIds;
import app.core2.WapStatLogger;
import app.core2.util.common.PrefsUtils;
import app.network2.DefaultNetworkClient;
import app.common.thread.MainThreadExecutor;
import app.util.build.BuildInfo;
import app.AppGlobals;

import org.json.JSONObject;

public class AppLogInitTask extends StartupTask {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set by the launch callback and cleared by the terminate callback.
   */
  public boolean monitorLaunched = false;

  public final void initDeviceMonitor(String deviceId, String installId) {
    if (PatchProxy.proxy(new Object[]{deviceId, installId}, this, changeQuickRedirect, false, 135510).isSupported) {
      return;
    }
    AppGlobals.set("device_id", deviceId);
    // Monitor init is handed to MainThreadExecutor rather than run inside the listener.
    MainThreadExecutor.execute(AppLogInitTask::initAwemeMonitor);
  }

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 135509).isSupported) {
      return;
    }
    AppLog.M(2955);
    initExtraParams();
    AwemeApplication.getInstance().registerDidAvailableListener(this::initDeviceMonitor);
    // The cast requires the passed context to implement AppInfoProvider.
    AppLog.L((AppInfoProvider) context);
    initDefaultNetworkClient(context);
    AppLog.n_2 callback = new AppLog.n_2() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void b(long duration, String quitType, JSONObject monitorLog) {
        if (PatchProxy.proxy(new Object[]{new Long(duration), quitType, monitorLog}, this, changeQuickRedirect, false, 135506).isSupported) {
          return;
        }
        // Logs terminate and resets the flag so that the next launch is logged again.
        WapStatLogger.log(context, "monitor", "terminate");
        monitorLaunched = false;
      }

      @Override
      public void c(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 135507).isSupported) {
          return;
        }
        // Example: two launch callbacks with no terminate between them log launch only once.
        if (monitorLaunched) return;
        monitorLaunched = true;
        WapStatLogger.log(context, "monitor", "launch");
      }

      @Override
      public void a(long duration, String quitType, JSONObject monitorLog) {
      }
    };
    // The callback is registered with AppLog only when the DeviceIds redirect does not take the
    // call.
    if (!PatchProxy.proxy(new Object[]{callback}, null, DeviceIds.changeQuickRedirect, true, 122228).isSupported) {
      AppLog.O(callback);
    }
    BuildInfo.initialized = true;
    // If the policy is already agreed the config is applied now; otherwise useLog2InAppLog applies
    // the same config later from the policy listener.
    if (PrivacyPolicyHelper.agreed) {
      DeviceIds.applyConfig(TeaConfigFactory.createConfig());
    } else {
      PrivacyPolicyHelper.INSTANCE.addListener(AppLogInitTask::useLog2InAppLog);
    }
  }


  private static void initAwemeMonitor() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135511).isSupported) {
      return;
    }
    AwemeMonitor.init(GlobalContext.getContext());
    AwemeMonitor.start();
    // Without APM monitoring, drop the main looper's message logging
    if (!SettingsCenter.obtain(AwemeSettingsIncSDK.class).isApmMonitorEnable()) {
      Looper.getMainLooper().setMessageLogging(null);
    }
  }

  private void initExtraParams() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135512).isSupported) {
      return;
    }
    CommonParamsProvider.ExtraParams extraParams = new MinorStatusProvider(this);
    // A provider that is already installed is kept; only the first caller installs one, and any
    // later new instance is discarded.
    if (CommonParamsProvider.extraParams == null) {
      CommonParamsProvider.extraParams = extraParams;
    }
  }


  private void initDefaultNetworkClient(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 135513).isSupported) {
      return;
    }
    NetworkUtils.setAppContext(context);
    NetworkClient.setDefault(new DefaultNetworkClient());
    // Errors while reading release_build are swallowed; when the key is absent, the empty-string
    // default is passed to AppLog.N.
    try {
      PrefsUtils instance = PrefsUtils.getInstance(context);
      AppLog.N(instance.getString("release_build", ""));
    } catch (Exception ignored) {
    }
  }

  private static void useLog2InAppLog() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135514).isSupported) {
      return;
    }
    DeviceIds.applyConfig(TeaConfigFactory.createConfig());
  }

  @Override
  public TaskType type() {
    return TaskType.MAIN;
  }
}
