/*
 * Shows an official channel's avatar, name, intro and verification badge in a recyclable row
 * widget, and opens the channel user's profile when the info area is tapped. onInit finds the
 * views once, onBind reads the room and anchor flag from the DataCenter, fills the views and
 * subscribes this widget to DataCenter keys, and onReleaseData undoes that bind by cancelling the
 * badge load, removing the observers and handler messages and clearing the avatar. onChanged
 * reacts to the keyboard-status keys by hiding either the whole container or only the anchor info.
 * Most methods first call PatchProxy and skip their own body when it reports the call as
 * supported.
 */
package com.bytedance.android.livesdk.microom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.rowcontract.RowRecyclableWidget;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.events.EventBus;
import app.common.image.ImageLoader;
import app.AppGlobals;
import app.common.util.ScreenUtils2;
import app.live.model3.BattleChannel;
import app.logging.LogUtils;
import live.util2.LiveUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class MicRoomChannelInfoWidget extends RowRecyclableWidget implements Observer<KVData>, WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View anchorInfoClickView;
    public View anchorInfoContainer;
    public TextView descriptionView;
    public VHeadView headView;
    public boolean isAnchor;
    public View nameLayout;
    public Room room;
    public TextView userNameView;
    public FragmentActivity hostActivity;
    public WeakHandler weakHandler;
    /**
     * Holds the pending badge-image subscription from onBind so onReleaseData can cancel it before
     * the row is reused.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_mic_room_channel_info;
    }

    @Override
    public void onInit(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 81564).isSupported) {
            return;
        }
        // The container and the click view are looked up by the same id, so both fields refer to
        // one view.
        this.anchorInfoContainer = this.contentView.findViewById(R.id.anchor_info_container);
        this.anchorInfoClickView = this.contentView.findViewById(R.id.anchor_info_container);
        this.nameLayout = this.contentView.findViewById(R.id.name_layout);
        this.headView = (VHeadView) this.contentView.findViewById(R.id.head);
        this.userNameView = (TextView) this.contentView.findViewById(R.id.user_name);
        this.descriptionView = (TextView) this.contentView.findViewById(R.id.channel_description);
        // On narrow screens (width under 500) the user name is capped at 100 so it leaves room for
        // the rest of the row.
        if (UIUtils.getScreenWidth(this.context) < 500) {
            this.userNameView.setMaxWidth(100);
        }
        this.anchorInfoClickView.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 81571).isSupported) {
                return;
            }
            openAnchorProfile();
        });
    }

    @Override
    public void onBind(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 81565).isSupported) {
            return;
        }
        // Expects the DataCenter to hold "data_room" and "data_is_anchor"; unboxing a missing
        // anchor flag throws a NullPointerException, and the context must be a FragmentActivity
        // for the cast below.
        this.room = (Room) this.dataCenter.get("data_room");
        this.isAnchor = ((Boolean) this.dataCenter.get("data_is_anchor")).booleanValue();
        Context context = this.context;
        this.hostActivity = (FragmentActivity) context;
        if (this.isAnchor) {
            // The second call overwrites the first, so an anchor ends up with a 12dp right margin
            // on the name layout.
            setNameRightMargin((int) UIUtils.dip2Px(context, 6.0f));
            setNameRightMargin((int) UIUtils.dip2Px(this.context, 12.0f));
        }
        // Fills the views and subscribes only for an anchor or for a room whose official channel
        // has a user; otherwise the widget stays unbound and nothing is observed.
        if (this.isAnchor || (this.room.officialChannelInfo != null && this.room.officialChannelInfo.channelUser != null)) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81567).isSupported) {
                if (isViewValid()) {
                    BattleChannel battleChannel = this.room.officialChannelInfo;
                    if (battleChannel != null) {
                        User user = battleChannel.channelUser;
                        if (user != null) {
                            if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 81561).isSupported) {
                                // Builds a JSON-style log line with the avatar uri (empty when
                                // there is no thumb), the user id and the nickname.
                                StringBuilder builder = LiveUtils.newBuilderTwo("{\"uri\":", "\"");
                                LiveUtils.appendAll(builder, user.getAvatarThumb() != null ? user.getAvatarThumb().toString() : "", '"', ",\"anchor_id\":");
                                LogUtils.info("updateUserInfo", builder.append("\"").append(String.valueOf(user.getId())).append("\"").append(",").append("\"name\":").append("\"").append(user.getNickName()).append("\"}").toString());
                            }
                            this.headView.setVAble(false);
                            ImageLoader.showModelWithDefault(this.headView, user.getAvatarThumb(), R.drawable.garvinia_ic_default_head_small);
                            // The title shows the channel's name rather than the user's nickname.
                            this.userNameView.setText(battleChannel.channelName);
                            // The intro view is shown (0) only when an intro exists and removed
                            // from layout (8) otherwise.
                            if (battleChannel.channelIntro != null) {
                                UIUtils.setViewVisibility(this.descriptionView, 0);
                                this.descriptionView.setText(battleChannel.channelIntro);
                            } else {
                                UIUtils.setViewVisibility(this.descriptionView, 8);
                            }
                            // Clears any badge first so a badge left from an earlier bind of this
                            // recycled row does not stay when the new user has none.
                            this.userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            if (user.isEnterpriseVerify() && user.mAuthenticationInfo != null) {
                                // The badge is loaded asynchronously and applied on the main
                                // thread; the subscription goes into disposables so a release
                                // before it arrives cancels it, and load errors are only logged.
                                this.disposables.add(ImageLoader.loadBitmap(user.mAuthenticationInfo.authenticationBadge).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                                    if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 81563).isSupported) {
                                        this.userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(ScreenUtils2.getResources2(), bitmap), null);
                                    }
                                }, throwable -> {
                                    if (!PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 81573).isSupported) {
                                        Logger.e(throwable.toString());
                                    }
                                }));
                            }
                        }
                    }
                }
            }
            this.weakHandler = new WeakHandler(this.context.getMainLooper(), this);
            // Although many keys are observed, onChanged acts on just the two keyboard-status keys
            // and ignores the rest.
            this.dataCenter.observeForever("data_anchor_ticket_count", this).observeForever("data_current_room_ticket_count", this).observeForever("data_login_event", this).observe("data_member_message", this).observeForever("data_keyboard_status", this).observeForever("data_keyboard_status_douyin", this).observe("data_user_in_room", this).observe("cmd_dismiss_dialog_end", this).observe("data_xt_followed_change", this).observe("cmd_wanna_follow_anchor", this);
        }
    }

    @Override // com.bytedance.android.live.rowcontract.RowRecyclableWidget
    public void onReleaseData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81566).isSupported) {
            // Teardown mirrors onBind: cancel the badge load, stop receiving DataCenter updates,
            // then drop queued handler work.
            this.disposables.clear();
            DataCenter dataCenter = this.dataCenter;
            if (dataCenter != null) {
                dataCenter.removeObserver(this);
            }
            Handler handler = this.weakHandler;
            if (handler != null) {
                // A null token removes every pending callback and message on this handler.
                handler.removeCallbacksAndMessages((Object) null);
            }
            try {
                // Clears the avatar so a recycled row does not briefly show the previous user; any
                // exception here is printed rather than allowed to break the release.
                if (this.headView != null) {
                    this.headView.setImageDrawable(null);
                    this.headView.setBackgroundDrawable(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setNameRightMargin(int rightMargin) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(rightMargin)}, this, changeQuickRedirect, false, 81562).isSupported) {
            // Only applies the margin when the parent is a LinearLayout; other layout params are
            // left untouched.
            ViewGroup.LayoutParams layoutParams = this.nameLayout.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
                this.nameLayout.setLayoutParams(layoutParams);
            }
        }
    }

    public void onChanged(KVData data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81569).isSupported && isViewValid() && data != null && !TextUtils.isEmpty(data.getKey())) {
            String key = data.getKey();
            // c stays 65535 for any key other than the two below; each hash match is confirmed
            // with equals before c is set.
            char c = 65535;
            int hashCode = key.hashCode();
            if (hashCode != 294674590) {
                if (hashCode == 1060055221 && key.equals("data_keyboard_status")) {
                    c = 0;
                }
            } else if (key.equals("data_keyboard_status_douyin")) {
                c = 1;
            }
            if (c != 0) {
                if (c == 1) {
                    boolean booleanValue = ((Boolean) data.getData()).booleanValue();
                    // The "douyin" keyboard key hides the whole widget container while the
                    // keyboard is shown (true gives 8) and shows it again otherwise.
                    UIUtils.setViewVisibility(this.containerView, booleanValue ? 8 : 0);
                    setVisible(!booleanValue);
                }
            } else {
                boolean booleanValue2 = ((Boolean) data.getData()).booleanValue();
                // The plain keyboard key hides only the anchor info area, leaving the rest of the
                // container visible.
                this.anchorInfoContainer.setVisibility(booleanValue2 ? 8 : 0);
            }
        }
    }

    @Override // com.bytedance.common.utility.collection.WeakHandler.IHandler
    public void handleMsg(Message message) {
    }

    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81572).isSupported) {
            super.onPause();
            // The looked-up view is not used further.
            if (AppGlobals.get("msg_view") != null) {
            }
        }
    }

    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81568).isSupported) {
            super.onResume();
        }
    }

    public final void openAnchorProfile() {
        BattleChannel battleChannel;
        // Does nothing when the room has no official channel or the channel has no user, so a tap
        // on such a row is ignored.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81570).isSupported && (battleChannel = this.room.officialChannelInfo) != null && battleChannel.channelUser != null) {
            UserProfileEvent userProfileEvent = new UserProfileEvent(this.room.officialChannelInfo.channelUser.getId());
            userProfileEvent.mSource = "anchor_profile";
            userProfileEvent.setClickUserPosition("live_open_top_left_anchor");
            userProfileEvent.setReportType("data_card_anchor");
            // Asks listeners on the event bus to open the channel user's profile card, tagged with
            // its source, click position and report type.
            EventBus.getInstance().post(userProfileEvent);
        }
    }
}
