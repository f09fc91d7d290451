/*
 * Implements IHostApp by forwarding each call to the wrapped host implementation. It registers
 * itself in ServiceLocator as the IHostApp, so lookups receive this wrapper. Every method first
 * passes its arguments, with primitives boxed, and a per-method id to PatchProxy. When a patch
 * reports support, the method returns the patch result cast to its type, or returns early, and the
 * delegate is not called. openWallet is the one exception to plain forwarding: it goes to the
 * SDK's live service instead of the delegate.
 */
package app.accessibility.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.live.challenge.ChallengeModel;
import app.live.challenge.Listener;
import app.live.game.GameCenterService;
import app.live.room2.Callback2;
import app.live.room2.ViewListener;
import app.webview.BindPhoneCallback;
import app.webview.LiveLifeCycleListener;
import app.webview.WebViewHost;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 主app host 的转发
 */
public class HostAppDelegate implements IHostApp {
    /**
     * Patch hook passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host implementation that receives the forwarded calls. A null delegate makes every unpatched
     * forwarding method throw NullPointerException, though openWallet never reads it.
     */
    public IHostApp delegate;

    public HostAppDelegate(IHostApp delegate) {
        this.delegate = delegate;
        // Registration happens inside the constructor, so the wrapper is reachable through
        // ServiceLocator before construction returns.
        ServiceLocator.register(IHostApp.class, this);
    }

    @Override
    public ViewListener avatarBorderController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33893);
        // A patch result of the wrong type fails here with ClassCastException; every
        // value-returning method below uses the same cast.
        if (result.isSupported) {
            return (ViewListener) result.result;
        }
        return delegate.avatarBorderController();
    }

    @Override
    public void centerIconToast(Context context, Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{context, map}, this, changeQuickRedirect, false, 33906).isSupported) {
            return;
        }
        // The map is handed over as is; its keys are not inspected here.
        delegate.centerIconToast(context, map);
    }

    @Override
    public void centerToast(Context context, String content, int duration) {
        // The int duration is boxed with Integer.valueOf because PatchProxy takes an Object array.
        if (PatchProxy.proxy(new Object[]{context, content, Integer.valueOf(duration)}, this, changeQuickRedirect, false, 33888).isSupported) {
            return;
        }
        delegate.centerToast(context, content, duration);
    }

    @Override
    public void checkAndShowGuide(androidx.fragment.app.FragmentActivity context, String mobile, String entry) {
        if (PatchProxy.proxy(new Object[]{context, mobile, entry}, this, changeQuickRedirect, false, 33901).isSupported) {
            return;
        }
        // Both strings are forwarded untouched; the wrapper does no validation.
        delegate.checkAndShowGuide(context, mobile, entry);
    }

    @Override
    public void checkBindHelpShow(androidx.fragment.app.FragmentActivity context, String entry) {
        if (PatchProxy.proxy(new Object[]{context, entry}, this, changeQuickRedirect, false, 33892).isSupported) {
            return;
        }
        delegate.checkBindHelpShow(context, entry);
    }

    @Override
    public WebViewHost createHostWebViewHolder(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 33885);
        if (result.isSupported) {
            return (WebViewHost) result.result;
        }
        return delegate.createHostWebViewHolder(activity);
    }

    @Override
    public void enterRecorderActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 33898).isSupported) {
            return;
        }
        // Starting the activity is left entirely to the delegate.
        delegate.enterRecorderActivity(activity);
    }

    @Override
    public List<Class> getAllLiveActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33900);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The raw List from a patch is cast unchecked, so element types are not verified.
        return delegate.getAllLiveActivity();
    }

    @Override
    public String getAudioAccessibilityServiceName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33904);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Service names are read from the delegate on each call and not stored.
        return delegate.getAudioAccessibilityServiceName();
    }

    @Override
    public String getBgBroadcastServiceName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33876);
        if (result.isSupported) {
            return (String) result.result;
        }
        return delegate.getBgBroadcastServiceName();
    }

    @Override
    public Activity getCurrentActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33882);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        // Forwarded unchanged; this wrapper adds no caching, so each call asks the delegate again.
        return delegate.getCurrentActivity();
    }

    @Override
    public Long getDelayTimeDirect(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 33905);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The key is passed through unchanged, and a null Long from the delegate is returned as
        // null rather than unboxed.
        return delegate.getDelayTimeDirect(key);
    }

    @Override
    public GameCenterService getGameCenterService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33886);
        if (result.isSupported) {
            return (GameCenterService) result.result;
        }
        return delegate.getGameCenterService();
    }

    @Override
    public Class getHostActivity(int type) {
        // The type code is boxed for the patch array and forwarded to the delegate as an int.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 33872);
        if (result.isSupported) {
            return (Class) result.result;
        }
        return delegate.getHostActivity(type);
    }

    @Override
    public Typeface getHostTypeface(int style) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(style)}, this, changeQuickRedirect, false, 33896);
        if (result.isSupported) {
            return (Typeface) result.result;
        }
        return delegate.getHostTypeface(style);
    }

    @Override
    public Class getLiveActivityClass() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33883);
        if (result.isSupported) {
            return (Class) result.result;
        }
        // The raw Class from a patch is returned without checking which activity it names.
        return delegate.getLiveActivityClass();
    }

    @Override
    public Activity getMainActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33873);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return delegate.getMainActivity();
    }

    @Override
    public Map<String, String> getNQEParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33902);
        if (result.isSupported) {
            // A patch result is cast to a raw Map, so its entry types are unchecked.
            return (Map) result.result;
        }
        return delegate.getNQEParams();
    }

    @Override
    public Observable<String> getRecommendHashTag(ChallengeModel challengeModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{challengeModel}, this, changeQuickRedirect, false, 33899);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Returns the delegate's Observable; no scheduler is applied here.
        return delegate.getRecommendHashTag(challengeModel);
    }

    @Override
    public String getRecordServiceName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33894);
        if (result.isSupported) {
            return (String) result.result;
        }
        return delegate.getRecordServiceName();
    }

    @Override
    public String getSessionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33874);
        if (result.isSupported) {
            return (String) result.result;
        }
        return delegate.getSessionId();
    }

    @Override
    public Activity getTopActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33879);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return delegate.getTopActivity();
    }

    @Override
    public Uri getUriForFile(Context context, File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, file}, this, changeQuickRedirect, false, 33875);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        // The context and file go to the delegate, which builds the Uri.
        return delegate.getUriForFile(context, file);
    }

    @Override
    public Boolean isHostPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33877);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns a Boolean object, so a null from a patch or from the delegate passes through
        // without unboxing.
        return delegate.isHostPlaying();
    }

    @Override
    public Callback2 liveCircleView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33903);
        if (result.isSupported) {
            return (Callback2) result.result;
        }
        // The Callback2 comes straight from the delegate for the given context.
        return delegate.liveCircleView(context);
    }

    @Override
    public void openWallet(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 33891).isSupported) {
            return;
        }
        // Does not forward to the delegate. It opens the wallet through the SDK live service with
        // an empty second argument, so the delegate's own openWallet is never used.
        GarviNiaSDKContext.getLiveService().openWallet(activity, "");
    }

    @Override
    public void registerLiveLifeCycleListener(LiveLifeCycleListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 33887).isSupported) {
            return;
        }
        // The listener is passed on as is; this wrapper keeps no list of its own.
        delegate.registerLiveLifeCycleListener(listener);
    }

    @Override
    public Dialog selectHashTag(Context context, ChallengeModel challengeModel, Listener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, challengeModel, listener}, this, changeQuickRedirect, false, 33878);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // The dialog is created by the delegate and returned as is.
        return delegate.selectHashTag(context, challengeModel, listener);
    }

    @Override
    public void sendHostLogEvent(String event, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{event, bundle}, this, changeQuickRedirect, false, 33889).isSupported) {
            return;
        }
        // The event name and Bundle are passed through as is; the Bundle is not copied here.
        delegate.sendHostLogEvent(event, bundle);
    }

    @Override
    public boolean shouldUseScopedStorage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33907);
        if (result.isSupported) {
            // The patch result is unboxed from Boolean, so a patch returning null would throw
            // NullPointerException here; the same holds for startVideoRecordActivity.
            return (Boolean) result.result;
        }
        return delegate.shouldUseScopedStorage();
    }

    @Override
    public void startBindMobileFullFragment(Activity activity, String submitText, String source, BindPhoneCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, submitText, source, callback}, this, changeQuickRedirect, false, 33895).isSupported) {
            return;
        }
        // All four arguments are forwarded in order, callback included, so the delegate decides
        // when the callback is invoked.
        delegate.startBindMobileFullFragment(activity, submitText, source, callback);

    }

    @Override
    public void startBindPhoneDialogFragment(Activity activity, String subTitle, String source, BindPhoneCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, subTitle, source, callback}, this, changeQuickRedirect, false, 33880).isSupported) {
            return;
        }
        // Same pass-through as the full-screen variant, with subTitle in place of submitText.
        delegate.startBindPhoneDialogFragment(activity, subTitle, source, callback);
    }

    @Override
    public boolean startVideoRecordActivity(Activity activity, String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, json}, this, changeQuickRedirect, false, 33890);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return delegate.startVideoRecordActivity(activity, json);
    }

    @Override
    public void systemToast(Context context, String text, int duration) {
        if (PatchProxy.proxy(new Object[]{context, text, Integer.valueOf(duration)}, this, changeQuickRedirect, false, 33897).isSupported) {
            return;
        }
        // The text and duration go to the delegate unchanged.
        delegate.systemToast(context, text, duration);
    }

    @Override
    public void transCloudControlCommand(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 33881).isSupported) {
            return;
        }
        // The JSON object is forwarded without parsing.
        delegate.transCloudControlCommand(jsonObject);
    }

    @Override
    public void centerToast(Context context, String content, int duration, boolean show) {
        // The boolean show is boxed as a Byte, 1 for true and 0 for false, for the PatchProxy
        // argument array.
        if (PatchProxy.proxy(new Object[]{context, content, Integer.valueOf(duration), Byte.valueOf(show ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 33884).isSupported) {
            return;
        }
        // Four-argument overload. The three-argument centerToast forwards separately and does not
        // call this one.
        delegate.centerToast(context, content, duration, show);
    }
}
