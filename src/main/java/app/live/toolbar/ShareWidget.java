/*
 * Drives the toolbar share button of a live room. A click logs several analytics events, fills a
 * ShareParams.Builder from the room, the DataCenter, settings and the PK state, and opens the
 * host's share dialog. While loaded, the widget also listens on "data_hs_fraternity_bubble". For
 * portrait non-anchor viewers it shows a tip popup over the button that closes after three seconds
 * or on tap. currentPopup and timerDisposable are shared by the observer, the popup callbacks and
 * onUnload; each new bubble dismisses the previous tip before showing its own.
 */
package app.live.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.model.ShareReportResult;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.vipim.VipIMWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import app.live.ShareInfoBinder;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.broadcast.toolbar.RoomParams;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.live.datacenter.util.MessageConstructHelper;
import app.live.entry.LiveRoomInfo;
import app.live.listeners.HostService;
import app.live.message.FraternityMessage;
import app.live.model.state.BooleanCommand;
import app.live.model.state.CountState;
import app.live.model3.LiveMode;
import app.live.popup.CountDownFactory;
import app.live.stats.EventTracker;
import app.live.analytics2.DataFilter;
import live.search.params.AdTrackContext;
import live.search.params.EventParams;
import app.live.ticketsale.PaidLiveUtils;
import app.share.config.ShareConfigHolder;
import app.share.model.ShareParams;
import app.share.poster.ShareService;
import app.user.model.UserService2;
import app.user.model2.UserInfo;
import app.ui.util.ActivityTransmission;
import app.ui.util.ShareTracker;
import app.room.menu.MenuItems;
import app.reddot.DotInfo;
import com.bytedance.android.live.network.response.ApiResponse;
import app.core.ServiceLocator;
import app.monitor.MonitorReporter;
import app.common.util.ClickUtils;
import app.common.util.LiveDataCenterKt;
import app.broadcast.monitor.BroadcastMonitorKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

public class ShareWidget implements ToolbarManager3.ToolbarListener
{
    /**
     * Static redirect handle for PatchProxy.proxy. When a call reports isSupported, the remaining
     * body is skipped; the observer and lambdas also use this handle for their widget-level steps.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public DataCenter dataCenter;
    /**
     * Despite its name, this holds the FragmentActivity handed to the share dialog. onClick stops
     * before building the dialog when it is null.
     */
    public final FragmentActivity fragmentManager;
    public String lastText;
    /**
     * Copied into builder.source only when non-empty; otherwise the builder keeps its own value.
     */
    public final String source;
    public final User user;
    public VipIMWidget vipWidget;
    public View rootView;
    public final Room room;
    /**
     * Supplies builder.userInfo on each click.
     */
    public final UserService2 shareHelper;
    /**
     * Three-second auto-dismiss timer for the current tip. It is disposed when a new tip replaces
     * it and on unload.
     */
    public Disposable timerDisposable;
    /**
     * The tip popup currently shown, or null. It is cleared when the tip is dismissed by the
     * timer, a tap or unload.
     */
    public CountDownFactory currentPopup;
    public long delayMs = 0L;
    /**
     * Reacts to fraternity bubbles posted in the DataCenter. Anything that is not a
     * FraternityMessage, or that arrives before onLoad sets rootView, is ignored.
     */
    public Observer<KVData> bubbleObserver = new Observer<KVData>() {
        // The observer's own redirect handle guards onChanged, while the widget-level step below
        // checks ShareWidget.changeQuickRedirect.
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public void onChanged(final KVData kvData) {
            if (PatchProxy.proxy(new Object[] { kvData }, this, changeQuickRedirect, false, 47462).isSupported) {
                return;
            }
            if (rootView != null && kvData != null && kvData.getData() instanceof FraternityMessage) {
                final ShareWidget widget = ShareWidget.this;
                final View anchorView = widget.rootView;
                final FraternityMessage fraternityMessage = (FraternityMessage)kvData.getData();
                if (PatchProxy.proxy(new Object[] { anchorView, fraternityMessage }, widget, ShareWidget.changeQuickRedirect, false, 47488).isSupported) {
                    return;
                }
                // Anchors never see the tip, and it is shown only in portrait. Both keys default
                // to false when absent, so a missing portrait flag suppresses the tip.
                if (widget.dataCenter.get("data_is_anchor", false)) {
                    return;
                }
                if (widget.dataCenter.get("data_is_portrait", false)) {
                    if (widget.context == null) {
                        return;
                    }
                    // The older tip and its timer are cleared first, so a new bubble replaces the
                    // popup rather than stacking another.
                    if (widget.currentPopup != null) {
                        widget.currentPopup.dismiss();
                    }
                    if (widget.timerDisposable != null) {
                        widget.timerDisposable.dispose();
                    }
                    final String content = fraternityMessage.content;
                    final CountDownFactory tipPopup = CountDownFactory.create(widget.context).setLayoutId(R.layout.garvinia_view_hs_fraternity_tip_popup).setCancelable(true);
                    // The content view is bound lazily through actionListener, which receives the
                    // inflated view and the popup.
                    tipPopup.actionListener = (contentView, popup) -> widget.bindTipView(content, anchorView, contentView, popup);
                    final CountDownFactory build = tipPopup.build();
                    build.show(anchorView, 1, 0);
                    // After 3 seconds the timer dismisses this same popup on the main thread. A
                    // newer bubble disposes this timer before it fires.
                    widget.timerDisposable = Observable.timer(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> widget.dismissTipOnTimer(build, tick));
                    widget.currentPopup = build;
                    // Logged once for each tip that is shown.
                    EventTracker.getInstance().sendEvent("livesdk_fraternity_guide_popup_show", null, Room.class, EventParams.class);
                }
            }
        }
    };
    
    /**
     * The DataCenter given here is the one onClick and the observer read; onLoad does not replace
     * it.
     */
    public ShareWidget(final Context context, final Room room, final FragmentActivity fragmentManager, final User user, final UserService2 shareHelper, final String source, final DataCenter dataCenter) {
        this.context = context;
        this.room = room;
        this.fragmentManager = fragmentManager;
        this.user = user;
        this.shareHelper = shareHelper;
        this.source = source;
        this.dataCenter = dataCenter;
    }
    
    /**
     * Static entry that logs a completed share for the given widget. Caller map entries are copied
     * first, and the fixed keys then overwrite them. For example, a map holding "type" = "x" with
     * s2 = "live" ends with both type and share_type set to "live".
     */
    public static void logShare(final ShareWidget shareWidget, final String s, final String s2, final Map map) {
        if (PatchProxy.proxy(new Object[] { shareWidget, s, s2, map }, null, ShareWidget.changeQuickRedirect, true, 47487).isSupported) {
            return;
        }
        // A second check with the widget as target lets an instance-level replacement take over
        // the same log.
        if (PatchProxy.proxy(new Object[] { s, s2, map }, shareWidget, ShareWidget.changeQuickRedirect, false, 47484).isSupported) {
            return;
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        if (map != null) {
            hashMap.putAll(map);
        }
        hashMap.put("share_platform", s);
        hashMap.put("is_pyramid_sale", "0");
        hashMap.put("type", s2);
        hashMap.put("share_type", s2);
        hashMap.put("request_page", "live_room");
        // Paid-live fields come from the widget's own DataCenter, not from the caller's map.
        hashMap.put("is_paidlive", PaidLiveUtils.isPaidLive(shareWidget.dataCenter) ? "1" : "0");
        hashMap.put("watch_paidlive_status", PaidLiveUtils.getWatchStatus(shareWidget.dataCenter));
        EventTracker.getInstance().sendEvent("share", hashMap, new EventParams(), Room.class, AdTrackContext.create());
    }
    
    @Override
    public void onLoad(final View rootView, final DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[] { rootView, dataCenter }, this, ShareWidget.changeQuickRedirect, false, 47481).isSupported) {
            return;
        }
        this.rootView = rootView;
        // Registered on the DataCenter passed here. onUnload must receive the same instance for
        // removeObserver to detach it.
        dataCenter.observe("data_hs_fraternity_bubble", this.bubbleObserver);
        // Rooms whose owner has a secret value of 1 report the private-account share monitor
        // event. It carries the room and anchor ids, plus the viewer id when a user is known.
        if (this.room != null && this.room.getOwner() != null && this.room.getOwner().getSecret() == 1) {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("room_id", this.room.getId());
            hashMap.put("anchor_id", this.room.getOwnerUserId());
            if (this.user != null) {
                hashMap.put("user_id", this.user.getId());
            }
            MonitorReporter.report("garvinia_privateAccount_share_show", 0, hashMap);
        }
    }
    
    @Override
    public DotInfo getLogConfig() {
        // Returns the shared share menu item as this entry's log config.
        return MenuItems.share;
    }
    
    @Override
    public boolean shouldShow() {
        return ToolbarManager3.ToolbarListener.super.shouldShow();
    }
    
    @Override
    public void onEvent(final ToolbarEvent toolbarEvent) {
        if (PatchProxy.proxy(new Object[] { toolbarEvent }, this, ShareWidget.changeQuickRedirect, false, 47475).isSupported) {
            return;
        }
        // A CountState sets the whole button's visibility from its count field. It returns early,
        // so it is never treated as a dot command.
        if (toolbarEvent instanceof CountState && this.rootView != null) {
            UIUtils.setViewVisibility(this.rootView, ((CountState)toolbarEvent).count);
            return;
        }
        if (toolbarEvent instanceof BooleanCommand) {
            View viewById = null;
            if (this.rootView != null) {
                viewById = this.rootView.findViewById(R.id.view_red_dot);
            }
            // A BooleanCommand toggles the red dot: true gives 0 (View.VISIBLE) and false gives 8
            // (View.GONE). A missing dot view or root view makes this a no-op.
            int visibility = 0;
            if (!((BooleanCommand)toolbarEvent).value) {
                visibility = 8;
            }
            if (viewById != null) {
                viewById.setVisibility(visibility);
            }
        }
    }
    
    public final void insertIntimacyMessage(final ShareReportResult result) {
        if (PatchProxy.proxy(new Object[] { result }, this, ShareWidget.changeQuickRedirect, false, 47490).isSupported) {
            return;
        }
        // Only a positive intimacy gain is echoed into chat; a delta of 0 or a null result inserts
        // nothing. The message is built from the room id, the server's display text and this
        // widget's user, and it needs a message manager in the DataCenter.
        if (result != null && result.getDeltaIntimacy() > 0L && this.room != null) {
            final IMessageManager manager = this.dataCenter.get("data_message_manager", null);
            if (manager != null) {
                manager.insertMessage(MessageConstructHelper.createTextMessage(this.room.getId(), result.getDisplayText(), this.user), true);
            }
        }
    }
    
    public void onShareResult(final ApiResponse<ShareReportResult> apiResponse) {
        if (PatchProxy.proxy(new Object[] { apiResponse }, this, ShareWidget.changeQuickRedirect, false, 47480).isSupported) {
            return;
        }
        // A null data field is handled by the null check in insertIntimacyMessage.
        this.insertIntimacyMessage((ShareReportResult)apiResponse.data);
    }
    
    public void bindTipView(final String text, final View anchorView, final View contentView, final CountDownFactory popup) {
        if (PatchProxy.proxy(new Object[] { text, anchorView, contentView, popup }, this, ShareWidget.changeQuickRedirect, false, 47477).isSupported) {
            return;
        }
        ((TextView)contentView.findViewById(R.id.tv_fraternity_tip)).setText(text);
        // Tapping the tip closes it, replays a click on the anchor view and clears currentPopup.
        contentView.setOnClickListener(clicked -> {
            if (PatchProxy.proxy(new Object[] { popup, anchorView, clicked }, this, ShareWidget.changeQuickRedirect, false, 47478).isSupported) {
                return;
            }
            popup.dismiss();
            anchorView.performClick();
            this.currentPopup = null;
        });
    }
    
    /**
     * Timer callback. The tick value is ignored; only the popup passed in is dismissed.
     */
    public void dismissTipOnTimer(final CountDownFactory popup, final Long tick) {
        if (PatchProxy.proxy(new Object[] { popup, tick }, this, ShareWidget.changeQuickRedirect, false, 47472).isSupported) {
            return;
        }
        popup.dismiss();
        this.currentPopup = null;
    }
    
    @Override
    public void onClick(final View view) {
        // Starts true and is cleared below unless the room's auth status allows posters.
        boolean enablePoster = true;
        if (PatchProxy.proxy(new Object[] { view }, this, ShareWidget.changeQuickRedirect, false, 47473).isSupported) {
            return;
        }
        // Rapid repeat taps are dropped before any logging.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Anchor-side modes (live, preview, screen and audio) log an extra anchor share click with
        // params from RoomParams.
        if (LiveDataCenterKt.isAnchorLive(this.dataCenter) || LiveDataCenterKt.isAnchorPreview(this.dataCenter)
                || LiveDataCenterKt.isAnchorScreen(this.dataCenter) || LiveDataCenterKt.isAnchorAudio(this.dataCenter)) {
            EventTracker.getInstance().sendEvent("livesdk_anchor_share_click", RoomParams.from(this.dataCenter, null), Room.class);
        }
        BroadcastMonitorKt.logEvent("garvinia_on_tool_bar_share_click", "ToolbarShareBehavior");
        final ShareParams.Builder builder = ShareParams.newBuilder(this.room);
        // Two redirect checks run with the builder. If either is supported, the click ends here,
        // after the anchor and monitor logs have already been sent.
        if (PatchProxy.proxy(new Object[] { builder }, this, ShareWidget.changeQuickRedirect, false, 47479).isSupported
                || PatchProxy.proxy(new Object[] { builder }, this, ShareWidget.changeQuickRedirect, false, 47470).isSupported) {
            return;
        }
        final DataCenter dataCenter = this.dataCenter;
        if (dataCenter == null) {
            return;
        }
        // Read before the fragmentManager check; defaults to "" when unset.
        final String actionType = dataCenter.get("log_action_type", "");
        final HashMap logParams = new HashMap();
        logParams.put("position", "detail_bottom_bar");
        // Filter params merge in order, so a key present in both the EventParams and Room filters
        // keeps the Room value.
        final DataFilter paramsFilter = EventTracker.getInstance().getFilter(EventParams.class);
        if (paramsFilter != null) {
            logParams.putAll(paramsFilter.getParams());
        }
        final DataFilter roomFilter = EventTracker.getInstance().getFilter(Room.class);
        if (roomFilter != null) {
            logParams.putAll(roomFilter.getParams());
        }
        // No dialog can be shown without the activity, so the click ends with only the early logs
        // sent.
        if (this.fragmentManager == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.source)) {
            builder.source = this.source;
        }
        builder.userInfo = this.shareHelper.getUserInfo();
        builder.requestPage = "live_room";
        // requestId is filled only when the builder has none and the Room filter holds a String
        // under "request_id"; a non-String value is ignored.
        if (builder.requestId == null && EventTracker.getInstance().getFilter(Room.class) != null
                && EventTracker.getInstance().getFilter(Room.class).getParams() != null
                && EventTracker.getInstance().getFilter(Room.class).getParams().get("request_id") != null
                && EventTracker.getInstance().getFilter(Room.class).getParams().get("request_id") instanceof String) {
            builder.requestId = (String)EventTracker.getInstance().getFilter(Room.class).getParams().get("request_id");
        }
        // Each of the next three logs sits behind its own redirect check, so one can be taken over
        // without dropping the others or the dialog.
        if (!PatchProxy.proxy(new Object[0], this, ShareWidget.changeQuickRedirect, false, 47486).isSupported) {
            final HashMap<String, String> clickParams = new HashMap<String, String>();
            if (this.room != null) {
                if (this.room.getOwner() != null) {
                    clickParams.put("anchor_id", String.valueOf(this.room.getOwner().getId()));
                }
                clickParams.put("room_id", String.valueOf(this.room.getId()));
            }
            EventTracker.getInstance().sendEvent("livesdk_click_more_button", clickParams, new EventParams(), Room.class);
        }
        if (!PatchProxy.proxy(new Object[0], this, ShareWidget.changeQuickRedirect, false, 47482).isSupported) {
            final UserInfo currentUser = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            // The report-icon exposure needs a room owner and a logged-in user. Its live_type uses
            // the same ordinal mapping: 1 gives voice_live, 2 gives third_party, and anything else
            // gives video_live.
            if (this.room != null && this.room.getOwner() != null && currentUser != null) {
                final HashMap<String, String> reportParams = new HashMap<String, String>();
                reportParams.put("report_type", "report_anchor");
                reportParams.put("show_type", "data_card_anchor");
                reportParams.put("to_user_id", this.room.getOwner().getSecUid());
                reportParams.put("is_reporting_user_authorized", currentUser.isVcdContentAuthorized() ? "1" : "0");
                reportParams.put("is_reported_user_authorized", this.room.getOwner().isVcdContentAuthorized() ? "1" : "0");
                reportParams.put("room_layout", this.room.getRoomLayout() == 1L ? "media" : "normal");
                final int ordinal = this.room.getStreamType().ordinal();
                reportParams.put("live_type", ordinal != 1 ? ordinal != 2 ? "video_live" : "third_party" : "voice_live");
                EventTracker.getInstance().sendEvent("livesdk_live_report_icon_show", reportParams, Room.class, new EventParams());
            }
        }
        if (!PatchProxy.proxy(new Object[0], this, ShareWidget.changeQuickRedirect, false, 47483).isSupported) {
            final HashMap<String, String> shareIconParams = new HashMap<String, String>();
            if (this.room != null) {
                if (this.room.getOwner() != null) {
                    shareIconParams.put("anchor_id", String.valueOf(this.room.getOwner().getId()));
                }
                shareIconParams.put("room_id", String.valueOf(this.room.getId()));
            }
            shareIconParams.put("is_paidlive", PaidLiveUtils.isPaidLive(this.dataCenter) ? "1" : "0");
            shareIconParams.put("watch_paidlive_status", PaidLiveUtils.getWatchStatus(this.dataCenter));
            EventTracker.getInstance().sendEvent("livesdk_share_icon_click", shareIconParams, new EventParams(), Room.class);
        }
        ShareTracker.logShareEvent(builder, "click", this.room);
        if (!PatchProxy.proxy(new Object[] { builder }, this, ShareWidget.changeQuickRedirect, false, 47476).isSupported) {
            // A missing data_is_anchor key defaults to TRUE, so the anchor share text is used
            // unless the DataCenter marks the viewer as non-anchor.
            if (this.dataCenter.get("data_is_anchor", Boolean.TRUE).booleanValue()) {
                builder.shareText = this.room.getAnchorShareText();
                builder.isAnchor = true;
            }
            else {
                builder.shareText = this.room.getUserShareText();
                builder.isAnchor = false;
            }
        }
        if (!PatchProxy.proxy(new Object[] { builder }, this, ShareWidget.changeQuickRedirect, false, 47469).isSupported) {
            // The fans-group flag is one-shot: it is reset to FALSE when consumed, so only the
            // first dialog after it is set becomes a fans-group share.
            if (!this.dataCenter.get("data_is_fans_group_share", Boolean.FALSE).booleanValue()) {
                builder.isFansGroupShare = false;
            }
            else {
                this.dataCenter.put("data_is_fans_group_share", Boolean.FALSE);
                final String coverUrl = this.room == null ? "" : this.room.getCoverUrl();
                final Room pkRoom = ServiceLocator.getService(IInteractService.class).getPkService().getPkRoom();
                final String pkCoverUrl = pkRoom == null ? "" : pkRoom.getCoverUrl();
                // Without a PK room, the PK cover is "" and the PK room id is 0.
                final long pkRoomId = pkRoom != null ? pkRoom.getRoomId() : 0L;
                builder.isFansGroupShare = true;
                builder.coverUrl = coverUrl;
                builder.pkCoverUrl = pkCoverUrl;
                // Title, description, button text and image all come from the same fans-group
                // settings value.
                builder.fansGroupTitle = LiveSettingKeys.LIVE_FANS_GROUP_SHARE_CONFIG.getValue().title;
                builder.fansGroupDescription = LiveSettingKeys.LIVE_FANS_GROUP_SHARE_CONFIG.getValue().description;
                builder.fansGroupButtonText = LiveSettingKeys.LIVE_FANS_GROUP_SHARE_CONFIG.getValue().buttonText;
                builder.fansGroupImageUrl = LiveSettingKeys.LIVE_FANS_GROUP_SHARE_CONFIG.getValue().imageUrl;
                builder.pkChannelId = LinkCrossRoomDataHolder.getInstance().channelId;
                builder.pkId = LinkCrossRoomDataHolder.getInstance().pkId;
                builder.pkRoomId = pkRoomId;
            }
        }
        // Room info from the DataCenter is bound into the builder before the remaining dialog
        // fields are set.
        ShareInfoBinder.bind(LiveRoomInfo.from(this.dataCenter, 0L), builder);
        final ShareService shareService = ((HostService)GarviNiaSDKContext.getHostService()).getShareService();
        final FragmentActivity fragmentManager = this.fragmentManager;
        builder.shareCallback = new ShareResultCallback(this);
        // Media-mode rooms follow the ENABLE_LIVE_MEDIA_PROMOTION setting. Every other stream
        // type, and a null room, enables promotion.
        builder.enableMediaPromotion = this.room != null && this.room.getStreamType() == LiveMode.MEDIA
                ? LiveSettingKeys.ENABLE_LIVE_MEDIA_PROMOTION.getValue().booleanValue() : true;
        builder.logParams = logParams;
        builder.transmission = ActivityTransmission.from(this.dataCenter);
        builder.actionType = actionType;
        builder.extraCallback = null;
        RoomAuthStatus roomAuthStatus;
        // Posters stay enabled only when the room and its auth status are present and the poster
        // value is 1. For example, a poster value of 0 or a missing auth status gives false.
        if (this.room == null || (roomAuthStatus = this.room.mRoomAuthStatus) == null || roomAuthStatus.poster != 1) {
            enablePoster = false;
        }
        builder.enablePoster = enablePoster;
        // showReport is forced false for every dialog opened from this button.
        builder.showReport = false;
        builder.shareConfig = ShareConfigHolder.getInstance().config;
        final VipIMWidget widget = this.vipWidget;
        // vipInfo falls back to "" when no VipIMWidget is attached.
        builder.vipInfo = widget != null ? widget.getVipInfo() : "";
        // The dialog reports back through ShareResultCallback and ShareDialogListener, both bound
        // to this widget.
        shareService.showShareDialog(fragmentManager, builder.build(), new ShareDialogListener(this));
    }
    
    @Override
    public void onUnload(final View view, final DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[] { view, dataCenter }, this, ShareWidget.changeQuickRedirect, false, 47471).isSupported) {
            return;
        }
        // Detaches the bubble observer and closes any tip and its timer, so no popup outlives the
        // toolbar entry.
        dataCenter.removeObserver("data_hs_fraternity_bubble", this.bubbleObserver);
        if (this.currentPopup != null) {
            this.currentPopup.dismiss();
            this.currentPopup = null;
        }
        if (this.timerDisposable != null) {
            this.timerDisposable.dispose();
        }
    }
}
