package com.bytedance.android.livehostapi.foundation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.live.Marker;
import app.live.challenge.ChallengeModel;
import app.live.challenge.Listener;
import app.live.game.GameCenterService;
import app.live.room2.Callback2;
import app.live.room2.ViewListener;
import app.webview.BindPhoneCallback;
import app.webview.LiveLifeCycleListener;
import app.webview.WebViewHost;
import io.reactivex.Observable;

/**
 * What the live SDK asks of the host app itself: its activities, toasts, typefaces, services and
 * lifecycle. The host registers its implementation (app.live.bridge2.HostAppImpl, wrapped by
 * app.accessibility.widget.HostAppDelegate) under this type.
 */
public interface IHostApp extends Marker {
    ViewListener avatarBorderController();

    void centerIconToast(Context context, Map<String, Object> params);

    void centerToast(Context context, String content, int duration);

    void centerToast(Context context, String content, int duration, boolean centered);

    void checkAndShowGuide(FragmentActivity activity, String mobile, String entry);

    void checkBindHelpShow(FragmentActivity activity, String entry);

    WebViewHost createHostWebViewHolder(Activity activity);

    void enterRecorderActivity(Activity activity);

    /** Every activity class that shows a live room. */
    List<Class> getAllLiveActivity();

    String getAudioAccessibilityServiceName();

    String getBgBroadcastServiceName();

    /** The activity in the foreground, or null. */
    Activity getCurrentActivity();

    Long getDelayTimeDirect(String key);

    GameCenterService getGameCenterService();

    Class getHostActivity(int type);

    Typeface getHostTypeface(int style);

    Class getLiveActivityClass();

    Activity getMainActivity();

    Map<String, String> getNQEParams();

    Observable<String> getRecommendHashTag(ChallengeModel challengeModel);

    String getRecordServiceName();

    String getSessionId();

    /** The top activity of the app's task, or null. */
    Activity getTopActivity();

    Uri getUriForFile(Context context, File file);

    /** Whether the host is playing media of its own (then the room starts muted). */
    Boolean isHostPlaying();

    Callback2 liveCircleView(Context context);

    void openWallet(Activity activity);

    void registerLiveLifeCycleListener(LiveLifeCycleListener listener);

    Dialog selectHashTag(Context context, ChallengeModel challengeModel, Listener listener);

    void sendHostLogEvent(String event, Bundle params);

    boolean shouldUseScopedStorage();

    void startBindMobileFullFragment(Activity activity, String submitText, String source, BindPhoneCallback callback);

    void startBindPhoneDialogFragment(Activity activity, String subTitle, String source, BindPhoneCallback callback);

    boolean startVideoRecordActivity(Activity activity, String json);

    void systemToast(Context context, String text, int duration);

    void transCloudControlCommand(JSONObject command);
}
