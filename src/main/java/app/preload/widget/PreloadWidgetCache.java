/*
 * Static store of fully qualified widget class names for the two preload tasks: one list for the
 * async task, one for the sync task, and a set of names whose layouts the async task skips. Each
 * getter appends its fixed names to the static collection and returns that same collection, so the
 * contents depend on how often it was called since the matching clear method. The async task's
 * onReleased calls clearAsyncWidgets, and the sync task's calls clearSyncWidgets. A patch can take
 * over any of these methods through PatchProxy, and then the collection is left untouched.
 */
package app.preload.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @description: 预加载Widget仓库类
 */
public class PreloadWidgetCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * CopyOnWriteArrayList iterators work on a snapshot, so clearing the list while a task loops
     * over it throws no ConcurrentModificationException; the loop continues over the old snapshot
     * until its own cancel checks stop it.
     */
    public static CopyOnWriteArrayList<String> asyncWidgetClasses = new CopyOnWriteArrayList();
    /**
     * Read only by SyncWidgetPreloadTask, which ignores the no-inflate set.
     */
    public static CopyOnWriteArrayList<String> syncWidgetClasses = new CopyOnWriteArrayList();

    /**
     * 预加载不需要inflate LayoutRes的widget类名
     */
    public static Set<String> noInflateWidgets = new HashSet();

    /**
     * Fills and returns the widget class names preloaded by the async task.
     */
    public static CopyOnWriteArrayList<String> getAsyncWidgetClasses() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85064);
        if (proxy.isSupported) {
            return (CopyOnWriteArrayList<String>) proxy.result;
        }
        // Adds are unconditional, so a second call without clearAsyncWidgets grows the list from
        // 63 to 126 names, and the async task would then create each widget twice. List order is
        // the order of creation and the 1-based count in the task's log: this name is 1 and
        // RadioWidget is 63.
        asyncWidgetClasses.add("com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.AnimationLayerWidget");
        // This name (3), LiveRoomWatchUserWidget (4), CommentWidget (10) and
        // ActivityTopRightBannerWidget (20) are also in the no-inflate set, so for these four the
        // async task only creates the widget.
        asyncWidgetClasses.add("com.bytedance.android.live.room.navi.userinfo.widget.LiveRoomUserInfoWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.like.DigAccessibilityWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.torlarex.widget.TextMessageWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.quickcomment.QuickCommentWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.widget.FansRankListAnimationWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget");
        // Position 10, and one of the four names that are created without a layout.
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.comment.CommentWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.room.discovery.LiveSceneWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.room.discovery.LiveHotSpotWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.room.discovery.guard.GuardWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.room.discovery.TopLeftActivityBannerWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.rank.dailyrank.verticalrank.VerticalRankEntranceWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.rank.dailyrank.globalrank.RankEntranceWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.room.discovery.drawer.NewLiveDrawerEntranceWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.indicator.shortterm.PortraitShortTermIndicatorWidget");
        // Position 20, the last of the four no-inflate names in this list.
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.gameguess.widget.GameGuessPredictorWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.BottomRightBannerContainerWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.interactive.LiveInteractiveWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.widget.BroadcastPauseStateWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.UserPermissionCheckWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.browser.jsbridge.widget.BridgeSupportWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.rank.audiencerank.widget.LynxRankInteractionWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.recommenddialog.RecommendDialogWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.widget.AnchorGameStateWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.microom.MicRoomEnterOfficialWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.castscreen.views.ShadowPlayerBottomWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.gift.multiplayer.MultiPlayerWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.room.placeholder.widget.SingleViewPlaceHolder");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.ui.DragPlayerWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.ui.RoomcatWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.RoomPushWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.enteranim.EnterAnimWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.like.DiggWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.notifications.LiveRoomNotifyWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.ceremony.view.CeremonyPrizeNoticeWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.record.LiveRecordPublishProgressWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.ClearScreenWaterMarkWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.backtrack.LiveBacktrackWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.lottie.CommonLottieAnimationWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.commonpop.CommonPopupMessageWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.IllegalLoadingWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.pin.PinShowWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.VerifyCodeWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.comment.audio.AudioCommentWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.castscreen.views.GameCastScreenLiveConnectWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.castscreen.views.GameCastScreenEntryWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveMediaToolbarWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.media.impl.widget.count.MediaCountWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.media.impl.widget.MediaAnchorInfoWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.room.discovery.LiveHashtagWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.media.impl.widget.MediaTitleWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.paidlive.PaidLiveTicketSaleCardWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.gift.platform.core.GiftWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.barrage.widget.BarrageWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.interactivity.barrage.widget.CommentBarrageWidget");
        asyncWidgetClasses.add("com.bytedance.android.live.broadcastgame.AudienceGameWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.gift.interactgift.InteractGiftWidget");
        asyncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.RadioWidget");
        // A name that Class.forName cannot load is logged and skipped by the task, not treated as
        // an error here.
        return asyncWidgetClasses;
    }

    /**
     * Fills and returns the widget class names preloaded by the sync task.
     */
    public static CopyOnWriteArrayList<String> getSyncWidgetClasses() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85062);
        if (proxy.isSupported) {
            return (CopyOnWriteArrayList<String>) proxy.result;
        }
        // Appended again on each call, so two calls without clearSyncWidgets give four entries,
        // and each widget would then be created twice.
        syncWidgetClasses.add("com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.ActivityTopBannerWidget");
        syncWidgetClasses.add("com.bytedance.android.live.media.impl.portrait.MediaIntroductionWidget");
        return syncWidgetClasses;
    }

    /**
     * Fills and returns the widget class names whose layout is not inflated in advance.
     */
    public static Set<String> getNoInflateWidgets() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85066);
        if (proxy.isSupported) {
            return (Set<String>) proxy.result;
        }
        // All four names also appear in the async list; listing one here has no effect unless it
        // is in that list too.
        noInflateWidgets.add("com.bytedance.android.livesdk.interactivity.comment.CommentWidget");
        noInflateWidgets.add("com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget");
        noInflateWidgets.add("com.bytedance.android.live.room.navi.userinfo.widget.LiveRoomUserInfoWidget");
        noInflateWidgets.add("com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget");
        return noInflateWidgets;
    }

    /**
     * Also empties the no-inflate set, which only the async task uses; both are refilled by their
     * getters on the next call.
     */
    public static void clearAsyncWidgets() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85065).isSupported) {
            return;
        }
        asyncWidgetClasses.clear();
        noInflateWidgets.clear();
    }

    /**
     * Leaves the async list and the no-inflate set as they are.
     */
    public static void clearSyncWidgets() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85063).isSupported) {
            return;
        }
        syncWidgetClasses.clear();
    }
}
