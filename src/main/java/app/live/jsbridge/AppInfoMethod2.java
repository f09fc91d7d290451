/*
 * Answers a JS bridge call from a WebView with details about the host app, the device and the
 * current live room. invoke gathers version, network, orientation, user and screen data into a
 * DeviceInfoParams. It logs part of that data through monitorAppInfo and then returns the object
 * with finishWithResult. The reported orientation depends on isInBlackList, which matches the
 * WebView's current URL against a blacklist setting that is loaded on first use and kept in the
 * blackListConfig field.
 */
package app.live.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.AppLog;

import app.live.config.BlackListConfig;
import app.monitor.MonitorReporter;
import app.core.ServiceLocator;
import app.live.interact.DeviceInfoParams;
import app.live.interact.InteractMethod;
import app.live.feature.LiveFeatureFlags;
import app.common.util.ScreenUtils3;
import app.common.util.ScreenUtils2;
import app.logging.LogUtils;
import jsbridge.permission.BridgeContext;
import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class AppInfoMethod2 extends InteractMethod {
    public WebView webView;
    /**
     * Filled from the LIVE_PAD_WEB_BLACK_LIST setting the first time isInBlackList needs it, then
     * reused. While the setting yields null, the field stays null and the setting is read again on
     * the next call.
     */
    public BlackListConfig blackListConfig = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppInfoMethod2(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void invoke(JSONObject arg, BridgeContext context) {
        // Each method first asks PatchProxy whether the call is handled elsewhere. If it is, the
        // method returns without running its own body.
        if (PatchProxy.proxy(new Object[]{arg, context}, this, changeQuickRedirect, false, 72267).isSupported) return;
        DeviceInfoParams deviceInfo = new DeviceInfoParams();
        IHostContext hostContext = ServiceLocator.getService(IHostContext.class);
        deviceInfo.appName = hostContext.appName();
        deviceInfo.aid = String.valueOf(hostContext.appId());
        String versionName = hostContext.getVersionName();
        // When the host reports an empty version name, the version code is used instead, and that
        // value fills both appVersion and versionCodeNum.
        if (TextUtils.isEmpty(versionName)) versionName = hostContext.getVersionCode();
        deviceInfo.appVersion = versionName;
        deviceInfo.versionCode = hostContext.getVersionCode();
        deviceInfo.versionCodeNum = versionName;
        deviceInfo.netType = NetworkUtils.getNetworkAccessType(hostContext.context());
        Context appContext = context.context;
        // A context that is not an Activity always reports vertical.
        String str = "vertical";
        if (appContext instanceof Activity) {
            final Activity activity = (Activity) appContext;
            // The portrait request (value 1) maps to vertical, and any other requested orientation
            // maps to horizontal.
            String orientation = activity.getRequestedOrientation() == 1 ? "vertical" : "horizontal";
            LogUtils.info("app info", "request orientation :" + activity.getRequestedOrientation());
            LiveFeatureFlags.isLiveNavEnabled();
            // Pages on the blacklist keep the requested orientation
            if (!isInBlackList()) {
                // Outside the blacklist the actual screen state decides. For example, a portrait
                // request on a landscape screen reports horizontal here, while a blacklisted page
                // in the same state reports vertical.
                if (ScreenUtils3.isLandscape(activity)) {
                    str = "horizontal";
                }
                orientation = str;
            }
            str = orientation;
        }
        deviceInfo.orientation = str;
        deviceInfo.deviceId =  AppLog.r();
        deviceInfo.userId =  LiveUtils.currentUserIdString(ServiceLocator.getService(IUserService.class));
        deviceInfo.secUserId = ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecUid();
        // Width and height are sent to the page in dp, while monitorAppInfo logs the raw pixel
        // values.
        deviceInfo.screenWidth = ScreenUtils2.pxToDp( ScreenUtils2.getSystemScreenWidth());
        deviceInfo.screenHeight = ScreenUtils2.pxToDp(ScreenUtils2.getSystemScreenHeight());
        deviceInfo.updateVersionCode = String.valueOf(hostContext.getUpdateVersionCode());
        deviceInfo.webcastSdkVersion = String.valueOf(2380);
        Room currentRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        // startTime keeps its default when no room is current.
        if (currentRoom != null) {
            deviceInfo.startTime = currentRoom.getCreateTime();
        }
        deviceInfo.code = DeviceInfoParams.DeviceStatusCode.Success;
        // The result is logged and reported before it is handed back to the page.
        monitorAppInfo(deviceInfo);
        finishWithResult(deviceInfo);
    }

    public final boolean isInBlackList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72266);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebView webView = this.webView;
        // Without a WebView or a loaded URL nothing can match, so the page counts as not
        // blacklisted.
        if (webView != null && webView.getUrl() != null) {
            if (this.blackListConfig == null) {
                this.blackListConfig = LiveConfigSettingKeys.LIVE_PAD_WEB_BLACK_LIST.getValue();
            }
            BlackListConfig blackListConfig2 = this.blackListConfig;
            boolean z = false;
            // A missing or empty list also means the page is not blacklisted.
            if (blackListConfig2 == null || blackListConfig2.blackList == null || this.blackListConfig.blackList.size() == 0) {
                return false;
            }
            String url = this.webView.getUrl();
            Iterator<String> it2 = this.blackListConfig.blackList.iterator();
            while (true) {
                if (it2.hasNext()) {
                    // Entries match as substrings anywhere in the URL, so the first entry the URL
                    // contains ends the loop with true.
                    if (url.contains(it2.next())) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            return z;
        }
        return false;
    }

    private void monitorAppInfo(DeviceInfoParams deviceInfoParams) {
        if (!PatchProxy.proxy(new Object[]{deviceInfoParams}, this, changeQuickRedirect, false, 72265).isSupported) {
            HashMap hashMap = new HashMap();
            hashMap.put("orientation", deviceInfoParams.orientation);

            LiveFeatureFlags.isLiveNavEnabled();
            hashMap.put("pad_ab", String.valueOf(true));

            // Runs the blacklist check a second time and may reuse the config that invoke already
            // cached.
            hashMap.put("black_list", String.valueOf(isInBlackList()));
            hashMap.put("width", String.valueOf(ScreenUtils2.getSystemScreenWidth()));
            hashMap.put("height", String.valueOf(ScreenUtils2.getSystemScreenHeight()));
            LogUtils.info("AppInfoMethod", "monitorAppInfo: "+ hashMap.toString());
            // The map is sent under a fixed event name with status 0.
            MonitorReporter.report("garvinia_app_info_status", 0, hashMap);
        }
    }
}
