/*
 * Host-side operations that the live SDK calls, on top of IBaseHostAction: schemas, urls, browser
 * and Lynx pages, fans chats and groups, Gecko resources, dex image collection, HAR prediction and
 * the OHR service. Each call returns its result directly or through one of the nested callback
 * interfaces. Nothing here is implemented, and no method declares a required calling order.
 */
package com.bytedance.android.livehostapi.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livehostapi.platform.base.IBaseHostAction;
import app.live.Marker;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.fragment.FragmentProvider;
import app.fragment.FragmentTag;
import app.live.sdk.api.platform.ml.inference.PackageCallback;
import app.live.sdk.api.platform.ml.inference.PackageParams;
import app.patch.redirect.RedirectRegistry;
import lib.ui.dialog.ManagerFragment;
import lib.ui.dialog.PermissionCallback;

/**
 * What the live SDK asks of the host app: opening pages and schemas, chats and groups, host
 * tools. The host registers its implementation under this type.
 */
public interface IHostAction extends IBaseHostAction, Marker {
    /**
     * The outcome comes back on a's onError or onSuccess, not as a return value.
     * createGroupConversationForFans and startChat report the same way.
     */
    void addGroupMemberListForFans(String str, String str2, Long l, Long l2, int i, a aVar);

    void checkAndInitSmartOHRServiceHolder();

    void checkForUpdate();

    void checkoutNotification(Context context, String str, String str2, boolean z, int i, String str3, Runnable runnable);

    void clearGeckoFiles();

    int concatVideo(String[] strArr, String str);

    void configForeNoticeResult(boolean z);

    void createGroupConversationForFans(List<Long> list, String str, a aVar);

    FragmentProvider createHostShortVideoFragment(String str);

    void dismissInvitePanel();

    void finishLivePlayActivity();

    RedirectRegistry getColorWeakModelEffectInfo();

    String getGeckoVersionsString();

    /**
     * The HAR getters give the last result in different shapes: one status, a list of statuses, or
     * float scores by name.
     */
    int getLastHarRangeMostStatus(int i, boolean z);

    List<Integer> getLastHarRangeStatus(int i, boolean z);

    Map<String, Float> getLastHarResult();

    int getLastHarStatus();

    Intent getScanQRIntent(Context context);

    void handleFeedKickOut(long j);

    /**
     * The boolean tells whether the schema was handled. handleSchemaWithCallback also takes a
     * JSONObject and reports on e.
     */
    boolean handleSchema(Context context, String str, Bundle bundle);

    boolean handleSchemaWithCallback(Context context, String str, JSONObject jSONObject, e eVar);

    void initJato(Context context);

    void initLynxEnv();

    void initLynxHelium();

    void initSmartOHRServiceHolder();

    void installHook();

    boolean isHarServiceEnable();

    boolean isLiveInPluginMode();

    void onVsCollectStateChange(long j, long j2, boolean z);

    boolean openExternalUrl(Context context, String str, Uri uri);

    void openFeedBack(String str, Context context);

    void openLiveBrowser(String str, Bundle bundle, Context context);

    void openLiveLynx(String str, Bundle bundle, Context context);

    void openUserProfilePage(long j, Map<String, String> map);

    void preloadClass(String str);

    JSONObject queryBusinessInfo(String str);

    /**
     * The boolean return tells whether registration took. unregisterOHRServiceObserver takes no
     * argument, so it cannot name which observer to remove.
     */
    boolean registerOHRServiceObserver(d dVar);

    void requestBlockGc(Context context, int i);

    /**
     * PackageParams and PackageCallback belong to the SDK's ML inference API. The boolean is the
     * implementation's answer to whether the package was run.
     */
    boolean runPackageByBusinessName(String str, String str2, PackageParams aVar, PackageCallback bVar);

    void setDebugWebSocketUrl(String str);

    void setDexImageEnable(boolean z);

    void setupComponent(Fragment fragment, FragmentTag fragmentTag, Room room);

    void showInvitePanel(Context context, Room room, String str, String str2, String str3);

    /**
     * The result of the permission request arrives on the PermissionCallback, not as a return
     * value.
     */
    void showLocationPermissionDialog(Activity activity, PermissionCallback mVar);

    void showStickyToast(Context context, String str, int i);

    void startChat(Context context, String str, int i, a aVar);

    void startDexImageCollect(String str);

    /**
     * Collection is started under a String key, optionally with a long and a flag.
     * stopDexImageCollect takes the same kind of key, plus a flag.
     */
    void startDexImageCollect(String str, long j, boolean z);

    void startDynamic(Context context, long j, Bundle bundle);

    ManagerFragment startGroupManagerFragment(String str, String str2, b bVar, c cVar);

    void startLive(Context context, long j, Bundle bundle);

    void startSmartOHRServiceHolder();

    void startVBoost(int i, int i2);

    void stopDexImageCollect(String str, boolean z);

    void stopSmartOHRServiceHolder();

    void switchToLiveTab(int i, String str);

    boolean triggerHarPredict();

    void unregisterOHRServiceObserver();

    void updateGeckoForAll();

    void webViewDownload(Activity activity, WebView webView, String str, String str2, String str3, String str4, long j, boolean z);

    /** Told the result of creating or joining a chat or group. */
    interface a {
        void onError(int code, String message);

        /**
         * The result is typed Object, so a caller must cast it to whatever the call it passed a to
         * produces.
         */
        void onSuccess(Object result);
    }

    /** Told when the group manager page shows. */
    interface b {
        void a();
    }

    /** Told when the group manager page is dismissed. */
    interface c {
        void a();
    }

    /** Observes the host's smart OHR service. */
    interface d {
    }

    /** Told the result of a schema handled with a callback. */
    interface e {
    }
}
