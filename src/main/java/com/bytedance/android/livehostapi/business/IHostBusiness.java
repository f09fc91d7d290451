/*
 * Most members stand alone, so no call order is needed between them, but several form pairs that
 * work over shared implementation state: the sticker view calls, the sticker filter set and
 * remove, the live push flag and its update, and the live layout commit and fetch. The nested
 * callback interfaces declare no methods, except GrantCallback. GrantCallback's methods have empty
 * defaults, so an implementer overrides only the outcomes it handles.
 */
package com.bytedance.android.livehostapi.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import app.live.chat.ChatCallback;
import app.live.chat.ChatMarker;
import app.live.recharge2.Sticker;
import app.live.sdk.host.business.model.poi.PoiSearchParams;
import app.live.sdk.plugin.hostapi.StickerGameStateListener;
import app.live.sdk.plugin.hostapi.StickerMobHelper;
import app.live.sdk.plugin.hostapi.depend.AntiAddictionObserver;
import app.live.sdk.plugin.hostapi.depend.ChallengeStatus;
import app.live.sdk.plugin.hostapi.depend.DialogCallback;
import app.live.sdk.plugin.hostapi.depend.DialogListener;
import app.live.sdk.plugin.hostapi.depend.PixelLoopProcessor;
import app.live.sdk.plugin.hostapi.depend.PoiSelectListener;
import app.live.sdk.plugin.hostapi.depend.StickerFilter;
import app.room.minimize.RoomController;
import app.tracking.Tag;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livehostapi.business.depend.floatwindow.FloatWindowContext;
import io.reactivex.Observable;
import java.util.HashMap;
import java.util.List;
import kotlin.Pair;
import live.antiaddiction.AntiAddictionPatchHolder;
import live.antiaddiction.AntiAddictionStateHolder;
import live.emoji.EmojiItem;
import live.marker.RoomMarker;
import live.publish.ActionCallback;
import live.publish.CompletionCallback;
import live.publish.LivePublishModel;
import live.publish.LiveQuickPublishModel;
import live.publish.ResultCallback;

import app.live.Marker;

/**
 * What the host app does for the live SDK: publishing, stickers, POI and topic pickers, grants,
 * dialogs, layouts and float windows. The host registers its implementation
 * (app.live.bridge2.HostBusinessImpl) with app.core.ServiceLocator.
 */
public interface IHostBusiness extends Marker {
    /** The user picked (or cancelled) a topic in the topic dialog. */
    interface TopicSelectCallback {
    }

    /** The outcome of a VCD grant dialog. */
    interface VcdGrantCallback {
    }

    /** The hot-spot dialog's result. */
    interface HotSpotCallback {
    }

    /** The light publish page's result. */
    interface LightPublishCallback {
    }

    /** The live publish page's result. */
    interface LivePublishCallback {
    }

    /** The result of loading an effect template. */
    interface LoadTemplateCallback {
    }

    /** The result of opening a third-party app. */
    interface OpenAppCallback {
    }

    /** A VCD grant callback as the live SDK's user service passes it. */
    interface GrantCallback extends VcdGrantCallback {
        /** The grant dialog ended with the given result code. */
        default void onSuccess(FragmentActivity fragmentActivity, int result) {
        }

        /**
         * The default ignores the error, so a caller that must react to failure has to override
         * it.
         */
        default void onError(Throwable error) {
        }
    }

    void addStickersWithModel(AppCompatActivity fragmentHost, Sticker sticker, FrameLayout frameLayout, boolean enable, boolean needApply);
    void checkImportVideo(Context context, LivePublishModel model, ResultCallback callback);
    /**
     * Returns a boxed Boolean, as the next method does, so a caller that unboxes the result must
     * allow for null.
     */
    Boolean checkStartInAvCallFloatWindow();
    Boolean checkWatchInAvCallFloatWindow();
    boolean checkLynxPlugin();
    /**
     * Both flags are boxed and may be passed as null.
     */
    void changeAntiAddictionStatus(Boolean isTeenModel, Boolean editEnableStatus);
    void commitLiveLayouts(int inflaterId, Activity activity, String nitaTag, LifecycleOwner moduleName, LayoutInflater inflater);
    /**
     * Unlike the activity-bound variant, this one names the activity by class name and hash code
     * and takes nitaTag as an int rather than a String.
     */
    void commitPreloadLiveLayoutsWithoutActivity(int inflaterId, String activityName, int activityHashCode, Context context, int nitaTag, LayoutInflater inflater);
    ChatMarker connectWebsocket(Context context, String url, ChatCallback callback);
    /**
     * The same as the overload above, plus a nullable cap on frame size.
     */
    ChatMarker connectWebsocket(Context context, String url, ChatCallback callback, Long chatFramesMaxSize);
    int concatVideo(String[] videoList, String outputPath);
    /**
     * Decompresses Zstandard input using the given dictionary buffer.
     */
    byte[] decompressWithZstd(byte[] input, byte[] dicBuf);
    void fetchLivePkFansGroupList();
    void finishAllActivities();
    long getCancelColdLaunchStartTS();
    /**
     * Takes a category name, the same kind of string getStickerCategoryList emits; both results
     * arrive as Observables.
     */
    Observable<List<Sticker>> getCategoryStickerList(String categoryName);
    Dialog getHotSpotDialog(Activity activity, boolean enableVcd, String defaultText, String url, HotSpotCallback resultCallback);
    RoomController getLiveMinimizeService();
    String getLivePoiId();
    String getLivePoiName();
    RoomMarker getMsManager();
    String getNeedPersonalRecommend();
    DialogFragment getPoiSearchModalDialog(Context context, PoiSearchParams params, PoiSelectListener listener);
    List<EmojiItem> getRecommendEmojiList();
    Observable<List<String>> getStickerCategoryList();
    boolean hasFloatWindowPermission();
    /**
     * hideStickerView, isShowStickerView, releaseStickerView and showStickerView take no view
     * handle, so they act on a sticker view held by the implementation.
     */
    void hideStickerView();
    void initLiveModuleIfNeeded(AppCompatActivity fragmentHost, String moduleName);
    boolean isDouyinPreInstall();
    boolean isEnablePersonalRecommend();
    boolean isLivePushOpen();
    boolean isMixDLite();
    boolean isShowStickerView();
    void loadTemplate(String templatePath, LoadTemplateCallback loadTemplateResult);
    /**
     * Takes both anti-addiction holders so the shown reminder is recorded against their state.
     */
    void markRemindEventShown(AntiAddictionPatchHolder lifeCycleHolder, AntiAddictionStateHolder astHolder);
    void openHostFansList(User hostInfo);
    void openLiveCommonVerifyActivity(Context context, Intent intent);
    void openTaobaoApp(Context context, String appUrl, OpenAppCallback action);
    void openVideoDetailPage(String videoId, String enterFrom);
    void publishVideo(Context context, LivePublishModel model, CompletionCallback callback);
    void quickPublishVideo(Context context, LiveQuickPublishModel model, ActionCallback callback);
    void quickSaveVideoDraft(Context context, LiveQuickPublishModel model, CompletionCallback callback);
    void registerAntiAddictionObserver(LifecycleOwner lifecycleOwner, AntiAddictionObserver antiAddictionObserver);
    void releaseStickerView();
    /**
     * Takes the filter to drop, so a caller keeps the instance it passed to setStickerFilter.
     */
    void removeStickerFilter(StickerFilter stickerFilter);
    /**
     * The stay time is boxed and may be null.
     */
    void reportAntiAddictionStayTime(Long stayTime, String enterFrom, int resType);
    void requestForShoppingAccess(Context context,String requestUrl);
    void resetPoiMemoryPoiDetailData();
    /**
     * Takes epoch-style long timestamps for the launch and for the data being ready, plus one
     * timestamp per route step.
     */
    void setLaunchTabOnce(long ts, long coldStartLaunchEndTS, long businessNeedDataEndTS, List<Long> routeTs);
    void setOnStickerGameStateChangeListener(StickerGameStateListener stickerEffectCallback);
    /**
     * Each pair holds a checkbox label and whether that checkbox is checked; the limit caps the
     * allowed duration.
     */
    void setPixelLoopDataAndUpdateUI(List<Pair<String, Boolean>> checkboxStateList, int maxAllowedDurationLimit);
    void setPixelLoopLiveStickerPresenterProcessor(PixelLoopProcessor processor);
    void setStickerFilter(StickerFilter stickerFilter);
    void setStickerMobHelper(StickerMobHelper stickerMobHelper);
    void showManagePoiDialog(Context context, boolean isVerifyAgency, long poiId, DialogInterface.OnDismissListener listener);
    /**
     * The confirm and cancel buttons each take a title and their own listener, while
     * dialogCallback applies to the dialog as a whole; the built Dialog is returned.
     */
    Dialog showDialog(Context context, CharSequence title, CharSequence message, CharSequence confirmTitle, DialogListener confirmDialogListener, CharSequence cancelTitle, DialogListener cancelDialogListener, DialogCallback dialogCallback);
    DialogFragment showHashTagDialog(Activity activity, String hashTagInfo, TopicSelectCallback callback);
    void showPoiInfoDialogForAudience(Context context, String poiId, String poiName, String poiAddress);
    DialogFragment showRewardDetainmentDialog(Activity activity, String msg, HashMap<String, String> extraParams, Runnable runnable);
    void showStickerView(AppCompatActivity fragmentHost, FragmentManager fragmentManager, String watermark, FrameLayout frameLayout, ChallengeStatus configInfo);
    void showToutiaoFloatWindow(FloatWindowContext context, Tag tag);
    /**
     * Takes the same arguments as showVcdRelationshipGrant below; a GrantCallback can be passed
     * for either, since it extends VcdGrantCallback.
     */
    void showVcdContentGrant(FragmentActivity context, String cost, String requestName, VcdGrantCallback callback);
    void showVcdRelationshipGrant(FragmentActivity context, String cost, String requestName, VcdGrantCallback callback);
    /**
     * maxCount limits how many topics can be picked, and selectedTopicId marks the topic already
     * chosen.
     */
    DialogFragment showVsTopicDialog(Activity activity, String vsTopicInfo, int maxCount, boolean showRecommendVSTopics, int selectedTopicId, TopicSelectCallback callback);
    void startLightPublishActivity(Context activity, Intent intent, LightPublishCallback callback);
    void startLivePublishActivity(Context activity, Intent intent, LivePublishCallback callback);
    boolean tryOpenAdByOpenUrl(Context context, long ad_id, String openUrl, String logExtra);
    /**
     * tryGetPreLoadLiveLayouts below puts nitaTag before activity, whereas this method puts
     * activity first; attachToParent is boxed in both.
     */
    View tryGetLiveLayouts(int inflaterId, Activity activity, String nitaTag, ViewGroup parent, Boolean attachToParent, LayoutInflater inflater);
    View tryGetPreLoadLiveLayouts(int inflaterId, String nitaTag, Activity activity, ViewGroup parent, Boolean attachToParent, LayoutInflater inflater);
    /**
     * Refreshes the state that isLivePushOpen reports.
     */
    void updateLivePushOpen();
    boolean videoIsPublishable();
}
