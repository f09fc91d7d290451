/*
 * Routes an incoming broadcast to every receiver class name listed for its action in a shared
 * static map. For each name, the receiver's real process name picks the path. In the main process,
 * the class is instantiated through the application class loader and its onReceive runs in place.
 * Otherwise, a proxy class named after the process is loaded and sent an explicit broadcast that
 * carries the original intent. Both methods first ask PatchProxy and return early when it reports
 * the call as handled.
 */
package hotupdate.receiver;


import ext.sdk.thanos.common.util.ApkLog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import activity.stub.IncrementComponentManager;
import app.hotupdate.util.PackageInfoUtils;
import app.process.AppEnv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers a broadcast to the target receivers registered for its action.
 * In the main process, deliver to the target receiver directly.
 * In a sub process, delegate to that process's ReceiverProxy.
 */
public class IncrementReceiverProxy extends BroadcastReceiver {
  /**
   * Handle passed to each PatchProxy check; the numeric constant in each call tells the methods
   * apart.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Keyed by intent action, each value lists fully qualified receiver class names; this class only
   * reads it.
   */
  public static Map<String, List<String>> actionReceivers = new HashMap<String, List<String>>();

  public static void deliverToTargetReceiver(Context context, Intent receiverIntent,
      String targetReceiverName) {
    if (PatchProxy.proxy(new Object[]{context, receiverIntent, targetReceiverName}, null,
        changeQuickRedirect, true, 118767).isSupported) {
      return;
    }
    BroadcastReceiver targetReceiver = null;
    try {
      // Each delivery creates a fresh instance through the no-argument constructor, so no receiver
      // state carries over between broadcasts.
      targetReceiver = (BroadcastReceiver) AppEnv.application.getClassLoader()
          .loadClass(targetReceiverName).newInstance();
    } catch (IllegalAccessException e) {
      ApkLog.error("exeTargetReceiverOnReceive fail.", e);
    } catch (InstantiationException e) {
      ApkLog.error("exeTargetReceiverOnReceive fail.", e);
    } catch (ClassNotFoundException e) {
      ApkLog.error("exeTargetReceiverOnReceive fail.", e);
    }

    // If loading or instantiation failed above, targetReceiver is still null here and the
    // broadcast is not delivered to it.
    if (targetReceiver == null) {
      return;
    }
    targetReceiver.onReceive(context, receiverIntent);
  }

  @Override
  public void onReceive(Context context, Intent receiverIntent) {
    if (PatchProxy.proxy(new Object[]{context, receiverIntent}, this, changeQuickRedirect, false,
        118765).isSupported) {
      return;
    }
    for (String targetReceiverName : actionReceivers.get(receiverIntent.getAction())) {
      String processName = PackageInfoUtils.getRealProcessName(
          IncrementComponentManager.getReceiverInfo(targetReceiverName));
      ApkLog.info("IncrementReceiverProxy onReceive : " + targetReceiverName);
      // A process name equal to the package name marks the main process.
      if (processName.equals(AppEnv.application.getPackageName())) {
        // inside main process, deliver to target receiver directly.
        deliverToTargetReceiver(context, receiverIntent, targetReceiverName);
      } else {
        // other process.
        Class receiverProxy = null;
        try {
          // The text after the colon is appended and "thanosP" becomes "P", so process suffix
          // "thanosP1" yields a class ending in "$ReceiverProxyP1".
          receiverProxy = context.getClassLoader().loadClass(
              ("com.bytedance.thanos.hotupdate.comp.receiver.SubProcessReceiverProxy$ReceiverProxy" +
                  processName.split(":")[1]).replace("thanosP", "P"));
        } catch (ClassNotFoundException e) {
          ApkLog.error("load receiverProxy class fail.", e);
        }
        if (receiverProxy == null) {
          // A missing proxy class skips only this receiver; the loop goes on with the rest.
          continue;
        }

        Intent intent = new Intent();
        intent.setClass(context, receiverProxy);
        // The original intent is nested as an extra next to the target class name, under these two
        // keys.
        intent.putExtra("targetIntent", receiverIntent);
        intent.putExtra("targetReceiverName", targetReceiverName);
        context.sendBroadcast(intent);
      }
    }
  }
}
