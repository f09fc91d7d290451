/*
 * Implements the host-side action interface that the live module calls back into. Most methods are
 * empty or return fixed defaults. A few route requests to app screens: web and Lynx pages through
 * LiveWebViewActivity, user profiles through RouterHub, the live player, a toast and a
 * location-permission check. Each method with a body first calls PatchProxy.proxy with the shared
 * static changeQuickRedirect and its own id. When the returned result reports isSupported, the
 * local body is skipped and the proxy's result is used instead. No other state is kept, so calls
 * may come in any order.
 */
package app.live.bridge2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.location.LocationHelper;
import app.link.uri.RouterHub;
import app.live.sdk.api.platform.ml.inference.PackageCallback;
import app.live.sdk.api.platform.ml.inference.PackageParams;
import app.fragment.FragmentProvider;
import app.fragment.FragmentTag;
import app.patch.redirect.RedirectRegistry;
import app.common.util.ToastUtils;
import app.live.LiveWebViewActivity;
import app.hybrid.open.HybridOpener;
import app.hybrid.param3.WebHybridParam;
import lib.ui.dialog.ManagerFragment;
import lib.ui.dialog.PermissionCallback;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HostActionImpl implements IHostAction {
  /**
   * Passed to every PatchProxy.proxy call in this class; whatever redirect it holds decides, per
   * call, whether the local body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void addGroupMemberListForFans(String str, String str2, Long l, Long l2, int i,
                                        IHostAction.a aVar) {
  }

  @Override
  public void checkAndInitSmartOHRServiceHolder() {
  }

  @Override
  public void checkForUpdate() {
  }

  @Override
  public void checkoutNotification(Context context, String str, String str2, boolean z, int i, String str3,
                                   Runnable runnable) {
  }

  @Override
  public void clearGeckoFiles() {
  }

  @Override
  public int concatVideo(String[] strArr, String str) {
    return 0;
  }

  @Override
  public void configForeNoticeResult(boolean z) {
  }

  @Override
  public void createGroupConversationForFans(List<Long> list, String str, IHostAction.a aVar) {
  }

  @Override
  public FragmentProvider createHostShortVideoFragment(String str) {
    return null;
  }

  @Override
  public void dismissInvitePanel() {
  }

  @Override
  public void finishLivePlayActivity() {
  }

  @Override
  public RedirectRegistry getColorWeakModelEffectInfo() {
    return null;
  }

  @Override
  public String getGeckoVersionsString() {
    return "";
  }

  @Override
  public int getLastHarRangeMostStatus(int i, boolean z) {
    return -2;
  }

  @Override
  public List<Integer> getLastHarRangeStatus(int i, boolean z) {
    // The boolean travels in the argument array as a byte, 1 for true and 0 for false.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12471);
    if (proxy.isSupported) {
      return (List) proxy.result;
    }
    // Without a redirect this always reports no range statuses.
    return Collections.emptyList();
  }

  @Override
  public Map<String, Float> getLastHarResult() {
    return null;
  }

  @Override
  public int getLastHarStatus() {
    return -2;
  }

  @Override
  public Intent getScanQRIntent(Context context) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12472);
    if (proxy.isSupported) {
      return (Intent) proxy.result;
    }
    // A bare Intent with no action or component, so resolving it finds no scanner screen.
    return new Intent();
  }

  @Override
  public void handleFeedKickOut(long j) {
  }

  @Override
  public boolean handleSchema(Context context, String str, Bundle bundle) {
    return false;
  }

  @Override
  public boolean handleSchemaWithCallback(Context context, String str, JSONObject jSONObject, IHostAction.e eVar) {
    return false;
  }

  @Override
  public void initJato(Context context) {
  }

  @Override
  public void initLynxEnv() {
  }

  @Override
  public void initLynxHelium() {
  }

  @Override
  public void initSmartOHRServiceHolder() {
  }

  @Override
  public void installHook() {
  }

  @Override
  public boolean isHarServiceEnable() {
    return false;
  }

  @Override
  public boolean isLiveInPluginMode() {
    return false;
  }

  @Override
  public void onVsCollectStateChange(long j, long j2, boolean z) {
  }

  @Override
  public boolean openExternalUrl(Context context, String str, Uri uri) {
    return false;
  }

  @Override
  public void openFeedBack(String str, Context context) {
  }

  @Override
  public void openLiveBrowser(String str, Bundle bundle, Context context) {
    // The bundle must be non-null, because it is written to before the intent is built, and those
    // writes stay visible to the caller.
    if (!PatchProxy.proxy(new Object[]{str, bundle, context}, this, changeQuickRedirect, false, 12462).isSupported) {
      Intent intent = new Intent(context, LiveWebViewActivity.class);
      bundle.putString("url", str);
      bundle.putBoolean("show_progress", false);
      // The browser page reads its url and options from the page params (as openWithVo gives them).
      if (!bundle.containsKey("hybrid_pop_vo")) {
        // The second argument is passed as null, and the returned param may itself be null, which
        // the next line guards.
        WebHybridParam webParam = HybridOpener.openH5Fullscreen(str, null, bundle);
        bundle.putParcelable("hybrid_web_vo", webParam);
        // A null value is still stored under the key, so a later call with this same bundle skips
        // building the params again.
        bundle.putParcelable("hybrid_pop_vo", webParam == null ? null : webParam.getCommonHybridParam());
      }
      // Type 1 marks a browser page for LiveWebViewActivity, while openLiveLynx sends type 2.
      intent.putExtra("intent_type", 1);
      intent.putExtras(bundle);
      // A missing request_code reads as 0, which means no result is expected.
      int i = bundle.getInt("request_code", 0);

      // A result is only requested when the code is nonzero and the context is an Activity. For
      // example, code 5 from an Activity calls startActivityForResult with 5, while code 5 from an
      // application context starts plainly and drops the code.
      if (i == 0 || !(context instanceof Activity)) {
        if (!(context instanceof Activity)) {
          // Android requires NEW_TASK when an activity is started from a non-Activity context.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
      } else {
        ((Activity) context).startActivityForResult(intent, i);
      }

    }
  }

  @Override
  public void openLiveLynx(String str, Bundle bundle, Context context) {
    if (!PatchProxy.proxy(new Object[]{str, bundle, context}, this, changeQuickRedirect, false, 12464).isSupported) {
      Intent intent = new Intent(context, LiveWebViewActivity.class);
      // Unlike openLiveBrowser, no request code or hybrid params are handled here; only the url
      // and the caller's extras are passed.
      bundle.putString("url", str);
      intent.putExtra("intent_type", 2);
      intent.putExtras(bundle);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }
  }

  @Override
  public void openUserProfilePage(long j, Map<String, String> map) {
    if (!PatchProxy.proxy(new Object[]{Long.valueOf(j), map}, this, changeQuickRedirect, false, 12465).isSupported) {
      RouterHub.getRouter().open(AwemeApplication.getInstance().getCurrentActivity(), "aweme://user/profile/carplay/" + j);
    }
  }

  @Override
  public void preloadClass(String str) {
  }

  @Override
  public JSONObject queryBusinessInfo(String str) {
    return null;
  }

  @Override
  public boolean registerOHRServiceObserver(IHostAction.d dVar) {
    return true;
  }

  @Override
  public void requestBlockGc(Context context, int i) {
  }

  @Override
  public boolean runPackageByBusinessName(String str, String str2, PackageParams aVar, PackageCallback bVar) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, aVar, bVar}, this, changeQuickRedirect, false, 12469);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    // jSONObject is the reply envelope, and jSONObject2 is the strategy nested inside it.
    JSONObject jSONObject = new JSONObject();
    JSONObject jSONObject2 = new JSONObject();
    if (TextUtils.equals(str, "aweme_live_loss_predict")) {
      // A second proxy check guards the strategy fill; if a redirect handles it, these puts are
      // skipped and the strategy is whatever that redirect leaves.
      if (!PatchProxy.proxy(new Object[]{jSONObject2}, this, changeQuickRedirect, false, 12470).isSupported) {
        try {
          jSONObject2.put("type", 0);
          jSONObject2.put("quit_room", 0);
          // The keys are type 0, quit_room 0 and range_sec 300.
          jSONObject2.put("range_sec", 300);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    } else if (TextUtils.equals(str, "aweme_live_super_resolution") && !PatchProxy.proxy(new Object[]{jSONObject2}, this, changeQuickRedirect, false, 12463).isSupported) {
      // The super-resolution branch folds the same nested proxy check into its condition and sets
      // type 0 and super_resolution 1.
      try {
        jSONObject2.put("type", 0);
        jSONObject2.put("super_resolution", 1);
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    // Any business name other than the two above gets an empty strategy "{}" but is still reported
    // with code 0.
    try {
      jSONObject.put("code", 0);
      jSONObject.put("message", "inference succeeded!");
      jSONObject.put("strategy", jSONObject2);
    } catch (JSONException e3) {
      e3.printStackTrace();
    }
    // bVar must be non-null, since the callback runs synchronously on the caller's thread before
    // this method returns. It receives str2, status 0, the envelope string (for example
    // {"code":0,"message":"inference succeeded!","strategy":{"type":0,"super_resolution":1}}),
    // null and an empty JSONObject.
    bVar.onResult(str2, 0, jSONObject.toString(), null, new JSONObject());
    // Returns true for every business name once the callback has run.
    return true;
  }

  @Override
  public void setDebugWebSocketUrl(String str) {
  }

  @Override
  public void setDexImageEnable(boolean z) {
  }

  @Override
  public void setupComponent(Fragment fragment, FragmentTag fragmentTag, Room room) {
  }

  @Override
  public void showInvitePanel(Context context, Room room, String str, String str2, String str3) {
  }

  @Override
  public void showLocationPermissionDialog(Activity activity, PermissionCallback mVar) {
    if (!PatchProxy.proxy(new Object[]{activity, mVar}, this, changeQuickRedirect, false, 12467).isSupported) {
      // Only the activity is handed to LocationHelper.
      LocationHelper.INSTANCE.ensureLocationPermission(activity);
    }
  }

  @Override
  public void showStickyToast(Context context, String str, int i) {
    if (!PatchProxy.proxy(new Object[]{context, str, Integer.valueOf(i)}, this, changeQuickRedirect, false, 12466).isSupported) {
      // The int argument is passed through as the toast duration.
      ToastUtils.showToastWithContextDuration(context, str, i);
    }
  }

  @Override
  public void startChat(Context context, String str, int i, IHostAction.a aVar) {
  }

  @Override
  public void startDexImageCollect(String str) {
  }

  @Override
  public void startDexImageCollect(String str, long j, boolean z) {
  }

  @Override
  public void startDynamic(Context context, long j, Bundle bundle) {
  }

  @Override
  public ManagerFragment startGroupManagerFragment(String str, String str2, IHostAction.b bVar, IHostAction.c cVar) {
    return null;
  }

  @Override
  public void startLive(Context context, long j, Bundle bundle) {
    if (!PatchProxy.proxy(new Object[]{context, Long.valueOf(j), bundle}, this, changeQuickRedirect, false, 12468).isSupported) {
      // Room id and extras go to the live player unchanged; any defaulting happens inside
      // startLivePlayer.
      LivePlayerActivity.Companion.startLivePlayer(context, j, bundle);
    }
  }

  @Override
  public void startSmartOHRServiceHolder() {
  }

  @Override
  public void startVBoost(int i, int i2) {
  }

  @Override
  public void stopDexImageCollect(String str, boolean z) {
  }

  @Override
  public void stopSmartOHRServiceHolder() {
  }

  @Override
  public void switchToLiveTab(int i, String str) {
  }

  @Override
  public boolean triggerHarPredict() {
    // With this, HAR prediction never reports that it was triggered, which matches
    // isHarServiceEnable returning false.
    return false;
  }

  @Override
  public void unregisterOHRServiceObserver() {
  }

  @Override
  public void updateGeckoForAll() {
  }

  @Override
  public void webViewDownload(Activity activity, WebView webView, String str, String str2,
                               String str3, String str4, long j, boolean z) {
  }
}
