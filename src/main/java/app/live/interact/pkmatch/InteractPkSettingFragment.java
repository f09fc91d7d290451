/*
 * Renders and edits the anchor's PK (battle) and anchor-link settings. onCreateView binds the
 * views and reads two gift flags from remote config. It then draws the switches from cached prefs
 * through updatePkSettingViews and updateLinkSettingViews, fetches both setting groups from the
 * server, copies the results into prefs and draws again. Every later switch change reaches
 * onCheckedChanged, which picks the request from the switch's view id and uses revertSwitch on
 * failure. The duration row opens TimeChooseDialog, and the choice returns through onDataChanged,
 * which updates the presenter, the prefs and the time label.
 */
package app.live.interact.pkmatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi;
import com.bytedance.android.live.room.IRoomService;
import com.ss.android.ugc.aweme.views.AutoRTLImageView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.fragment.app.FragmentActivity;

import app.pk.model.dto.BattleSettings;
import app.pk.model.dto.BattleSettingsHolder;
import app.pk.model.dto.SytatoSettings;
import app.pk.model.dto.SettingsResponse;
import app.live.interact.pk.presenter.InteractPkSettingPresenter;
import app.pk.base.InteractPageView;
import app.pk.base.LinkView;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.common.util.ResUtil;
import app.core.ServiceLocator;
import app.prefs.LiveSettingKeys2;
import app.accessibility.widget.AccessibilityUtils;
import app.common.util.TextFormatUtils;
import app.live.stats.EventTracker;
import live.search.params.EventParams;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Settings panel for PK (battle) and anchor link invitations. Each switch sends one server update,
 * and the matching pref is written only when that update succeeds. The view itself flips at once
 * and is rolled back if the request fails.
 */
public class InteractPkSettingFragment extends LinkView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; whenever the returned result reports
     * isSupported, the method returns that result (or nothing) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView timeText;
    public ImageView timeArrow;
    public ViewGroup acceptPkInvitationContainer;
    public ViewGroup allowSendGiftToPkAnchorsContainer;
    public ViewGroup pkSettingContainer;
    public ViewGroup applyMultiLinkContainer;
    public ViewGroup applyUnfollowLinkContainer;
    public ViewGroup allowGiftToLinkAnchorsContainer;
    public Switch acceptPkInvitationsSwitch;
    public Switch applyLinkSwitch;
    public Switch applyMultiLinkSwitch;
    public Switch applyUnfollowLinkSwitch;
    public Switch allowGiftToLinkAnchorsSwitch;
    public Switch acceptPkInvitationsFollowedSwitch;
    public Switch acceptPkInvitationsPopularityRankSwitch;
    public Switch acceptPkInvitationsHourRankSwitch;
    public Switch acceptPkInvitationsRecommendSearchSwitch;
    public Switch allowSendGiftToPkAnchorsSwitch;
    public TextView pkRuleText;
    /**
     * Set to true in onCreateView only when remote config allows gifts to other anchors and its
     * pkAnchorSwitch is on; nothing here sets it back to false. When false, the PK gift row is
     * hidden.
     */
    public boolean sendGiftToPkAnchorsEnabled;
    /**
     * Same rule as the PK flag, but it uses the config's multiAnchorSwitch and controls the gift
     * row in the link section, both when drawing and when the link master switch is toggled.
     */
    public boolean sendGiftToLinkAnchorsEnabled;

    /**
     * Gives the fragment a presenter that points back at it and stores hostView; the back button
     * built in getLeftView calls hostView.onRetry, so hostView is expected to be set.
     */
    public static InteractPkSettingFragment newInstance(InteractPageView hostView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {
                hostView
        }, null, changeQuickRedirect, true, 14499);
        if (proxy.isSupported) {
            return (InteractPkSettingFragment) proxy.result;
        }
        InteractPkSettingFragment interactPkSettingFragment = new InteractPkSettingFragment();
        // onDataChanged and onClick cast this presenter to InteractPkSettingPresenter and read its
        // duration fields and its view, which is this fragment.
        interactPkSettingFragment.presenter = new InteractPkSettingPresenter(interactPkSettingFragment);
        interactPkSettingFragment.hostView = hostView;
        return interactPkSettingFragment;
    }

    /**
     * Draws the link section from prefs in one of three cases: master pref off means the switch is
     * unchecked and all three child rows are hidden; on with link gifts allowed means checked with
     * the rows left as they are; on without link gifts means checked with only the gift row
     * hidden. This method only hides rows and never shows them. If it runs after listeners are
     * attached, any setChecked that changes a switch goes through onCheckedChanged just like a
     * tap.
     */
    public final void updateLinkSettingViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14480).isSupported) {
            return;
        }
        if (!LiveSettingKeys2.ANCHOR_LINK_IS_TURN_ON.getValue().booleanValue()) {
            this.applyLinkSwitch.setChecked(false);
            this.applyMultiLinkContainer.setVisibility(View.GONE);
            this.applyUnfollowLinkContainer.setVisibility(View.GONE);
            this.allowGiftToLinkAnchorsContainer.setVisibility(View.GONE);
            // The child switches still take their pref values while hidden, so they show the right
            // state if the section is opened later.
            this.applyMultiLinkSwitch.setChecked(LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.getValue().booleanValue());
            this.applyUnfollowLinkSwitch.setChecked(LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.getValue().booleanValue());
            this.allowGiftToLinkAnchorsSwitch.setChecked(LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.getValue().booleanValue());
        } else if (this.sendGiftToLinkAnchorsEnabled) {
            this.applyLinkSwitch.setChecked(true);
            this.applyMultiLinkSwitch.setChecked(LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.getValue().booleanValue());
            this.applyUnfollowLinkSwitch.setChecked(LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.getValue().booleanValue());
            this.allowGiftToLinkAnchorsSwitch.setChecked(LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.getValue().booleanValue());
        } else {
            this.applyLinkSwitch.setChecked(true);
            this.allowGiftToLinkAnchorsContainer.setVisibility(View.GONE);
            this.applyMultiLinkSwitch.setChecked(LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.getValue().booleanValue());
            this.applyUnfollowLinkSwitch.setChecked(LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.getValue().booleanValue());
            this.allowGiftToLinkAnchorsSwitch.setChecked(LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.getValue().booleanValue());
        }
    }

    /**
     * Draws the PK section from prefs: the master switch follows ANCHOR_BATTLE_IS_TURN_ON, the
     * whole container is hidden when it is off, and the five child switches are always set from
     * their own prefs.
     */
    public final void updatePkSettingViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14485).isSupported) {
            return;
        }
        if (!LiveSettingKeys2.ANCHOR_BATTLE_IS_TURN_ON.getValue().booleanValue()) {
            this.acceptPkInvitationsSwitch.setChecked(false);
            this.pkSettingContainer.setVisibility(View.GONE);
        } else if (this.sendGiftToPkAnchorsEnabled) {
            this.acceptPkInvitationsSwitch.setChecked(true);
        } else {
            this.acceptPkInvitationsSwitch.setChecked(true);
        }
        // Separate from the master flag: the gift row stays hidden whenever config did not enable
        // PK gifts, even with battles turned on.
        if (!this.sendGiftToPkAnchorsEnabled) {
            this.allowSendGiftToPkAnchorsContainer.setVisibility(View.GONE);
        }
        this.acceptPkInvitationsFollowedSwitch.setChecked(LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_FOLLOWER_INVITE.getValue().booleanValue());
        this.acceptPkInvitationsPopularityRankSwitch.setChecked(LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_POPULARITY_RANK_INVITE.getValue().booleanValue());
        this.acceptPkInvitationsHourRankSwitch.setChecked(LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_HOUR_RANK_INVITE.getValue().booleanValue());
        this.acceptPkInvitationsRecommendSearchSwitch.setChecked(LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_RECOMMEND_SEARCH_INVITE.getValue().booleanValue());
        this.allowSendGiftToPkAnchorsSwitch.setChecked(LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.getValue().booleanValue());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, final boolean checked) {
        // The boolean is boxed as byte 1 or 0 for the proxy argument array.
        if (PatchProxy.proxy(new Object[]{compoundButton, Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14478).isSupported) {
            return;
        }
        if (compoundButton.getId() == R.id.switch_accept_pk_invitations) {
            // The room is looked up again on each change rather than kept, so a switch changed
            // while no room exists sends nothing.
            Room currentRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> settingParams = new HashMap<>();
            settingParams.put("is_turn_on", checked);
            if (currentRoom != null) {
                (NetworkManager.getInstance().getService(LinkPKApi.class).updateAnchorBattleSetting(currentRoom.getId(), currentRoom.getOwner() != null ? currentRoom.getOwner().getSecUid() : "", 0, settingParams).as(bindUntilDestroyView())).subscribe((Consumer<ApiResponse>) response -> {
                    // Success callback of the master PK update; the proxy here uses its own id and
                    // gets the boxed flag and the response.
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0), response}, null, changeQuickRedirect, true, 14479).isSupported) {
                        return;
                    }
                    // The master flag is saved only after the server accepts it. If the request
                    // fails, the switch and the container visibility are set back while the pref
                    // keeps the old value.
                    LiveSettingKeys2.ANCHOR_BATTLE_IS_TURN_ON.setValue(checked);
                }, (Consumer<Throwable>) throwable -> {
                    // Undoes the show or hide done just after subscribing: if turning on failed,
                    // checked is true and the container goes back to GONE. revertSwitch detaches
                    // the listener so this rollback sends no second request.
                    revertSwitch(compoundButton, checked, throwable);
                    this.pkSettingContainer.setVisibility(!checked ? View.VISIBLE : View.GONE);
                });
            }
            // Runs at once after subscribing, before any response, so the container follows the
            // switch immediately; it also runs when no room was found.
            this.pkSettingContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
        } else if (compoundButton.getId() == R.id.switch_accept_pk_invitations_followed) {
            // Friend-invite PK filter, sent with the field accept_friend_invite; the pref changes
            // only when the update succeeds.
            Room currentRoom2 = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> settingParams2 = new HashMap<>();
            settingParams2.put("accept_friend_invite", checked);
            if (currentRoom2 != null) {
                (NetworkManager.getInstance().getService(LinkPKApi.class).updateAnchorBattleSetting(currentRoom2.getId(), currentRoom2.getOwner() != null ? currentRoom2.getOwner().getSecUid() : "", 4, settingParams2).as(bindUntilDestroyView())).subscribe((Consumer<ApiResponse>) response -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0), response}, null, changeQuickRedirect, true, 14490).isSupported) {
                        return;
                    }
                    // Stored in the pref that updatePkSettingViews reads for the followed switch.
                    LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_FOLLOWER_INVITE.setValue(checked);
                }, (Consumer<Throwable>) throwable -> revertSwitch(compoundButton, checked, throwable));
            }
        } else if (compoundButton.getId() == R.id.switch_accept_pk_invitations_popularity_rank) {
            // Popularity-rank PK filter, sent as accept_popularity_rank_invite.
            Room currentRoom3 = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> settingParams3 = new HashMap<>();
            settingParams3.put("accept_popularity_rank_invite", checked);
            if (currentRoom3 != null) {
                (NetworkManager.getInstance().getService(LinkPKApi.class).updateAnchorBattleSetting(currentRoom3.getId(), currentRoom3.getOwner() != null ? currentRoom3.getOwner().getSecUid() : "", 9, settingParams3).as(bindUntilDestroyView())).subscribe((Consumer<ApiResponse>) response -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0), response}, null, changeQuickRedirect, true, 14495).isSupported) {
                        return;
                    }
                    LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_POPULARITY_RANK_INVITE.setValue(checked);
                }, (Consumer<Throwable>) throwable -> revertSwitch(compoundButton, checked, throwable));
            }
        } else if (compoundButton.getId() == R.id.switch_accept_pk_invitations_hourrank) {
            // Hourly-rank PK filter, sent as accept_hourly_rank_invite.
            Room currentRoom4 = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> settingParams4 = new HashMap<>();
            settingParams4.put("accept_hourly_rank_invite", checked);
            if (currentRoom4 != null) {
                (NetworkManager.getInstance().getService(LinkPKApi.class).updateAnchorBattleSetting(currentRoom4.getId(), currentRoom4.getOwner() != null ? currentRoom4.getOwner().getSecUid() : "", 5, settingParams4).as(bindUntilDestroyView())).subscribe((Consumer<ApiResponse>) response -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0), response}, null, changeQuickRedirect, true, 14482).isSupported) {
                        return;
                    }
                    LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_HOUR_RANK_INVITE.setValue(checked);
                }, (Consumer<Throwable>) throwable -> revertSwitch(compoundButton, checked, throwable));
            }
        } else if (compoundButton.getId() == R.id.switch_accept_pk_invitations_recommend_search) {
            Room currentRoom5 = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> settingParams5 = new HashMap<>();
            // The recommend-search switch sends the server field accept_not_follower_invite
            // through the battle API; the link unfollow switch sends the same field name through
            // the link API, and the type code tells them apart.
            settingParams5.put("accept_not_follower_invite", checked);
            if (currentRoom5 != null) {
                (NetworkManager.getInstance().getService(LinkPKApi.class).updateAnchorBattleSetting(currentRoom5.getId(), currentRoom5.getOwner() != null ? currentRoom5.getOwner().getSecUid() : "", 1, settingParams5).as(bindUntilDestroyView())).subscribe((Consumer<ApiResponse>) response -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0), response}, null, changeQuickRedirect, true, 14487).isSupported) {
                        return;
                    }
                    LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_RECOMMEND_SEARCH_INVITE.setValue(checked);
                }, (Consumer<Throwable>) throwable -> revertSwitch(compoundButton, checked, throwable));
            }
        } else if (compoundButton.getId() == R.id.switch_allow_send_gift_to_pk_anchors) {
            // Declared final because the success callback reads it again to build the tracking
            // event.
            final Room currentRoom6 = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> settingParams6 = new HashMap<>();
            settingParams6.put("allow_gift_to_other_anchors", checked);
            if (currentRoom6 != null) {
                (NetworkManager.getInstance().getService(LinkPKApi.class).updateAnchorBattleSetting(currentRoom6.getId(), currentRoom6.getOwner() != null ? currentRoom6.getOwner().getSecUid() : "", 2, settingParams6).as(bindUntilDestroyView())).subscribe((Consumer<ApiResponse>) response -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0), currentRoom6, response}, this, changeQuickRedirect, false, 14500).isSupported) {
                        return;
                    }
                    // After the pref is saved, a gift_guest_switch event is logged with anchor id,
                    // room id, orientation, on or off, and the scene string for mode 4.
                    LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.setValue(checked);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("anchor_id", String.valueOf(currentRoom6.getOwnerUserId()));
                    hashMap.put("room_id", String.valueOf(currentRoom6.getId()));
                    // getContext is null once the fragment is detached; the room_orientation key
                    // is then left out and the event is still sent.
                    if (getContext() != null) {
                        // Display rotation 0 or 2 (Surface.ROTATION_0 or ROTATION_180) gives the
                        // string "true", and 1 or 3 gives "false"; for example a display turned to
                        // rotation 1 logs room_orientation=false.
                        int rotation = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getRotation();
                        hashMap.put("room_orientation", String.valueOf(rotation == 0 || rotation == 2));
                    }
                    hashMap.put("gift_guest_switch_type", !checked ? "off" : "on");
                    // The scene label comes from IInteractService for mode 4; the link gift branch
                    // passes mode 64 instead.
                    hashMap.put("send_gift_scene", ServiceLocator.getService(IInteractService.class).changeMode2String(4));
                    EventTracker.getInstance().track("gift_guest_switch", hashMap, EventParams.class, Room.class);
                }, (Consumer<Throwable>) throwable -> revertSwitch(compoundButton, checked, throwable));
            }
        } else if (compoundButton.getId() == R.id.switch_apply_link_invitations) {
            // Master link switch; it works like the PK master branch but saves
            // ANCHOR_LINK_IS_TURN_ON and toggles three child rows instead of one container.
            Room currentRoom7 = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> settingParams7 = new HashMap<>();
            settingParams7.put("is_turn_on", checked);
            if (currentRoom7 != null) {
                (NetworkManager.getInstance().getService(LinkAnchorApi.class).updateAnchorLinkSetting(currentRoom7.getId(), currentRoom7.getOwner() != null ? currentRoom7.getOwner().getSecUid() : "", 0, settingParams7).as(bindUntilDestroyView())).subscribe((Consumer<ApiResponse>) response -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0), response}, null, changeQuickRedirect, true, 14496).isSupported) {
                        return;
                    }
                    LiveSettingKeys2.ANCHOR_LINK_IS_TURN_ON.setValue(checked);
                }, (Consumer<Throwable>) throwable -> {
                    // On failure the rows flip back: if turning off failed, checked is false, so
                    // the multi and unfollow rows become VISIBLE again.
                    revertSwitch(compoundButton, checked, throwable);
                    this.applyMultiLinkContainer.setVisibility(!checked ? View.VISIBLE : View.GONE);
                    this.applyUnfollowLinkContainer.setVisibility(!checked ? View.VISIBLE : View.GONE);
                    // The gift row is only touched when link gifts are enabled, so it stays hidden
                    // otherwise, as in updateLinkSettingViews.
                    if (this.sendGiftToLinkAnchorsEnabled) {
                        this.allowGiftToLinkAnchorsContainer.setVisibility(!checked ? View.VISIBLE : View.GONE);
                    }
                });
            }
            // Updates the view at once, before the response arrives; the error callback above
            // reverses these same three calls.
            this.applyMultiLinkContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
            this.applyUnfollowLinkContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
            // Without this guard, turning on links would reveal a gift row that config does not
            // allow.
            if (this.sendGiftToLinkAnchorsEnabled) {
                this.allowGiftToLinkAnchorsContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        } else if (compoundButton.getId() == R.id.switch_apply_multi_link_invitations) {
            // Multi-guest link filter, sent as accept_multi_sytato with type code 1 through the
            // link API.
            Room currentRoom8 = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> settingParams8 = new HashMap<>();
            settingParams8.put("accept_multi_sytato", checked);
            if (currentRoom8 != null) {
                (NetworkManager.getInstance().getService(LinkAnchorApi.class).updateAnchorLinkSetting(currentRoom8.getId(), currentRoom8.getOwner() != null ? currentRoom8.getOwner().getSecUid() : "", 1, settingParams8).as(bindUntilDestroyView())).subscribe((Consumer<ApiResponse>) response -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0), response}, null, changeQuickRedirect, true, 14477).isSupported) {
                        return;
                    }
                    LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.setValue(checked);
                }, (Consumer<Throwable>) throwable -> revertSwitch(compoundButton, checked, throwable));
            }
        } else if (compoundButton.getId() == R.id.switch_apply_unfollow_link_invitations) {
            // Link filter for non-followers, sent as accept_not_follower_invite with type code 2
            // through the link API.
            Room currentRoom9 = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> settingParams9 = new HashMap<>();
            settingParams9.put("accept_not_follower_invite", checked);
            if (currentRoom9 != null) {
                (NetworkManager.getInstance().getService(LinkAnchorApi.class).updateAnchorLinkSetting(currentRoom9.getId(), currentRoom9.getOwner() != null ? currentRoom9.getOwner().getSecUid() : "", 2, settingParams9).as(bindUntilDestroyView())).subscribe((Consumer<ApiResponse>) response -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0), response}, null, changeQuickRedirect, true, 14486).isSupported) {
                        return;
                    }
                    LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.setValue(checked);
                }, (Consumer<Throwable>) throwable -> revertSwitch(compoundButton, checked, throwable));
            }
        } else if (compoundButton.getId() == R.id.switch_allow_gift_to_link_anchors) {
            // Link gift switch; final because the success callback reads the room for tracking, as
            // in the PK gift branch.
            final Room currentRoom10 = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> settingParams10 = new HashMap<>();
            settingParams10.put("allow_gift_to_other_anchors", checked);
            if (currentRoom10 != null) {
                (NetworkManager.getInstance().getService(LinkAnchorApi.class).updateAnchorLinkSetting(currentRoom10.getId(), currentRoom10.getOwner() != null ? currentRoom10.getOwner().getSecUid() : "", 3, settingParams10).as(bindUntilDestroyView())).subscribe((Consumer<ApiResponse>) response -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0), currentRoom10, response}, this, changeQuickRedirect, false, 14493).isSupported) {
                        return;
                    }
                    LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.setValue(checked);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("anchor_id", String.valueOf(currentRoom10.getOwnerUserId()));
                    hashMap.put("room_id", String.valueOf(currentRoom10.getId()));
                    if (getContext() != null) {
                        WindowManager windowManager = (WindowManager) getContext().getSystemService("window");
                        int rotation;
                        // When no default display is returned, rotation is taken as 0 and counts
                        // as the natural orientation.
                        if (windowManager.getDefaultDisplay() != null) {
                            rotation = windowManager.getDefaultDisplay().getRotation();
                        } else {
                            rotation = 0;
                        }
                        boolean z = false;
                        if (rotation == 0 || rotation == 2) {
                            z = true;
                        }
                        // Here orientation is logged as "0" for rotation 0 or 2 and "1" for 1 or
                        // 3; for example rotation 3 gives "1".
                        hashMap.put("room_orientation", z ? "0" : "1");
                    }
                    // Scene label for mode 64, the link-gift counterpart of mode 4 in the PK gift
                    // branch.
                    hashMap.put("send_gift_scene", ServiceLocator.getService(IInteractService.class).changeMode2String(64));
                    // Written as on or off from the new value, the same as in the PK gift event.
                    hashMap.put("gift_guest_switch_type", checked ? "on" : "off");
                    EventTracker.getInstance().track("gift_guest_switch", hashMap, EventParams.class, Room.class);
                }, (Consumer<Throwable>) throwable -> revertSwitch(compoundButton, checked, throwable));
            }
        }
    }

    /**
     * Sets a switch back after its update failed, with the listener detached so no request is sent.
     */
    private void revertSwitch(CompoundButton compoundButton, boolean checked, Throwable throwable) {
        // The error is only printed; no message is shown to the user, and the switch silently goes
        // back.
        throwable.printStackTrace();
        compoundButton.setOnCheckedChangeListener(null);
        // !checked is the state the switch had before the change that failed.
        compoundButton.setChecked(!checked);
        // Reattaching this fragment assumes it was the switch's listener, which holds for every
        // switch onCreateView wires up.
        compoundButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {
                view
        }, this, changeQuickRedirect, false, 14481).isSupported) {
            return;
        }
        if (view.getId() == R.id.tv_time || view.getId() == R.id.iv_time_arrow) {
            // The dialog opens on the presenter's current durationIndex and gets this fragment as
            // its listener, so the choice returns through onDataChanged. getContext must be a
            // FragmentActivity for the cast.
            TimeChooseDialog.newListenerInstance(this, ((InteractPkSettingPresenter) this.presenter).durationIndex).showSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), "InteractPKTimeDialogFragment");
        }
        if (view.getId() == R.id.pk_setting_rule_text) {
            // The rule URL from LIVE_PK_RULE_URL is given to the room service's action handler;
            // this text is only shown when that URL is non-empty.
            ServiceLocator.getService(IRoomService.class).actionHandler().handle(getContext(), LiveSettingKeys.LIVE_PK_RULE_URL.getValue());
            HashMap<String, String> params = new HashMap<>();
            params.put("action_from", "setting");
            EventTracker.getInstance().track("livesdk_pk_rule_click", params, Room.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {
                inflater, container, savedInstanceState
        }, this, changeQuickRedirect, false, 14484);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = inflater.inflate(R.layout.garvinia_fragment_anchor_interact_setting, container, false);
        this.timeText = view.findViewById(R.id.tv_time);
        this.timeArrow = view.findViewById(R.id.iv_time_arrow);
        this.acceptPkInvitationContainer = view.findViewById(R.id.fl_accept_pk_invitation);
        this.allowSendGiftToPkAnchorsContainer = view.findViewById(R.id.fl_allow_send_gift_to_pk_anchors);
        this.pkSettingContainer = view.findViewById(R.id.ll_pk_setting_container);
        this.acceptPkInvitationsSwitch = view.findViewById(R.id.switch_accept_pk_invitations);
        this.acceptPkInvitationsFollowedSwitch = view.findViewById(R.id.switch_accept_pk_invitations_followed);
        this.acceptPkInvitationsPopularityRankSwitch = view.findViewById(R.id.switch_accept_pk_invitations_popularity_rank);
        this.acceptPkInvitationsHourRankSwitch = view.findViewById(R.id.switch_accept_pk_invitations_hourrank);
        this.acceptPkInvitationsRecommendSearchSwitch = view.findViewById(R.id.switch_accept_pk_invitations_recommend_search);
        this.allowSendGiftToPkAnchorsSwitch = view.findViewById(R.id.switch_allow_send_gift_to_pk_anchors);
        this.applyMultiLinkContainer = view.findViewById(R.id.fl_apply_multi_link_invitations);
        this.applyUnfollowLinkContainer = view.findViewById(R.id.fl_apply_unfollow_link_invitations);
        this.allowGiftToLinkAnchorsContainer = view.findViewById(R.id.fl_allow_gift_to_link_anchors);
        this.applyLinkSwitch = view.findViewById(R.id.switch_apply_link_invitations);
        this.applyMultiLinkSwitch = view.findViewById(R.id.switch_apply_multi_link_invitations);
        this.applyUnfollowLinkSwitch = view.findViewById(R.id.switch_apply_unfollow_link_invitations);
        this.allowGiftToLinkAnchorsSwitch = view.findViewById(R.id.switch_allow_gift_to_link_anchors);
        this.pkRuleText = view.findViewById(R.id.pk_setting_rule_text);
        // Both config fields must be true; for example allowSendGiftToOtherAnchors true with
        // pkAnchorSwitch false leaves the flag false and the PK gift row hidden.
        if (LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().allowSendGiftToOtherAnchors && LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().pkAnchorSwitch) {
            this.sendGiftToPkAnchorsEnabled = true;
        }
        if (LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().allowSendGiftToOtherAnchors && LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().multiAnchorSwitch) {
            this.sendGiftToLinkAnchorsEnabled = true;
        }
        // Must run after the flags are set, because both draw methods read them to decide which
        // gift rows to hide.
        updatePkSettingViews();
        updateLinkSettingViews();
        final Room currentRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        if (currentRoom != null) {
            // Fetches the battle settings using the owner's sec uid and user id; on success every
            // battle pref is overwritten with the server value and the PK section is drawn again.
            // Errors are swallowed, so the cached prefs stay on screen.
            NetworkManager.getInstance().getService(LinkPKApi.class).getAnchorBattleSetting(currentRoom.getId(), currentRoom.getOwner().getSecUid(), currentRoom.getOwner().getId(), 0).as(bindUntilDestroyView()).subscribe(response -> {
                if (PatchProxy.proxy(new Object[] {
                    response
                }, this, changeQuickRedirect, false, 14492).isSupported) {
                    return;
                }
                // A null response or null data skips the pref writes, but the section is still
                // drawn again from the unchanged prefs.
                if (response != null) {
                    Object data = response.data;
                    if (data != null) {
                        BattleSettings battleSettings = ((BattleSettingsHolder) data).settings;
                        // ANCHOR_BATTLE_DURATION is stored here but not shown; the time label
                        // reads presenter.duration instead.
                        LiveSettingKeys2.ANCHOR_BATTLE_IS_TURN_ON.setValue(battleSettings.isTurnOn);
                        LiveSettingKeys2.ANCHOR_BATTLE_DURATION.setValue(battleSettings.battleDuration);
                        LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.setValue(battleSettings.allowGiftToOtherAnchors);
                        LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_FOLLOWER_INVITE.setValue(battleSettings.acceptFriendInvite);
                        LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_POPULARITY_RANK_INVITE.setValue(battleSettings.acceptPopularityRankInvite);
                        LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_HOUR_RANK_INVITE.setValue(battleSettings.acceptHourlyRankInvite);
                        // The server's acceptNotFollowerInvite goes into the recommend-search
                        // pref, the same pairing the update path uses.
                        LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_RECOMMEND_SEARCH_INVITE.setValue(battleSettings.acceptNotFollowerInvite);
                    }
                }
                updatePkSettingViews();
            }, throwable -> {});
            // Fetches the link settings and copies them into the four link prefs before drawing
            // the link section again; errors are ignored as with the battle fetch.
            NetworkManager.getInstance().getService(LinkAnchorApi.class).getAnchorLinkSetting(currentRoom.getId(), currentRoom.getOwner().getSecUid()).as(bindUntilDestroyView()).subscribe(response -> {
                if (PatchProxy.proxy(new Object[] {
                    response
                }, this, changeQuickRedirect, false, 14498).isSupported) {
                    return;
                }
                if (response != null) {
                    Object data = response.data;
                    if (data != null) {
                        SytatoSettings sytatoSettings = ((SettingsResponse) data).settings;
                        LiveSettingKeys2.ANCHOR_LINK_IS_TURN_ON.setValue(sytatoSettings.isTurnOn);
                        LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.setValue(sytatoSettings.acceptMultiSytato);
                        LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.setValue(sytatoSettings.acceptNotFollowerInvite);
                        LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.setValue(sytatoSettings.allowGiftToOtherAnchors);
                    }
                }
                // Runs whether or not data arrived, so the link section always reflects the prefs
                // once this callback runs.
                updateLinkSettingViews();
            }, throwable -> {});
        }
        // Attached only after the first drawing, so that drawing does not trigger update requests.
        this.acceptPkInvitationsSwitch.setOnCheckedChangeListener(this);
        this.acceptPkInvitationsFollowedSwitch.setOnCheckedChangeListener(this);
        this.acceptPkInvitationsPopularityRankSwitch.setOnCheckedChangeListener(this);
        this.acceptPkInvitationsHourRankSwitch.setOnCheckedChangeListener(this);
        this.acceptPkInvitationsRecommendSearchSwitch.setOnCheckedChangeListener(this);
        this.allowSendGiftToPkAnchorsSwitch.setOnCheckedChangeListener(this);
        this.applyLinkSwitch.setOnCheckedChangeListener(this);
        this.applyMultiLinkSwitch.setOnCheckedChangeListener(this);
        this.applyUnfollowLinkSwitch.setOnCheckedChangeListener(this);
        this.allowGiftToLinkAnchorsSwitch.setOnCheckedChangeListener(this);
        this.timeText.setOnClickListener(this);
        // The label shows presenter.duration formatted into the garvinia_interact_time string;
        // onDataChanged rewrites it after each dialog choice.
        this.timeText.setText(TextFormatUtils.format(getContext().getString(R.string.garvinia_interact_time), Integer.valueOf(((InteractPkSettingPresenter) this.presenter).duration)));
        this.timeArrow.setOnClickListener(this);
        this.pkRuleText.setOnClickListener(this);
        // A separate proxy id guards the rule-text setup; when it reports supported, that setup is
        // skipped but the view is still returned.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14483).isSupported) {
            // A null or empty rule URL hides the rule text (8 is View.GONE); otherwise it is shown
            // (0 is View.VISIBLE), and a show event is logged each time the view is created.
            if (TextUtils.isEmpty(LiveSettingKeys.LIVE_PK_RULE_URL.getValue())) {
                UIUtils.setViewVisibility(this.pkRuleText, 8);
            } else {
                UIUtils.setViewVisibility(this.pkRuleText, 0);
                HashMap<String, String> params = new HashMap<>();
                params.put("action_from", "setting");
                params.put("pk_description", "routine");
                EventTracker.getInstance().track("livesdk_pk_rule_show", params, Room.class);
            }
        }
        return view;
    }

    @Override
    public View getLeftView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14488);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AutoRTLImageView imageView = new AutoRTLImageView(getContext(), null);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ResUtil.dpToPxInt(32.0f), ResUtil.dpToPxInt(32.0f)));
        imageView.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_ic_pk_back));
        imageView.setOnClickListener(clickedView -> {
            if (PatchProxy.proxy(new Object[] {
                clickedView
            }, this, changeQuickRedirect, false, 14489).isSupported) {
                return;
            }
            hostView.onRetry();
        });
        // Gives the icon a button role and the back label for screen readers.
        AccessibilityUtils.setButtonAccessibility(imageView, ResUtil.getString(R.string.garvinia_label_back), true);
        return imageView;
    }

    @Override
    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14494);
        return proxy.isSupported ? (String) proxy.result : getString(R.string.garvinia_anchor_interact_setting);
    }

    @Override
    public void onDataChanged(final int duration, final int durationIndex) {
        if (PatchProxy.proxy(new Object[] {
                Integer.valueOf(duration), Integer.valueOf(durationIndex)
        }, this, changeQuickRedirect, false, 14491).isSupported) {
            return;
        }
        // Stores the chosen duration in the presenter and prefs, then refreshes the time label.
        InteractPkSettingPresenter settingPresenter = (InteractPkSettingPresenter) this.presenter;
        if (!PatchProxy.proxy(new Object[] {
                Integer.valueOf(duration), Integer.valueOf(durationIndex)
        }, settingPresenter, InteractPkSettingPresenter.changeQuickRedirect, false, 14832).isSupported) {
            // Both values go to the presenter first so that a later dialog opens on the new
            // durationIndex.
            settingPresenter.duration = duration;
            settingPresenter.durationIndex = durationIndex;
            LiveSettingKeys2.PK_DURATION.setValue(duration);
            LiveSettingKeys2.PK_DURATION_INDEX.setValue(durationIndex);
            // The presenter's view is this same fragment, as set in newInstance.
            InteractPkSettingFragment settingView = (InteractPkSettingFragment) settingPresenter.view;
            int newDuration = settingPresenter.duration;
            // The label is only rewritten when viewCreated is true; timeText is assigned in
            // onCreateView.
            if (!PatchProxy.proxy(new Object[] {
                    Integer.valueOf(newDuration)
            }, settingView, changeQuickRedirect, false, 14497).isSupported && settingView.viewCreated) {
                settingView.timeText.setText(TextFormatUtils.format(settingView.getContext().getString(R.string.garvinia_interact_time), Integer.valueOf(newDuration)));
            }
        }
    }

    @Override
    public float getDimAmount() {
        return 432.0f;
    }
}
