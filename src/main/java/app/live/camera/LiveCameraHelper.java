/*
 * Static checks that make camera decisions from live settings: whether camera talk is on, which
 * camera value to use, and whether the device score allows camera effects. resolveCameraValue
 * builds on isCameraTalkEnabled. Each method first hands the call to PatchProxy and returns its
 * result if the call is supported.
 */
package app.live.camera;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.prefs.LiveSettingKeys2;
import app.live.device.DeviceScoreHelper;

public final class LiveCameraHelper {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean isCameraTalkEnabled(boolean isPortrait, boolean isFenneVan) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0),
        new Byte(isFenneVan ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 56883);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    // Portrait needs only isFenneVan; landscape also needs VIDEO_TALK_SUPPORT_CAMERA to equal 2.
    if (isPortrait) {
      return isFenneVan;
    } else {
      return isFenneVan && LiveSettingKeys.VIDEO_TALK_SUPPORT_CAMERA.getValue() == 2;
    }
  }

  public static int resolveCameraValue(int cameraValue, boolean isPortrait) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(cameraValue),
        new Byte(isPortrait ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 56884);
    if (proxyResult.isSupported) {
      return (int)proxyResult.result;
    }
    // The remembered value replaces cameraValue only when remembering is on and a positive value
    // is stored. isCameraTalkEnabled(false, isPortrait) must also hold, which takes its landscape
    // branch and so needs isPortrait true and VIDEO_TALK_SUPPORT_CAMERA equal to 2.
    if (LiveConfigSettingKeys.VIDEO_TALK_REMEMBER_CAMERA.getValue()
        && LiveSettingKeys2.VIDEO_TALK_OPENED_CAMERA.getValue() > 0
        && isCameraTalkEnabled(false, isPortrait)) {
      return LiveSettingKeys2.VIDEO_TALK_OPENED_CAMERA.getValue();
    }
    return cameraValue;
  }

  public static boolean isCameraEffectSupported() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56885);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    float audioLevel =
        DeviceScoreHelper.getDeviceScore(false);
    // True when the score is not positive or is at least the configured value. With a value of 6,
    // scores 0, 6 and 7.5 give true, and 4 gives false.
    return !(audioLevel > 0)
        || !(audioLevel < LiveConfigSettingKeys.VIDEO_CAMERA_EFFECT_SCORE.getValue());
  }
}
