/*
 * Shows a live room's topic row in one of two modes, chosen once per bind: a circle label when the
 * room carries circle info, otherwise a hashtag (challenge) label. onInit looks up the views;
 * onBind reads the room from the data center, registers for four data-center keys and hands a load
 * task to the room view model's scheduler, and that task picks the mode and fills the views. In
 * hashtag mode, room challenge messages and data-center updates both go through updateHashTag,
 * which keeps currentTagId and tagName and decides visibility, while saveChallengeInfo writes the
 * current challenge back under the shared key. onReleaseData undoes the bind by removing both
 * listeners, clearing tag state and dismissing any dialog.
 */
package com.bytedance.android.live.room.discovery;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import app.live.discovery.banner.HashtagCircleClickListener;
import app.live.discovery.banner.HashtagHintClickListener;
import app.live.discovery.banner.HashtagClickListener;
import app.live.discovery.banner.HashtagVisibilityHelper;
import app.live.callback.BitFlags;
import app.link.event.LinkLogger;
import app.core.ServiceLocator;
import app.logging.LogUtils;
import app.task.BaseTask;
import app.common.util.ToastUtils;
import message.type.MessageType;
import app.live.model3.ChannelInfo;
import app.live.model3.TitleInfo;
import app.live.challenge.StickerTask;
import app.live.message.RoomChallengeMessage;
import app.live.stats.AnchorChallengeTracker;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.live.room.LiveRoomViewModel;

import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.room.impl.R;
import com.bytedance.android.live.rowcontract.RowRecyclableWidget;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.circleinfo.CircleInfo;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * Acts both as a room-message listener (onMessage) and as a data-center observer (onChanged); both
 * paths end in updateHashTag.
 */
public class LiveHashtagWidget extends RowRecyclableWidget
        implements OnMessageListener, Observer<KVData> {
    /**
     * Passed to every PatchProxy.proxy call below; when the proxy reports isSupported, the method
     * returns at once, with the proxy's result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView hashtagDescView;
    public ImageView hashtagIconView;
    public ImageView hashtagNewIcon;
    public ImageView hashtagDescIcon;
    public ImageView circleDetailOpenIcon;
    public ConstraintLayout hashtagContainer;
    /**
     * Last name accepted by updateHashTag; the hot-spot handler in onChanged replays it to show
     * the tag again.
     */
    public String tagName = "";
    /**
     * Numeric id of the shown tag, 0 meaning none; updateHashTag only replaces it with a different
     * non-zero id.
     */
    public long currentTagId;

    /**
     * Set only in hashtag mode, so release must null-check it.
     */
    public IMessageManager messageManager;
    public Room room;
    public boolean isAnchor = false;
    public boolean isFromBackToPreRoom = false;
    public Dialog dialog;
    // The anchor's task-challenge toast is shown at most once per widget.
    public boolean needShowTaskChallengeToast = true;

    /**
     * Dialog returned by the host when showing tag detail; showTagDetail checks it to avoid
     * opening a second one.
     */
    public DialogFragment hashTagDialog;

    /**
     * Non-null means circle mode, in which updateHashTag and saveChallengeInfo return without
     * doing anything.
     */
    public CircleInfo circleInfo = null;

    // 热点展示时不显示话题
    public boolean isHashtagEnabled = true;

    public boolean isDefaultVisible = true;

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_hashtag_widget_layout;
    }

    @Override
    public String getSpm() {
        return "a100.a100.a241";
    }


    /**
     * With the setting on, builds and starts a 700 ms fade-in and returns it; otherwise returns
     * null.
     */
    public Animator getLoadAnimator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31458);
        if (proxy.isSupported) {
            return (Animator) proxy.result;
        } else if (LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_TOPIC.getValue()) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Animating alpha from 0 to 0 keeps the content hidden for the first 500 ms.
            ObjectAnimator o1 = ObjectAnimator.ofFloat(contentView, "alpha", 0.f, 0.f).setDuration(500);
            ObjectAnimator o2 = ObjectAnimator.ofFloat(contentView, "alpha", 0.f, 1.f).setDuration(200);
            // Played in order: 500 ms hidden, then a 200 ms fade from 0 to 1.
            animatorSet.playSequentially(o1, o2);
            animatorSet.start();
            return animatorSet;
        }
        return null;
    }

    @Override
    public void onInit(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 31464).isSupported) {
            return;
        }

        // Views are looked up once here; every load and update method later dereferences them
        // without checks.
        hashtagDescView = (TextView) findViewById(R.id.hashtag_desc_tv);
        hashtagIconView = (ImageView) findViewById(R.id.icon_hashtag_iv);
        hashtagDescIcon = (ImageView) findViewById(R.id.icon_hashtag_desc);
        hashtagNewIcon = (ImageView) findViewById(R.id.icon_hashtag_new);
        circleDetailOpenIcon = (ImageView) findViewById(R.id.icon_circle_detail_open);
        hashtagContainer = (ConstraintLayout) findViewById(R.id.hashtag_container);
    }

    @Override
    public void onBind(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 31465).isSupported) {
            return;
        }
        // The room must be present, since circleInfo is read from it on the next lines.
        room = dataCenter.get("data_room", null);
        isAnchor = dataCenter.get("data_is_anchor", false);
        isFromBackToPreRoom = dataCenter.get("data_is_from_back_to_pre_room", false);
        circleInfo = room.circleInfo;
        // Registers this widget for the four keys handled in onChanged; onReleaseData removes the
        // registration.
        logChallengeShow();

        // Loading is deferred to a named task; setDone(true) marks it finished only after the mode
        // has been chosen and the views filled.
        final BaseTask loadTask = new BaseTask("hash_tag_widget_load") {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31447).isSupported) {
                    return;
                }
                loadInternal(LiveHashtagWidget.this);
                setDone(true);
            }
        };
        // If no view model is returned, the task is never scheduled and the views keep their
        // layout defaults.
        LiveRoomViewModel roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter, room.getId());
        if (roomViewModel != null) {
            roomViewModel.getWidgetLoadTaskScheduler().observe((scheduler) -> {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{loadTask, scheduler}, this, changeQuickRedirect, false, 31461);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                // Each scheduler emission hands over the same task together with a visibility
                // helper for this widget.
                scheduler.onSuccess(loadTask, new HashtagVisibilityHelper(LiveHashtagWidget.this));
                return null;
            });
        }
        // On return from the topic detail scene the detail dialog is reopened; showTagDetail uses
        // the id only for logging.
        if (isFromBackToPreRoom && "live_challenge_live_detail".equals(dataCenter.get("data_from_back_scene", ""))) {
            // 从话题详情页返回时重新打开话题弹窗
            showTagDetail(currentTagId);
        }
    }

    /**
     * Static bridge so the anonymous task can start loading on the widget.
     */
    private static void loadInternal(LiveHashtagWidget widget) {
        if (PatchProxy.proxy(new Object[]{widget}, null, changeQuickRedirect, true, 31468).isSupported) {
            return;
        }
        widget.circleViewLoad();
    }

    private void circleViewLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31474).isSupported) {
            return;
        }
        if (this.circleInfo != null) {
            updateCircleView();
        } else {
            loadStickerView();
        }
    }

    /**
     * Sets up hashtag mode: picks the click target, listens for room challenge messages, derives
     * isHashtagEnabled from the hot-spot title, then shows or hides the tag.
     */
    private void loadStickerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31471).isSupported) {
            return;
        }
        View clickView = hashtagDescView;
        // The whole content view takes clicks when the setting equals 1 or the description text is
        // not on screen.
        if (LiveSettingKeys.LIVE_CHALLENGE_DETAIL_OPTIMIZE.getValue() == 1 || !hashtagDescView.isShown()) {
            clickView = contentView;
        }
        clickView.setOnClickListener(new HashtagClickListener(this));

        messageManager = dataCenter.get("data_message_manager", null);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.ROOM_CHALLENGE_MESSAGE.getIntType(), this);
        }
        ChannelInfo channelInfo = room.getLiveHashTagInfo();
        TitleInfo titleInfo = room.getLiveHotSpotInfo();
        // A non-empty hot-spot title disables the hashtag, so updateHashTag will set the text but
        // keep the container hidden.
        if (titleInfo != null && !TextUtils.isEmpty(titleInfo.title)) {
            isHashtagEnabled = false;
        } else {
            isHashtagEnabled = true;
        }
        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.cid) && !TextUtils.isEmpty(channelInfo.chaName)) {
            updateHashTag(channelInfo.cid, channelInfo.chaName);
            // An existing data-center task with the same id is saved again as is; otherwise a new
            // task built from cid and name replaces it.
            StickerTask challengeInfo = dataCenter.get("cmd_update_live_challenge", null);
            if (challengeInfo != null && TextUtils.equals(channelInfo.cid, challengeInfo.getId())) {
                saveChallengeInfo(challengeInfo);
            } else {
                StickerTask newChallengeInfo = new StickerTask(channelInfo.cid, channelInfo.chaName);
                saveChallengeInfo(newChallengeInfo);
            }
        } else {
            // A missing id or name hides the container and marks the widget not visible.
            containerView.setVisibility(View.GONE);
            setVisible(false);
        }

        // Icons are configured even when the row was just hidden.
        updateStickerView();
    }

    /**
     * Circle mode: circle icons and circle name; the anchor gets the hint listener and no open
     * arrow, viewers get the arrow and the circle listener. Visibility of the container is not
     * changed here.
     */
    private void updateCircleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31475).isSupported) {
            return;
        }
        hashtagIconView.setBackgroundResource(R.drawable.garvinia_icon_circle_hashtag);
        hashtagDescIcon.setBackgroundResource(R.drawable.garvinia_ic_circle_hashtag_desc);
        UIUtils.setViewVisibility(hashtagIconView, View.VISIBLE);
        UIUtils.setViewVisibility(hashtagDescIcon, View.VISIBLE);
        UIUtils.setViewVisibility(hashtagNewIcon, View.GONE);
        hashtagDescView.setText(circleInfo.circleName);
        if (isAnchor) {
            UIUtils.setViewVisibility(circleDetailOpenIcon, View.GONE);
            hashtagContainer.setOnClickListener(new HashtagHintClickListener(this));
        } else {
            UIUtils.setViewVisibility(circleDetailOpenIcon, View.VISIBLE);
            hashtagContainer.setOnClickListener(new HashtagCircleClickListener(this));
        }
    }

    /**
     * Shows a single new-style icon when the setting or the room flag is on, else the two classic
     * icons.
     */
    private void updateStickerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31467).isSupported) {
            return;
        }
        UIUtils.setViewVisibility(circleDetailOpenIcon, View.GONE);
        hashtagIconView.setBackgroundResource(R.drawable.garvinia_icon_hashtag);
        hashtagDescIcon.setBackgroundResource(R.drawable.garvinia_ic_hashtag_desc);
        if (LiveSettingKeys.LIVE_HASH_TAG_ICON_NEW.getValue() || room.isMergeValvoDor()) {
            UIUtils.setViewVisibility(hashtagIconView, View.GONE);
            UIUtils.setViewVisibility(hashtagDescIcon, View.GONE);
            UIUtils.setViewVisibility(hashtagNewIcon, View.VISIBLE);
        } else {
            UIUtils.setViewVisibility(hashtagIconView, View.VISIBLE);
            UIUtils.setViewVisibility(hashtagDescIcon, View.VISIBLE);
            UIUtils.setViewVisibility(hashtagNewIcon, View.GONE);
        }
    }

    /**
     * Reverses onBind. Resetting currentTagId to 0 makes the next bind treat the same tag as new,
     * so its show event is logged again.
     */
    @Override
    public void onReleaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31478).isSupported) {
            return;
        }
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
        }
        currentTagId = 0L;
        isFromBackToPreRoom = false;
        dataCenter.removeObserver(this);
        releaseDialog();
    }

    @Override
    public void onChanged(KVData kvData) {
        if (PatchProxy.proxy(new Object[]{kvData}, this, changeQuickRedirect, false, 31479).isSupported) {
            return;
        }
        // Updates that arrive after the view is gone are dropped.
        if (!isViewValid()) {
            return;
        }
        // Entries with null data stop here, so a null written by saveChallengeInfo never reaches
        // the cases below.
        if (kvData == null || TextUtils.isEmpty(kvData.getKey()) || kvData.getData() == null) {
            return;
        }
        switch (kvData.getKey()) {
            // A put from saveChallengeInfo under this key can come back here; the id comparison in
            // updateHashTag keeps the show event from being logged twice for one id.
            case "cmd_update_live_challenge":
                StickerTask challengeData = (StickerTask) kvData.getData();
                if (challengeData != null) {
                    updateHashTag(challengeData.getId(), challengeData.getName());
                }
                break;
            case "data_keyboard_status_douyin":
                if (kvData.getData() == null) {
                    break;
                }
                boolean keyboardShow = (boolean) kvData.getData();
                // The row shows only if hashtags are enabled, the keyboard is hidden, and the
                // room's tag info has both id and name; any other case hides it.
                ChannelInfo channelInfo = room.getLiveHashTagInfo();
                if (isHashtagEnabled && !keyboardShow && channelInfo != null && !TextUtils.isEmpty(channelInfo.cid) && !TextUtils.isEmpty(channelInfo.chaName)) {
                    UIUtils.setViewVisibility(containerView, View.VISIBLE);
                    setVisible(true);
                } else {
                    UIUtils.setViewVisibility(containerView, View.GONE);
                    setVisible(false);
                }
                break;
            case "data_link_state":
                int linkState = (int) kvData.getData();
                BitFlags.hasFlags(linkState, 2);
                break;
            // True disables and hides the hashtag. False re-enables it and replays the stored id
            // and name; with currentTagId 0 the replayed "0" keeps the row hidden.
            case "cmd_update_live_hotspot_show":
                if ((boolean) kvData.getData()) {
                    isHashtagEnabled = false;
                    UIUtils.setViewVisibility(containerView, View.GONE);
                    setVisible(false);
                } else {
                    isHashtagEnabled = true;
                    updateHashTag(String.valueOf(currentTagId), tagName);
                }
            default:
                break;
        }
    }

    /**
     * Parses tagId; a new non-zero id becomes currentTagId and logs a show event, the anchor and
     * viewer variants going to different events. The name is stored on every successful parse. A
     * non-numeric id is logged and leaves state and visibility unchanged.
     */
    public final void updateHashTag(String tagId, String tagName) {
        if (PatchProxy.proxy(new Object[]{tagId, tagName}, this, changeQuickRedirect, false, 31472).isSupported) {
            return;
        }
        // Circle mode ignores hashtag updates.
        if (circleInfo != null) {
            return;
        }
        try {
            long longTagId = Long.valueOf(tagId).longValue();
            if (longTagId != 0 && this.currentTagId != longTagId) {
                this.currentTagId = longTagId;
                if (isAnchor) {
                    AnchorChallengeTracker.logAnchorChallengeShow(currentTagId, "live_room");
                } else {
                    AnchorChallengeTracker.logChallengeTagShow(currentTagId);
                }
            }
            this.tagName = tagName;
        } catch (NumberFormatException e) {
            LogUtils.error("hash_tag_info", "change hash tag id exception, tagId = " + tagId + ", tagName = " + tagName);
            return;
        }

        // Example: updateHashTag("0", "") keeps the old currentTagId but stores an empty name, so
        // this test fails and the row hides.
        if (currentTagId != 0 && !TextUtils.isEmpty(tagName)) {
            if (isHashtagEnabled) {
                containerView.setVisibility(View.VISIBLE);
                setVisible(true);
            } else {
                containerView.setVisibility(View.GONE);
                setVisible(false);
            }
            // When the room flag is set, a fixed label replaces the tag name.
            if (room.isMergeValvoDor()) {
                hashtagDescView.setText("话题");
            } else {
                hashtagDescView.setText(this.tagName);
            }
        } else {
            containerView.setVisibility(View.GONE);
            setVisible(false);
        }
    }

    /**
     * Publishes the challenge under the shared key; null clears it. In circle mode nothing is
     * written.
     */
    public final void saveChallengeInfo(StickerTask challengeInfo) {
        if (PatchProxy.proxy(new Object[]{challengeInfo}, this, changeQuickRedirect, false, 31473).isSupported) {
            return;
        }
        if (circleInfo != null) {
            return;
        }
        // 保存到 DataCenter
        dataCenter.put("cmd_update_live_challenge", challengeInfo);
    }

    /**
     * Handles only room challenge messages; a toast is shown after either branch whenever the
     * message has toast text.
     */
    @Override
    public void onMessage(IMessage message) {
        ChannelInfo newChannel = null;
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 31469).isSupported) {
            return;
        }
        if (message instanceof RoomChallengeMessage) {
            RoomChallengeMessage challengeMessage = (RoomChallengeMessage) message;
            newChannel = challengeMessage.getChallengeInfo();
            if (newChannel != null) { // 话题信息
                // The display is updated before the room is, and the room update lets later
                // keyboard checks in onChanged see the new tag.
                updateHashTag(newChannel.cid, newChannel.chaName);
                room.setLiveHashTagInfo(challengeMessage.challengeInfo);
                StickerTask challengeInfo = dataCenter.get("cmd_update_live_challenge", null);
                if (challengeInfo != null && TextUtils.equals(newChannel.cid, challengeInfo.getId())) {
                    saveChallengeInfo(challengeInfo);
                } else {
                    StickerTask newChallengeInfo = new StickerTask(newChannel.cid, newChannel.chaName);
                    saveChallengeInfo(newChallengeInfo);
                }
            } else {
                // Without challenge info the name is cleared to hide the row, and both the room's
                // tag info and the shared challenge entry are set to null.
                updateHashTag("0", "");
                room.setLiveHashTagInfo(null);
                saveChallengeInfo(null);
            }
            String toast = challengeMessage.toastContent;
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.showToast(toast);
            }
        }
    }

    /**
     * Static entry that forwards to the instance logger.
     */
    public static void trackCircleIconClick(LiveHashtagWidget circleHashtagWidget) {
        if (PatchProxy.proxy(new Object[]{circleHashtagWidget}, null, changeQuickRedirect, true, 31466).isSupported) {
            return;
        }
        circleHashtagWidget.trackCircleIconClick();
    }

    /**
     * Builds the circle icon click event from live type, anchor id, room id, current interaction
     * scene, user type and, when present, the circle name.
     */
    private void trackCircleIconClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31481).isSupported) {
            return;
        }
        Map<String, String> logMap = new HashMap<>();
        logMap.put("live_type", room.isLiveTypeAudio() ? "voice_live" : "video_live");
        // Appending "" turns the long id into a string for the map.
        logMap.put("anchor_id", room.getOwnerUserId() + "");
        logMap.put("room_id", room.getId() + "");
        int scene = ServiceLocator.getService(IInteractService.class).getCurrentScene();
        LinkLogger.putSceneFunctionType(logMap, scene);
        if (isAnchor) {
            logMap.put("user_type", "anchor");
        } else {
            logMap.put("user_type", "user");
        }
        if (circleInfo != null) {
            logMap.put("circle_name", circleInfo.circleName);
        }
        // Anchor and viewer events are sent the same way, except that the viewer call also passes
        // EventParams.class.
        if (isAnchor) {
            EventTracker.getInstance().sendLog("livesdk_circle_icon_click", logMap);
        } else {
            EventTracker.getInstance().sendLog("livesdk_circle_icon_click", logMap, EventParams.class);
        }
    }

    private void logChallengeShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31459).isSupported) {
            return;
        }
        dataCenter.observe("cmd_update_live_challenge", this).observe(
                "data_link_state", this).observe(
                "data_keyboard_status_douyin", this).observe(
                "cmd_update_live_hotspot_show", this);
    }

    /**
     * Opens the host's hashtag dialog with the room's tag JSON and keeps it. It is refused with a
     * toast while linking, and also returns when a dialog is already showing or there is no room.
     * tagId is only logged.
     */
    public final void showTagDetail(long tagId) {
        if (PatchProxy.proxy(new Object[]{tagId}, this, changeQuickRedirect, false, 31477).isSupported) {
            return;
        }
        // Blocked while this viewer is linked on a guest seat; a toast is shown instead.
        if (ServiceLocator.getService(IInteractService.class).getInteractAudienceService().isLinking()) {
            ToastUtils.showResToast(R.string.live_room_link_status_toast);
            return;
        }
        if (hashTagDialog != null && hashTagDialog.getDialog() != null && hashTagDialog.getDialog().isShowing()) {
            return;
        }
        if (room == null) {
            return;
        }
        AnchorChallengeTracker.logEnterTagDetail(tagId);
        hashTagDialog = ServiceLocator.getService(IHostBusiness.class)
                .showHashTagDialog((Activity) context, room.getLiveHashTagJsonStr(), new IHostBusiness.TopicSelectCallback() {
                });

    }

    /**
     * Dismisses and drops both dialog references so a later bind starts with none.
     */
    private void releaseDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31463).isSupported) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (hashTagDialog != null) {
            hashTagDialog.dismiss();
            hashTagDialog = null;
        }
    }

}
