/*
 * Shows a live room's trending topic as a tappable row that opens a dialog supplied by the host,
 * and keeps that text current. onBind reads the room and anchor flag from the DataCenter,
 * registers for room hot-spot messages and keyboard-status changes, and hands a task to the room
 * view model's scheduler that applies the topic stored on the room. Later hot-spot messages and
 * keyboard toggles go through setHotSpotText, which keeps the current text in hotSpotText and
 * shows or hides the widget. Most methods first offer the call to PatchProxy and skip their own
 * body when a patch handles it. onReleaseData undoes the registrations and closes any open dialog,
 * so the recycled widget can be bound again.
 */
package com.bytedance.android.live.room.discovery;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.room.impl.R;
import com.bytedance.android.live.rowcontract.RowRecyclableWidget;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import live.base.robust.JsonUtils;
import app.live.discovery.banner.HotSpotVisibilityHelper;
import app.core.ServiceLocator;
import app.logging.LogUtils;
import app.task.BaseTask;
import app.common.util.ScreenUtils2;
import app.live.stats.EventTracker;
import app.live.analytics2.DataFilter;
import app.live.stats.params.MapEventParams;
import live.search.params.EventParams;
import app.live.message.HotSpotMessage;
import app.live.room.LiveRoomViewModel;
import app.live.chatroom.proto.ToggleOptions;
import app.live.model3.TitleInfo;
import message.type.MessageType;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public class LiveHotSpotWidget extends RowRecyclableWidget implements OnMessageListener, Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isAnchor;
    public IMessageManager messageManager;
    public Room room;
    /**
     * Current topic text; it is empty when no topic is shown and is reset to empty on release, so
     * a rebind starts without a topic.
     */
    public String hotSpotText = "";
    public Dialog hotSpotDialog = null;
    public TextView hotspotDescTv;
    public ImageView foldIcon;
    public ViewGroup hotspotContainer;
    public ImageView hotspotIcon;
    public ImageView hotspotDescIcon;
    public ImageView newIcon;
    /**
     * Not cleared in onReleaseData, so a value read in one dialog opening carries over to later
     * openings when the tracker no longer has the key.
     */
    public String enterFromMerge = "";

    @Override
    public Animator getEnterAnimator() {
        // When a patch handles the call, its Animator is returned and the local animation is
        // neither built nor started.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31490);
        if (result.isSupported) {
            return (Animator) result.result;
        }
        if (LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_TOPIC.getValue().booleanValue()) {
            AnimatorSet animatorSet = new AnimatorSet();
            // The first animator holds alpha at 0 for 500 ms, and the second then fades in over
            // 200 ms, so the content appears after about 700 ms in total. With the setting off the
            // method returns null and no enter animation is built.
            ObjectAnimator duration = ObjectAnimator.ofFloat(this.contentView, "alpha", 0.0f, 0.0f).setDuration(500L);
            animatorSet.playSequentially(duration, ObjectAnimator.ofFloat(this.contentView, "alpha", 0.0f, 1.0f).setDuration(200L));
            animatorSet.start();
            return animatorSet;
        }
        return null;
    }

    @Override
    public void onInit(Object... objArr) {
        if (!PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 31500).isSupported) {
            this.hotspotDescTv = (TextView) findViewById(R.id.hotspot_desc_tv);
            this.foldIcon = (ImageView) findViewById(R.id.fold_iv);
            this.hotspotContainer = (ViewGroup) findViewById(R.id.hotspot_container);
            this.hotspotIcon = (ImageView) findViewById(R.id.icon_hotspot_iv);
            this.hotspotDescIcon = (ImageView) findViewById(R.id.icon_hotspot_desc);
            this.newIcon = (ImageView) findViewById(R.id.icon_hotspot_new);
        }
    }

    @Override
    public void onBind(Object... objArr) {
        if (!PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 31501).isSupported) {
            // The room must be non-null here, because the view-model lookup below calls getId on
            // it without a check.
            this.room = this.dataCenter.get("data_room", null);
            this.isAnchor = this.dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue();
            // Resets the fold arrow, because a recycled widget may still show it rotated from a
            // dialog that was open before.
            this.foldIcon.setRotation(0.0f);
            this.hotspotContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, LiveHotSpotWidget.this, changeQuickRedirect, false, 31495).isSupported) {
                        LiveHotSpotWidget.this.showHotSpotDialog();
                    }
                }
            });
            // Listeners are registered before the load task is scheduled, so hot-spot messages
            // that arrive before the stored topic is applied are still handled.
            initLivSdkGrayTopic();
            // Applying the stored topic is wrapped in a task instead of running inline, and it is
            // marked done after handleHotSpotInfo returns.
            BaseTask loadTask = new BaseTask("hot_spot_widget_load") {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31483).isSupported) {
                        LiveHotSpotWidget.this.handleHotSpotInfo();
                        setDone(true);
                    }
                }
            };
            LiveRoomViewModel viewModel = LiveRoomViewModel.getOrCreate(this.dataCenter, this.room.getId());
            if (viewModel != null) {
                // The task is handed over only when the scheduler's observer delivers a manager.
                // If no view model is found, the stored topic is never applied here and only later
                // messages can set the text.
                viewModel.getWidgetLoadTaskScheduler().observe(manager -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{loadTask, manager}, this, changeQuickRedirect, false, 31489);
                    if (result.isSupported) {
                        return (Unit) result.result;
                    }
                    manager.onSuccess(loadTask, new HotSpotVisibilityHelper(this));
                    return null;
                });
            }
            // Icon visibility is set at once, whether or not the load task has run yet.
            showLsgGrayTopic();
        }
    }

    private void handleHotSpotInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31494).isSupported) {
            // Read before the null check on room below, so this method also depends on onBind
            // having found a room.
            TitleInfo liveHotSpotInfo = this.room.getLiveHotSpotInfo();
            // If room info takes priority the widget is hidden. Otherwise it shows only a
            // non-empty title, and the show event is logged once per load.
            if (hasHotSpotRoomInfo()) {
                this.containerView.setVisibility(8);
                setVisible(false);
            } else if (liveHotSpotInfo != null && !TextUtils.isEmpty(liveHotSpotInfo.title)) {
                setHotSpotText(liveHotSpotInfo.title);
                reportTopicShow();
            } else {
                this.containerView.setVisibility(8);
                setVisible(false);
            }
            ViewGroup.LayoutParams layoutParams = this.hotspotContainer.getLayoutParams();
            // Size depends on room type. A media room gets a 22 dp row, with 34 dp of text when
            // the drawer is enabled and 60 dp when it is not. Any other room gets a 20 dp row with
            // 60 dp of text.
            if (this.room != null && this.room.isMediaRoom()) {
                if (ServiceLocator.getService(IRoomService.class).isDrawerEnable(null)) {
                    this.hotspotDescTv.setMaxWidth((int) UIUtils.dip2Px(this.context, 34.0f));
                } else {
                    this.hotspotDescTv.setMaxWidth((int) UIUtils.dip2Px(this.context, 60.0f));
                }
                if (layoutParams != null) {
                    layoutParams.height = (int) UIUtils.dip2Px(this.context, 22.0f);
                }
            } else {
                this.hotspotDescTv.setMaxWidth((int) UIUtils.dip2Px(this.context, 60.0f));
                if (layoutParams != null) {
                    layoutParams.height = (int) UIUtils.dip2Px(this.context, 20.0f);
                }
            }
            // Set again so that the changed height is applied to the container.
            this.hotspotContainer.setLayoutParams(layoutParams);
        }
    }

    private void showLsgGrayTopic() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31503).isSupported) {
            // The single new-style icon is used when the setting is on or the room reports
            // isMergeValvoDor; only when both are false are the three classic icons shown.
            if (!LiveSettingKeys.LIVE_HASH_TAG_ICON_NEW.getValue().booleanValue() && !this.room.isMergeValvoDor()) {
                UIUtils.setViewVisibility(this.hotspotIcon, 0);
                UIUtils.setViewVisibility(this.hotspotDescIcon, 0);
                UIUtils.setViewVisibility(this.foldIcon, 0);
                UIUtils.setViewVisibility(this.newIcon, 8);
            } else {
                UIUtils.setViewVisibility(this.hotspotIcon, 8);
                UIUtils.setViewVisibility(this.hotspotDescIcon, 8);
                UIUtils.setViewVisibility(this.foldIcon, 8);
                UIUtils.setViewVisibility(this.newIcon, 0);
                // Adds 8 dp of end padding only in new-icon mode; the classic branch does not
                // reset it.
                this.contentView.setPadding(0, 0, ScreenUtils2.dpToPxInt(8.0f), 0);
            }
        }
    }

    public final void reportTopicShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31488).isSupported) {
            HashMap<String, String> hashMap = new HashMap<>();
            // Sends the topic text as it stands, so callers must set hotSpotText before they
            // report.
            hashMap.put("trending_topic", String.valueOf(this.hotSpotText));
            EventTracker.getInstance().sendLog("livesdk_topic_show", hashMap, new EventParams(), Room.class);
        }
    }

    @Override
    public void onReleaseData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31502).isSupported) {
            // Releases, in reverse, what initLivSdkGrayTopic registered, so a recycled widget does
            // not receive messages or keyboard changes for a room it no longer shows.
            IMessageManager iMessageManager = this.messageManager;
            if (iMessageManager != null) {
                iMessageManager.removeMessageListener(this);
            }
            DataCenter dataCenter = this.dataCenter;
            if (dataCenter != null) {
                dataCenter.removeObserver(this);
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31499).isSupported) {
                Dialog dialog = this.hotSpotDialog;
                if (dialog != null) {
                    // The reference is cleared after dismissing, so showHotSpotDialog builds a new
                    // dialog next time and does not treat a stale one as showing.
                    dialog.dismiss();
                    this.hotSpotDialog = null;
                }
            }
            this.hotSpotText = "";
        }
    }

    public final boolean hasHotSpotRoomInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31492);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DataCenter dataCenter = this.dataCenter;
        if (dataCenter == null) {
            return false;
        }
        // the room info lookup does not affect the result
        if ((ToggleOptions) dataCenter.get("data_hot_spot_room_info", null) == null) {
        }
        return false;
    }

    public void onHotSpotDialogDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 31491).isSupported) {
            return;
        }
        // The arrow goes back to the closed position only while the widget's view is still valid.
        if (this.isViewValid() && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31498).isSupported) {
            this.foldIcon.setRotation(0.0f);
        }
    }

    public final void showHotSpotDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31497).isSupported) {
            Dialog dialog = this.hotSpotDialog;
            // A tap while the dialog is already showing, or before a room is bound, does nothing,
            // which prevents stacked dialogs and duplicate click events.
            if ((dialog == null || !dialog.isShowing()) && this.room != null) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31507).isSupported) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("trending_topic", String.valueOf(this.hotSpotText));
                    EventTracker.getInstance().sendLog("livesdk_topic_click", hashMap, new EventParams(), Room.class);
                }
                // The merge-entry source is taken from the tracker's shared params when that
                // filter is a MapEventParams holding the key; otherwise the previous value is
                // kept.
                DataFilter filter = EventTracker.getInstance().getFilter(EventParams.class);
                if (filter instanceof MapEventParams) {
                    MapEventParams distributeSourceInfo = (MapEventParams) filter;
                    if (distributeSourceInfo.params.containsKey("enter_from_merge")) {
                        this.enterFromMerge = (String) distributeSourceInfo.params.get("enter_from_merge");
                    }
                }
                // Turns a null or empty value into "" before it is passed to the host dialog.
                if (TextUtils.isEmpty(this.enterFromMerge)) {
                    this.enterFromMerge = "";
                }
                // The context is cast to Activity, so the widget must be hosted in an Activity. A
                // null dialog from the host leaves the arrow unchanged.
                this.hotSpotDialog = ServiceLocator.getService(IHostBusiness.class).getHotSpotDialog((Activity) this.context, this.isAnchor, this.hotSpotText, this.enterFromMerge, new IHostBusiness.HotSpotCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                });
                Dialog dialog2 = this.hotSpotDialog;
                if (dialog2 != null) {
                    dialog2.show();
                    // The dismiss listener is attached after show and resets the arrow through
                    // onHotSpotDialogDismiss.
                    this.hotSpotDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public final void onDismiss(DialogInterface dialogInterface) {
                            LiveHotSpotWidget.this.onHotSpotDialogDismiss(dialogInterface);
                        }
                    });
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31496).isSupported) {
                        // Rotates the arrow to the open position; it stays there until the dialog
                        // is dismissed or the widget is bound again.
                        this.foldIcon.setRotation(180.0f);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_hotspot_widget_layout;
    }

    public final void setHotSpotText(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 31487).isSupported) {
            // The text is stored even when it is empty, so a later keyboard-hidden event replays
            // whatever was set last.
            this.hotSpotText = str;
            if (!TextUtils.isEmpty(str)) {
                this.containerView.setVisibility(0);
                setVisible(true);
                this.hotspotDescTv.setText(this.hotSpotText);
                // Signals to other DataCenter observers that a topic is visible; onMessage puts
                // FALSE before it clears the text.
                this.dataCenter.put("cmd_update_live_hotspot_show", Boolean.TRUE);
                // For rooms that report isMergeValvoDor a fixed label replaces the topic text,
                // while hotSpotText still holds the real topic for logging and for the dialog.
                if (this.room.isMergeValvoDor()) {
                    this.hotspotDescTv.setText("热点");
                    return;
                } else {
                    this.hotspotDescTv.setText(this.hotSpotText);
                    return;
                }
            }
            // A null or empty text hides both the container and the widget.
            this.containerView.setVisibility(8);
            setVisible(false);
        }
    }

    private void initLivSdkGrayTopic() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31493).isSupported) {
            this.messageManager = this.dataCenter.get("data_message_manager", null);
            IMessageManager iMessageManager = this.messageManager;
            if (iMessageManager != null) {
                // Subscribes only to the room hot-spot message type, so onMessage should see only
                // those messages; it still checks the type before casting.
                iMessageManager.addMessageListener(MessageType.ROOM_HOTSPOT_MESSAGE.getIntType(), this);
            }
            this.dataCenter.observe("data_keyboard_status_douyin", this);
        }
    }

    @Override
    public void onChanged(Object o) {
        // The value is cast before the patch check, so any value other than a KVData would fail at
        // this point.
        KVData kVData = (KVData) o;
        if (PatchProxy.proxy(new Object[]{kVData}, this, changeQuickRedirect, false, 31504).isSupported) {
            return;
        }
        if (hasHotSpotRoomInfo()) {
            return;
        }
        if ("data_keyboard_status_douyin".equals(kVData.getKey())) {
            if (kVData.getData() != null) {
                // Keyboard shown hides the widget. Keyboard hidden replays the stored text, which
                // shows the widget again only when that text is non-empty. A null value is
                // ignored.
                if (((Boolean) kVData.getData()).booleanValue()) {
                    UIUtils.setViewVisibility(this.containerView, 8);
                    setVisible(false);
                } else {
                    setHotSpotText(this.hotSpotText);
                }
            }
        }
    }

    @Override
    public void onMessage(IMessage iMessage) {
        if (!PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 31505).isSupported) {
            if (hasHotSpotRoomInfo()) {
                return;
            }
            if (iMessage instanceof HotSpotMessage) {
                HotSpotMessage hotSpotMessage = (HotSpotMessage) iMessage;
                TitleInfo titleFromString = null;
                // A patch on the message side can supply the parsed TitleInfo; otherwise the JSON
                // in hotSentenceInfo is parsed with Gson.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], hotSpotMessage, HotSpotMessage.changeQuickRedirect, false, 80775);
                if (result.isSupported) {
                    titleFromString = (TitleInfo) result.result;
                } else {
                    try {
                        titleFromString = JsonUtils.getGson().fromJson(hotSpotMessage.hotSentenceInfo, TitleInfo.class);
                    } catch (Exception e) {
                        // A parse failure is only logged; titleFromString stays null and the
                        // message is treated as clearing the topic.
                        LogUtils.error("hot_spot_info", "gson hot spot failure, json: " + hotSpotMessage.hotSentenceInfo + ", error: " + e.toString());
                    }
                }
                if (titleFromString != null && !TextUtils.isEmpty(titleFromString.title)) {
                    // The change is computed before setHotSpotText overwrites hotSpotText. With
                    // "A" shown, a message carrying "A" logs nothing, while one carrying "B" logs
                    // a new show event.
                    boolean titleChanged = !TextUtils.equals(titleFromString.title, this.hotSpotText);
                    setHotSpotText(titleFromString.title);
                    if (titleChanged) {
                        reportTopicShow();
                    }
                    // Stores the raw JSON on the room so that handleHotSpotInfo shows the latest
                    // topic on a later bind.
                    this.room.setLiveHotSpotInfo(hotSpotMessage.hotSentenceInfo);
                    return;
                }
                // A message with no usable title clears the topic and signals that it is no longer
                // shown.
                this.dataCenter.put("cmd_update_live_hotspot_show", Boolean.FALSE);
                setHotSpotText("");
            }
        }
    }

    @Override
    public String getSpm() {
        return "a100.a100.a145";
    }
}
