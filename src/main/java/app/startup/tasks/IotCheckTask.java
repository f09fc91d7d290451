/*
 * Reports an IoT identifier once device ids are known. run only registers reportIotId as a
 * listener; the listener picks the vehicle VIN or falls back to the device id, stores it as a
 * common request parameter, and then calls the status check API. flavorApp limits the task to two
 * ChannelConfig channels, and the task runs at BOOT_FINISH.
 */
package app.startup.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.api.CarplayCheckStatusApi;

import app.config5.BaseApplication;
import app.config5.ChannelConfig;
import app.flavor.FlavorFilter;
import app.flavor.StartupTask;
import app.flavor.TaskType;
import app.vehicle.VinProvider;
import app.common.CommonParamsProvider;

public class IotCheckTask extends StartupTask {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final void reportIotId(String deviceId, String installId) {
    if (PatchProxy.proxy(new Object[]{deviceId, installId}, this, changeQuickRedirect, false, 135585).isSupported) {
      return;
    }
    PatchProxyResult vinResult = PatchProxy.proxy(new Object[0], null, VinProvider.changeQuickRedirect, true, 128576);
    String result;
    if (vinResult.isSupported) {
      result = (String) vinResult.result;
    } else {
      // Requires the application to be a BaseApplication; the VIN is logged before use.
      result = ((BaseApplication) AwemeApplication.getApplication()).getVIN();
      Logger.i("VIN_Code", "VIN result: " + result);
    }
    // Example: a null or empty VIN makes aweme_iot_id the device id, while a non-empty VIN is used
    // as it is.
    CommonParamsProvider.putCommonParam("aweme_iot_id", TextUtils.isEmpty(result) ? AwemeApplication.getInstance().getDeviceId() : result);
    // Any exception from the status check is printed and dropped, so it does not leave the
    // listener.
    try {
      CarplayCheckStatusApi.iotCheckStatus();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public FlavorFilter flavorApp() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135584);
    if (result.isSupported) {
      return (FlavorFilter) result.result;
    }
    // This task runs only in the car makers' flavors (greatwall, hozon), whose cars have a VIN.
    return ChannelConfig.greatwallChannel.extend(ChannelConfig.hozonChannel);
  }

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 135583).isSupported) {
      return;
    }
    AwemeApplication.getInstance().registerDidAvailableListener(this::reportIotId);
  }

  @Override
  public TaskType type() {
    return TaskType.BOOT_FINISH;
  }
}
