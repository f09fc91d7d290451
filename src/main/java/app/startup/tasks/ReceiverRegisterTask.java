/*
 * Registers broadcast receivers on the Application as a background task, queued by AppInitTask.
 * run registers one SessionExpireReceiver for the session_expire and login_invalid actions, and an
 * EventReceiver for VIEW intents using the flavor's scheme. registerReceiverSafely carries Lancet
 * proxy annotations aimed at registerReceiver on Context, and wraps each registration in
 * ReceiverRegisterCrashOptimizer handling.
 */
package app.startup.tasks;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ads.guide.SessionExpireReceiver;
import app.ads.flavor.PlatformFlavor;
import app.event.receiver.EventReceiver;
import app.flavor.StartupTask;
import app.flavor.TaskType;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

public class ReceiverRegisterTask extends StartupTask {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final Application application;

  /**
   * The AppInitTask argument is not stored; only the Application is kept.
   */
  public ReceiverRegisterTask(AppInitTask task, Application application) {
    this.application = application;
  }

  @Proxy("registerReceiver")
  @TargetClass(value = "android.content.Context", scope = Scope.ALL_SELF)
  @Skip({
      "com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer",
      "com.bytedance.tools.wrangler.Wrangler",
      "com.bytedance.tools.codelocator.CodeLocator"
  })
  public static Intent registerReceiverSafely(Application application, BroadcastReceiver receiver, IntentFilter filter) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{receiver, filter}, application, ReceiverRegisterLancet.changeQuickRedirect, false, 117998);
    if (result.isSupported) {
      return (Intent) result.result;
    }

    // When the optimizer's fix mode is on, its receiver fix runs before each registration.
    if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
      ReceiverRegisterCrashOptimizer.doHWReceiverFix();
    }
    try {
      // With the handler option on, onReceive runs on sReceiverHandler; the null permission means
      // senders need no permission.
      if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
        return application.registerReceiver(receiver, filter, null, ReceiverRegisterLancet.sReceiverHandler);
      } else {
        return application.registerReceiver(receiver, filter);
      }
    } catch (Exception e) {
      // On failure the optimizer's own registration is used when fix mode is on; otherwise the
      // exception is rethrown.
      if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
        return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
      } else {
        throw e;
      }
    }
  }


  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 135573).isSupported) {
      return;
    }
    SessionExpireReceiver receiver = new SessionExpireReceiver();
    // The same receiver instance handles both actions through two separate registrations.
    registerReceiverSafely(application, receiver, new IntentFilter("session_expire"));
    registerReceiverSafely(application, receiver, new IntentFilter("login_invalid"));
    // The filter declares VIEW with the DEFAULT and BROWSABLE categories and accepts only data
    // whose scheme is PlatformFlavor.schemePrefix.
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addCategory(Intent.CATEGORY_BROWSABLE);
    filter.addDataScheme(PlatformFlavor.schemePrefix);
    registerReceiverSafely(application, new EventReceiver(), filter);
  }

  @Override
  public TaskType type() {
    return TaskType.BACKGROUND;
  }
}
