/*
 * Builds one device string by joining the telephony device id, the secure Android ID and the Wi-Fi
 * MAC address, and caches it in a static field of DownloadUtils. Each telephony and Wi-Fi lookup
 * first goes through a patch proxy. When no patch handles it, the real call runs only if the
 * privacy flag is set. Otherwise an exception is thrown and caught, so that part is left out. The
 * whole method holds the DownloadUtils class lock, so concurrent callers wait for one another and
 * then see any cached value.
 */
package app.download;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.patch6.PatchHolder;
import app.patch6.PrivacyPolicyHelper;
import app.util.DownloadUtils;

public class DeviceInfoProvider implements DeviceInfoSource {

    @Override
    public String getDeviceInfo(Context context) {
        synchronized (DownloadUtils.class) {
            // An empty cached string counts as not cached, so a result with no parts is rebuilt on
            // every call.
            if (!TextUtils.isEmpty(DownloadUtils.sCachedDeviceInfo)) {
                return DownloadUtils.sCachedDeviceInfo;
            }
            String info = null;
            // With a null context nothing is looked up or cached, and null is returned.
            if (context != null) {
                StringBuilder result = new StringBuilder();
                String deviceId = null;
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], tm,
                            PatchHolder.changeQuickRedirect, false, 138047);
                    // When the proxy reports isSupported, its result is used as the device id and
                    // getDeviceId is never called.
                    if (proxyResult.isSupported) {
                        deviceId = (String) proxyResult.result;
                    } else {
                        if (!PrivacyPolicyHelper.agreed) {
                            throw new IllegalArgumentException("getDeviceId Privacy policy has not been agreed!");
                        }
                        deviceId = tm.getDeviceId();
                    }
                } catch (Throwable e) {
                    if (Logger.debug()) {
                        Logger.e("DeviceUtils", e.getMessage());
                    }
                    deviceId = null;
                }
                // The Android ID is read with no proxy and no privacy check.
                String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String macAddress = null;
                // Connection info and MAC address share one try block, so a failure at either step
                // leaves macAddress null.
                try {
                    WifiManager m = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    PatchProxyResult infoResult = PatchProxy.proxy(new Object[0], m,
                            PatchHolder.changeQuickRedirect, false, 138055);
                    WifiInfo wi;
                    if (infoResult.isSupported) {
                        wi = (WifiInfo) infoResult.result;
                    } else {
                        if (!PrivacyPolicyHelper.agreed) {
                            throw new IllegalArgumentException("getConnectionInfo Privacy policy has not been agreed!");
                        }
                        wi = m.getConnectionInfo();
                    }
                    PatchProxyResult macResult = PatchProxy.proxy(new Object[0], wi,
                            PatchHolder.changeQuickRedirect, false, 138065);
                    if (macResult.isSupported) {
                        macAddress = (String) macResult.result;
                    } else {
                        if (!PrivacyPolicyHelper.agreed) {
                            throw new IllegalArgumentException("getMacAddress Privacy policy has not been agreed!");
                        }
                        macAddress = wi.getMacAddress();
                    }
                } catch (Throwable e) {
                    if (Logger.debug()) {
                        Logger.e("DeviceUtils", e.getMessage());
                    }
                }
                // Parts are appended with no separator in the order device id, Android ID, MAC.
                // For example, with no device id the result is the Android ID followed directly by
                // the MAC.
                if (!TextUtils.isEmpty(deviceId)) {
                    result.append(deviceId);
                }
                if (!TextUtils.isEmpty(androidID)) {
                    result.append(androidID);
                }
                if (!TextUtils.isEmpty(macAddress)) {
                    result.append(macAddress);
                }
                info = result.toString();
                DownloadUtils.sCachedDeviceInfo = info;
            }
            return info;
        }
    }
}
