/*
 * Implements the IHostBusiness host interface and registers itself with ServiceLocator when
 * constructed, so other code can look it up through that locator. Most methods return a fixed
 * answer (false, true, 0, -1, null or an empty string), do nothing, or invoke the supplied
 * callback at once on the caller's thread. Only a few do real work: websocket connections are
 * delegated to WebsocketFactory, recommended emojis come from EmojiManager, and layout requests
 * inflate views directly or reuse a preloaded view from RedirectHolder. The class keeps no fields,
 * so calls do not depend on each other's order; construction is the only step that must come
 * first.
 */
package app.live.bridge2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.depend.floatwindow.FloatWindowContext;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.live.recharge2.Sticker;
import live.marker.RoomMarker;
import app.live.chat.ChatCallback;
import app.live.chat.ChatMarker;
import live.antiaddiction.AntiAddictionPatchHolder;
import live.antiaddiction.AntiAddictionStateHolder;
import app.room.minimize.RoomController;
import live.emoji.EmojiItem;
import app.live.sdk.host.business.model.poi.PoiInfo;
import app.live.sdk.host.business.model.poi.PoiSearchParams;
import live.publish.ActionCallback;
import live.publish.CompletionCallback;
import live.publish.LivePublishModel;
import live.publish.LiveQuickPublishModel;
import live.publish.ResultCallback;
import app.common.util.ToastUtils;
import live.base.holder.RedirectHolder;
import app.core.ServiceLocator;
import app.live.sdk.plugin.hostapi.StickerGameStateListener;
import app.live.sdk.plugin.hostapi.StickerMobHelper;
import app.live.sdk.plugin.hostapi.depend.AntiAddictionObserver;
import app.live.sdk.plugin.hostapi.depend.ChallengeStatus;
import app.live.sdk.plugin.hostapi.depend.DialogCallback;
import app.live.sdk.plugin.hostapi.depend.DialogListener;
import app.live.sdk.plugin.hostapi.depend.PixelLoopProcessor;
import app.live.sdk.plugin.hostapi.depend.PoiSelectListener;
import app.live.sdk.plugin.hostapi.depend.StickerFilter;
import app.tracking.Tag;
import app.emoji.EmojiManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Pair;

/**
 * Has no state of its own; every result is computed or fixed per call, so repeated calls with the
 * same arguments behave the same way.
 */
public class HostBusinessImpl implements IHostBusiness {

    public HostBusinessImpl(){
        // Registration happens inside the constructor, so ServiceLocator can resolve IHostBusiness
        // to this instance only once the object has been built.
        ServiceLocator.register(IHostBusiness.class, this);
    }

    @Override
    public void addStickersWithModel(@NonNull AppCompatActivity fragmentHost, @NonNull Sticker sticker, @NonNull FrameLayout frameLayout, boolean enable, boolean needApply) {

    }

    @Override
    public void checkImportVideo(@NonNull Context context, @NonNull LivePublishModel model, @NonNull ResultCallback callback) {
        // The callback receives true synchronously, before this method returns, so callers go on
        // as if the import check passed without any check being made.
        callback.onResult(true);
    }

    @NonNull
    @Override
    public Boolean checkStartInAvCallFloatWindow() {
        // Returns a boxed Boolean rather than a primitive, and it is never null, which matches the
        // @NonNull contract.
        return false;
    }

    @NonNull
    @Override
    public Boolean checkWatchInAvCallFloatWindow() {
        return false;
    }

    @Override
    public boolean checkLynxPlugin() {
        // Always true, so callers treat the plugin check as passed.
        return true;
    }

    @Override
    public void changeAntiAddictionStatus(@NonNull Boolean isTeenModel, @Nullable Boolean editEnableStatus) {

    }

    @Override
    public void commitLiveLayouts(int inflaterId, @NonNull Activity activity, @NonNull String nitaTag, @NonNull LifecycleOwner moduleName, @Nullable LayoutInflater inflater) {

    }

    @Override
    public void commitPreloadLiveLayoutsWithoutActivity(int inflaterId, @NonNull String activityName, int activityHashCode, @NonNull Context context, int nitaTag, @NonNull LayoutInflater inflater) {

    }

    @NonNull
    @Override
    public ChatMarker connectWebsocket(@NonNull Context context, @NonNull String url, @NonNull ChatCallback callback) {
        // Explicit nulls take create()'s defaults: ping every 10 s, retry on, 3 attempts.
        return WebsocketFactory.Factory.create(context, url, callback, null, null, null);
    }

    /**
     * Sets up the connection in exactly the same way as the three-argument overload, so the result
     * does not depend on chatFramesMaxSize.
     */
    @NonNull
    @Override
    public ChatMarker connectWebsocket(@NonNull Context context, @NonNull String url, @NonNull ChatCallback callback, @Nullable Long chatFramesMaxSize) {
        // create() takes no frame size, so chatFramesMaxSize is not passed on; pingInterval, retry
        // and retryTimes take their defaults.
        return WebsocketFactory.Factory.create(context, url, callback, null, null, null);
    }

    @Override
    public int concatVideo(@NonNull String[] videoList, @NonNull String outputPath) {
        // No output file is written to outputPath; callers always get -1 back, whatever the list
        // contains, including an empty one.
        return -1;
    }

    @Override
    public byte[] decompressWithZstd(byte[] input, byte[] dicBuf) {
        // Returns null for every input, including empty or null arrays, so callers must handle a
        // null result before reading bytes.
        return null;
    }

    @Override
    public void fetchLivePkFansGroupList() {

    }

    @Override
    public void finishAllActivities() {

    }

    @Override
    public long getCancelColdLaunchStartTS() {
        // A timestamp of 0 is returned, so any duration computed against it equals the other
        // timestamp.
        return 0;
    }

    @Nullable
    @Override
    public Observable<List<Sticker>> getCategoryStickerList(@NonNull String categoryName) {
        // Callers receive null rather than an empty Observable, so they must null-check before
        // subscribing.
        return null;
    }

    @Nullable
    @Override
    public Dialog getHotSpotDialog(@NonNull Activity activity, boolean enableVcd, @NonNull String defaultText, @Nullable String url, @Nullable HotSpotCallback resultCallback) {
        return null;
    }

    @Nullable
    @Override
    public RoomController getLiveMinimizeService() {
        return null;
    }

    @Nullable
    @Override
    public String getLivePoiId() {
        // An empty string, not null, is returned even though the signature allows null; a null
        // check alone will not detect the missing id.
        return "";
    }

    @Nullable
    @Override
    public String getLivePoiName() {
        // An empty string, like getLivePoiId, so a caller must check for emptiness, not just null.
        return "";
    }

    @NonNull
    @Override
    public RoomMarker getMsManager() {
        // Each call builds a new anonymous RoomMarker, so two calls never return the same object.
        // The empty body compiles only because RoomMarker leaves nothing abstract to implement.
        return new RoomMarker(){

        };
    }

    @Nullable
    @Override
    public String getNeedPersonalRecommend() {
        // An empty string is returned rather than null.
        return "";
    }

    @Nullable
    @Override
    public DialogFragment getPoiSearchModalDialog(@NonNull Context context, @NonNull PoiSearchParams params, @NonNull PoiSelectListener listener) {
        // No dialog is shown; a fixed test POI is handed straight to the listener.
        PoiInfo poiInfo = new PoiInfo();
        // selected is set before the listener is called, so the listener sees the POI already
        // marked as chosen.
        poiInfo.selected = true;
        poiInfo.setPoiId("7024226637629622316");
        poiInfo.setPoiName("\u6d4b\u8bd5POI\u5730\u5740");
        // The listener runs synchronously inside this call, before the caller gets the null dialog
        // back. Callers must therefore cope both with a selection arriving early and with having
        // no dialog to show.
        listener.onPoiSelected(poiInfo);
        return null;
    }

    @NonNull
    @Override
    public List<EmojiItem> getRecommendEmojiList() {
        // Uses the application context instead of any caller context and asks EmojiManager for
        // getEmojis(0, 8) on every call, so nothing is cached here.
        return EmojiManager.getInstance(AwemeApplication.getApplication()).getEmojis(0, 8);
    }

    @Nullable
    @Override
    public Observable<List<String>> getStickerCategoryList() {
        // Like getCategoryStickerList, this returns null rather than an empty stream.
        return null;
    }

    @Override
    public boolean hasFloatWindowPermission() {
        // Always false, so callers that need float-window permission take their no-permission
        // path.
        return false;
    }

    @Override
    public void hideStickerView() {

    }

    @Override
    public void initLiveModuleIfNeeded(@NonNull AppCompatActivity fragmentHost, @NonNull String moduleName) {

    }

    @Override
    public boolean isDouyinPreInstall() {
        return false;
    }

    @Override
    public boolean isEnablePersonalRecommend() {
        return false;
    }

    @Override
    public boolean isLivePushOpen() {
        // Reports live push as open on every call; updateLivePushOpen does not change this value.
        return true;
    }

    @Override
    public boolean isMixDLite() {
        return false;
    }

    @Override
    public boolean isShowStickerView() {
        return false;
    }

    @Override
    public void loadTemplate(@NonNull String templatePath, @NonNull LoadTemplateCallback loadTemplateResult) {

    }

    @Override
    public void markRemindEventShown(@NonNull AntiAddictionPatchHolder lifeCycleHolder, @NonNull AntiAddictionStateHolder astHolder) {

    }

    @Override
    public void openHostFansList(@NonNull User hostInfo) {

    }

    @Override
    public void openLiveCommonVerifyActivity(@NonNull Context context, @NonNull Intent intent) {

    }

    @Override
    public void openTaobaoApp(@NonNull Context context, @NonNull String appUrl, @Nullable OpenAppCallback action) {

    }

    @Override
    public void openVideoDetailPage(@NonNull String videoId, @NonNull String enterFrom) {

    }

    @Override
    public void publishVideo(@NonNull Context context, @NonNull LivePublishModel model, @NonNull CompletionCallback callback) {
        // Completion is reported at once, on the calling thread, before the method returns.
        callback.onComplete();
    }

    @Override
    public void quickPublishVideo(@NonNull Context context, @NonNull LiveQuickPublishModel model, @NonNull ActionCallback callback) {
        // The action callback fires immediately, with no work done in between.
        callback.onAction();
    }

    @Override
    public void quickSaveVideoDraft(@NonNull Context context, @NonNull LiveQuickPublishModel model, @NonNull CompletionCallback callback) {
        // As with publishVideo, onComplete is called synchronously.
        callback.onComplete();
    }

    @Override
    public void registerAntiAddictionObserver(@NonNull LifecycleOwner lifecycleOwner,@NonNull AntiAddictionObserver antiAddictionObserver) {

    }

    @Override
    public void releaseStickerView() {

    }

    @Override
    public void removeStickerFilter(@NonNull StickerFilter stickerFilter) {

    }

    @Override
    public void reportAntiAddictionStayTime(@NonNull Long stayTime, @NonNull String enterFrom, int resType) {

    }

    @Override
    public void requestForShoppingAccess(@NonNull Context context,@NonNull String requestUrl) {

    }

    @Override
    public void resetPoiMemoryPoiDetailData() {

    }

    @Override
    public void setLaunchTabOnce(long ts, long coldStartLaunchEndTS, long businessNeedDataEndTS, @NonNull List<Long> routeTs) {

    }

    @Override
    public void setOnStickerGameStateChangeListener(@NonNull StickerGameStateListener stickerEffectCallback) {

    }

    @Override
    public void setPixelLoopDataAndUpdateUI(@NonNull List<Pair<String, Boolean>> checkboxStateList, int maxAllowedDurationLimit) {

    }

    @Override
    public void setPixelLoopLiveStickerPresenterProcessor(@NonNull PixelLoopProcessor processor) {

    }

    @Override
    public void setStickerFilter(@NonNull StickerFilter stickerFilter) {

    }

    @Override
    public void setStickerMobHelper(@NonNull StickerMobHelper stickerMobHelper) {

    }

    @Override
    public void showManagePoiDialog(@NonNull Context context, boolean isVerifyAgency, long poiId, @Nullable DialogInterface.OnDismissListener listener) {

    }

    @Nullable
    @Override
    public Dialog showDialog(@NonNull Context context, @NonNull CharSequence title, @Nullable CharSequence message, @NonNull CharSequence confirmTitle, @Nullable DialogListener confirmDialogListener, @Nullable CharSequence cancelTitle, @Nullable DialogListener cancelDialogListener, @Nullable DialogCallback dialogCallback) {
        return null;
    }

    @Nullable
    @Override
    public DialogFragment showHashTagDialog(@NonNull Activity activity, @Nullable String hashTagInfo, @Nullable TopicSelectCallback callback) {
        return null;
    }

    @Override
    public void showPoiInfoDialogForAudience(@NonNull Context context, @NonNull String poiId, @NonNull String poiName, @NonNull String poiAddress) {

    }

    @Nullable
    @Override
    public DialogFragment showRewardDetainmentDialog(@NonNull Activity activity, @Nullable String msg, @Nullable HashMap<String, String> extraParams, @Nullable Runnable runnable) {
        return null;
    }

    @Override
    public void showStickerView(@NonNull AppCompatActivity fragmentHost, @NonNull FragmentManager fragmentManager, @NonNull String watermark, @NonNull FrameLayout frameLayout, @NonNull ChallengeStatus configInfo) {

    }

    @Override
    public void showToutiaoFloatWindow(@NonNull FloatWindowContext context, @NonNull Tag tag) {

    }

    @Override
    public void showVcdContentGrant(@NonNull FragmentActivity context, @Nullable String cost, @Nullable String requestName, @Nullable VcdGrantCallback callback) {

    }

    @Override
    public void showVcdRelationshipGrant(@NonNull FragmentActivity context, @Nullable String cost, @Nullable String requestName, @Nullable VcdGrantCallback callback) {

    }

    @Override
    public DialogFragment showVsTopicDialog(@NonNull Activity activity, @Nullable String vsTopicInfo, int maxCount, boolean showRecommendVSTopics , int selectedTopicId, @Nullable IHostBusiness.TopicSelectCallback callback) {
        // Only a toast is shown; no dialog is created and the TopicSelectCallback is never
        // invoked, so callers waiting on a topic choice get no answer.
        ToastUtils.showToast("open topic dialog！！！");
        return null;
    }

    @Override
    public void startLightPublishActivity(@NonNull Context activity, @NonNull Intent intent, @Nullable LightPublishCallback callback) {

    }

    @Override
    public void startLivePublishActivity(@NonNull Context activity, @NonNull Intent intent, LivePublishCallback callback) {

    }

    @Override
    public boolean tryOpenAdByOpenUrl(@NonNull Context context, long ad_id , @NonNull String openUrl, @NonNull String logExtra) {
        // Always false, so callers take their path for an ad that was not opened.
        return false;
    }

    @Nullable
    @Override
    public View tryGetLiveLayouts(int inflaterId, @NonNull Activity activity, @NonNull String nitaTag, @Nullable ViewGroup parent, @NonNull Boolean attachToParent, @Nullable LayoutInflater inflater) {
        // An inflater passed in by the caller takes priority over one obtained from the activity.
        // attachToParent is auto-unboxed in the inflate call, so a null value would throw a
        // NullPointerException.
        if (inflater != null) {
            // When attachToParent is true and parent is non-null, LayoutInflater returns parent
            // itself rather than the new child view. With false, it returns the inflated root.
            return inflater.inflate(inflaterId, parent, attachToParent);
        }
        // Falls back to the activity's inflater; nitaTag plays no part in either path of this
        // method.
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        return layoutInflater.inflate(inflaterId, parent, attachToParent);
    }

    @Nullable
    @Override
    public View tryGetPreLoadLiveLayouts(int inflaterId, @NonNull String nitaTag, @NonNull Activity activity, @Nullable ViewGroup parent, @NonNull Boolean attachToParent, @Nullable LayoutInflater inflater) {
        // Use a preloaded view for known tags, otherwise inflate normally.
        View result = RedirectHolder.INSTANCE.getPreLoadLayouts(nitaTag, activity);
        // Inflation happens only when RedirectHolder supplies no view. Unlike tryGetLiveLayouts,
        // this path always uses the activity's inflater and ignores the inflater argument.
        if (result == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            result = layoutInflater.inflate(inflaterId, parent, attachToParent);
        }
        // A preloaded view is returned as given, without being attached to parent, even when
        // attachToParent is true.
        return result;
    }

    @Override
    public void updateLivePushOpen() {

    }

    @Override
    public boolean videoIsPublishable() {
        // Always false, so callers never treat a video as publishable.
        return false;
    }
}
