/*
 * Shows the anchor's PK battle settings as a set of switches and keeps them in step with both
 * local preferences and the server. When the view is built, the switches are first filled from
 * LiveSettingKeys2. If there is a current room, the settings are then fetched with
 * getAnchorBattleSetting, written back into those preferences, and applied to the switches again.
 * Each later toggle sends a single field through updateAnchorBattleSetting, stores the preference
 * only if the request succeeds, and flips the switch back if it fails. The time text and the back
 * button go through the PkMatchParams presenter and the host page view.
 */
package app.live.interact.pkmatch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.room.IRoomService;
import com.ss.android.ugc.aweme.views.AutoRTLImageView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;

import app.pk.model.dto.BattleSettings;
import app.pk.model.dto.BattleSettingsHolder;
import app.prefs.LiveSettingKeys2;
import app.common.util.TextFormatUtils;
import live.search.params.EventParams;
import app.live.stats.EventTracker;
import app.accessibility.widget.AccessibilityUtils;
import app.live.interact.pk.presenter.PkMatchParams;
import app.pk.base.InteractPageView;
import app.pk.base.UserView;
import app.network.api.NetworkManager;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import com.bytedance.android.live.network.response.ApiResponse;
import app.live.sdk.plugin.profile.ProfileService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Acts as the click listener for the time and rule texts and as the checked-change listener for
 * every switch, so each of the two handlers below tells its sources apart by view id.
 */
public class PkSettingFragment extends UserView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Filled in onCreateView and null before it, so initSwitchStates and any method that touches
     * these switches must run only after the view has been inflated.
     */
    public Switch applyInvitationsSwitch, acceptInvitationsSwitch, acceptFollowedSwitch,
            allowSendGiftSwitch, acceptPopularityRankSwitch, acceptHourRankSwitch, acceptRecommendSearchSwitch;

    public TextView pkRuleText;

    /**
     * Holds the options that only matter while applying invitations is on. initSwitchStates hides
     * it when that preference is off, and the apply switch shows or hides it on each toggle.
     */
    public ViewGroup pkSettingContainer;
    public ViewGroup allowSendGiftContainer;
    public View popularityRankContainer;
    public View hourRankContainer;

    /**
     * Set in onCreateView only when both gift config flags are true. initSwitchStates reads it to
     * decide whether the gift row stays visible.
     */
    public boolean sendGiftEnabled = false;

    public TextView timeText;

    /**
     * Sets the inherited presenter to a PkMatchParams before returning. Later methods cast
     * presenter to that type, so any other presenter would fail with ClassCastException.
     */
    public static PkSettingFragment newInstance(InteractPageView pageView) {
        PkSettingFragment fragment = new PkSettingFragment();
        fragment.presenter = new PkMatchParams(fragment);
        fragment.hostView = pageView;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.garvinia_fragment_interact_pk_setting, container, false);

        timeText = view.findViewById(R.id.tv_time);

        allowSendGiftContainer = view.findViewById(R.id.fl_allow_send_gift_to_pk_anchors);

        applyInvitationsSwitch = view.findViewById(R.id.switch_apply_invitations);

        allowSendGiftSwitch = view.findViewById(R.id.switch_allow_send_gift_to_pk_anchors);

        pkSettingContainer = view.findViewById(R.id.ll_pk_setting_container);

        acceptInvitationsSwitch = view.findViewById(R.id.switch_accept_pk_invitations);
        acceptFollowedSwitch = view.findViewById(R.id.switch_accept_pk_invitations_followed);
        acceptPopularityRankSwitch = view.findViewById(R.id.switch_accept_pk_invitations_popularity_rank);
        acceptHourRankSwitch = view.findViewById(R.id.switch_accept_pk_invitations_hourrank);
        popularityRankContainer = view.findViewById(R.id.fl_pk_accept_popularity_rank);
        hourRankContainer = view.findViewById(R.id.fl_pk_accept_hourrank);
        pkRuleText = view.findViewById(R.id.pk_setting_rule_text);
        acceptRecommendSearchSwitch = view.findViewById(R.id.switch_accept_pk_invitations_recommend_search);

        // Must be computed before the first initSwitchStates call, because that method reads
        // sendGiftEnabled to hide the gift row.
        if (LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().allowSendGiftToOtherAnchors &&
                LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().pkAnchorSwitch) {
            sendGiftEnabled = true;
        }

        if (LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().allowSendGiftToOtherAnchors) {
            boolean tips = LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().pkAnchorSwitch;
        }

        // The first pass shows the cached preference values right away, before any server response
        // arrives.
        initSwitchStates();

        // The server settings are fetched only when there is a current room with owner data.
        // Without one, the switches keep the cached values set just above.
        Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        if (room != null && room.getOwner() != null) {

            // The query uses the room id together with the owner's sec uid and user id, so both
            // owner fields are required, which is why the check above also tests getOwner.
            NetworkManager.getInstance().getService(LinkPKApi.class)
                    .getAnchorBattleSetting(room.getId(), room.getOwner().getSecUid(), room.getOwner().getId(),
                            0)
                    .as(bindUntilDestroyView())
                    .subscribe(apiResponse -> {
                        // A null response or null data leaves the stored preferences as they were,
                        // but the switches are still re-read below.
                        if (apiResponse != null && apiResponse.data != null) {

                            BattleSettings anchorBattleSetting = apiResponse.data.settings;

                            // Each server field is copied into its preference so the next opening
                            // of this page starts from these values. The acceptNotFollowerInvite
                            // field feeds the recommend-search preference, the same pairing the
                            // recommend-search switch uses when it saves.
                            LiveSettingKeys2.ANCHOR_BATTLE_IS_TURN_ON.setValue(
                                    anchorBattleSetting.isTurnOn);
                            LiveSettingKeys2.ANCHOR_BATTLE_DURATION.setValue(
                                    anchorBattleSetting.battleDuration);
                            LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.setValue(
                                    anchorBattleSetting.allowGiftToOtherAnchors);
                            LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_FOLLOWER_INVITE.setValue(
                                    anchorBattleSetting.acceptFriendInvite);
                            LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_POPULARITY_RANK_INVITE.setValue(
                                    anchorBattleSetting.acceptPopularityRankInvite);
                            LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_HOUR_RANK_INVITE.setValue(
                                    anchorBattleSetting.acceptHourlyRankInvite);
                            LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_RECOMMEND_SEARCH_INVITE.setValue(
                                    anchorBattleSetting.acceptNotFollowerInvite);
                        }

                        // Runs after any successful response, even one with no data. The error
                        // handler is empty, so a failed fetch leaves the cached values on screen.
                        initSwitchStates();
                    }, throwable -> {
                    });
        }

        ServiceLocator.getService(ProfileService.class).refresh();

        timeText.setOnClickListener(this);
        // The label is filled from the presenter's minRivals; setTime later rewrites the same
        // text.
        timeText.setText(TextFormatUtils.format(getContext().getString(R.string.garvinia_interact_time),
                ((PkMatchParams) presenter).minRivals));
        // Loads the saved theme into the presenter; onBackClicked writes the presenter's sessionId
        // back to the same key.
        String themeSessionId = LiveSettingKeys2.PK_THEME.getValue();
        ((PkMatchParams) presenter).setTheme(themeSessionId);

        // Any value above zero hides the in-room animation row. The switch inside it is still set
        // up below.
        if (LiveConfigSettingKeys.LIVE_INROOM_PK_DISABLE.getValue() > 0) {
            UIUtils.setViewVisibility(view.findViewById(R.id.container_inroompk_anim), View.GONE);
        }

        // The checked state is applied before the listener is attached, so filling in the saved
        // value does not write it straight back to the preference.
        Switch inRoomPkAnimSwitch = view.findViewById(R.id.switch_inroompk_anim);
        inRoomPkAnimSwitch.setChecked(LiveSettingKeys2.INROOM_PK_ANIMATION.getValue());
        inRoomPkAnimSwitch.setOnCheckedChangeListener(this);

        pkRuleText.setOnClickListener(this);
        // Hides the rule entry when no rule URL is configured; otherwise it shows the entry and
        // logs a show event.
        showRuleText();

        return view;
    }

    @Override
    public View getLeftView() {
        // With the panel flag on, the back button is omitted only for a current room that is not
        // audio-only. For example, with the flag on and an audio room, the icon is still built;
        // with the flag on and no room at all, the check fails and the icon is built as well.
        if (LiveSettingKeys.LIVE_ENABLE_PK_ANCHOR_PANEL.getValue()) {
            Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            if (room != null && !room.isLiveTypeAudio()) {
                return null;
            }
        }

        AutoRTLImageView imageView = new AutoRTLImageView(getContext(), null);
        // Builds a 32dp square back icon whose click saves the theme and returns to the host view.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils2.dpToPxInt(32), ScreenUtils2.dpToPxInt(32)));
        imageView.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_pk_back));
        imageView.setOnClickListener(this::onBackClicked);
        AccessibilityUtils.setButtonAccessibility(imageView, ScreenUtils2.getString(R.string.garvinia_label_back), true);
        return imageView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.garvinia_live_interact_pk_settings_title_new);
    }

    /**
     * Reads every switch from LiveSettingKeys2 and attaches the listeners last. On the first call,
     * the setChecked calls therefore run before any listener exists and trigger no update request.
     */
    public final void initSwitchStates() {

        // Only the off case changes the container; when the setting is on, the container keeps
        // whatever visibility it already has.
        if (LiveSettingKeys2.ANCHOR_BATTLE_IS_TURN_ON.getValue()) {
            applyInvitationsSwitch.setChecked(true);
        } else {
            applyInvitationsSwitch.setChecked(false);
            pkSettingContainer.setVisibility(View.GONE);
        }

        acceptFollowedSwitch.setChecked(
                LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_FOLLOWER_INVITE.getValue());

        acceptPopularityRankSwitch.setChecked(
                LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_POPULARITY_RANK_INVITE.getValue());

        acceptHourRankSwitch.setChecked(
                LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_HOUR_RANK_INVITE.getValue());

        acceptRecommendSearchSwitch.setChecked(
                LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_RECOMMEND_SEARCH_INVITE.getValue()
        );

        allowSendGiftSwitch.setChecked(
                LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.getValue());

        // When gifting to PK anchors is not enabled, the row is hidden, but its switch still gets
        // the stored value and a listener.
        if (!sendGiftEnabled) {
            allowSendGiftContainer.setVisibility(View.GONE);
        }

        applyInvitationsSwitch.setOnCheckedChangeListener(this);
        acceptFollowedSwitch.setOnCheckedChangeListener(this);
        acceptPopularityRankSwitch.setOnCheckedChangeListener(this);
        acceptHourRankSwitch.setOnCheckedChangeListener(this);
        acceptRecommendSearchSwitch.setOnCheckedChangeListener(this);

        allowSendGiftSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onUserChanged(int minRivals, int maxRivals) {
        // the presenter stores both values and updates the time text
        ((PkMatchParams) presenter).setTime(minRivals, maxRivals);
    }

    /**
     * Saves the presenter's current theme session id before asking the host view to retry. The
     * local variable shadows the presenter field so that sessionId can be read without a cast.
     */
    public void onBackClicked(View v) {
        PkMatchParams presenter = (PkMatchParams) this.presenter;
        LiveSettingKeys2.PK_THEME.setValue(presenter.sessionId);
        hostView.onRetry();
    }

    @Override
    public void onClick(View v) {

        // Opens the duration dialog with the presenter's maxRivals and this fragment as its
        // callback. The context must be a FragmentActivity, or the cast throws.
        if (v.getId() == R.id.tv_time) {
            TimeChooseDialog.newCallbackInstance(this, ((PkMatchParams) presenter).maxRivals)
                    .showSafely(((FragmentActivity) getContext())
                                    .getSupportFragmentManager(),
                            "InteractPKTimeDialogFragment");
        }

        // Opens the configured rule URL through the room's action handler, then logs the click
        // with action_from set to setting.
        if (v.getId() == R.id.pk_setting_rule_text) {
            ServiceLocator.getService(IRoomService.class)
                    .actionHandler()
                    .handle(getContext(), LiveSettingKeys.LIVE_PK_RULE_URL.getValue());

            HashMap<String, String> map = new HashMap<>();
            map.put("action_from", "setting");

            EventTracker.getInstance()
                    .sendLog("livesdk_pk_rule_click", map, Room.class);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Every branch below follows the same pattern. It sends one field to
        // updateAnchorBattleSetting and writes the matching preference only in the success
        // callback. A failed request leaves the preference unchanged and sets the switch back.
        if (compoundButton.getId() == R.id.switch_apply_invitations) {

            // With no current room, no request is sent and the preference is not written, but the
            // container visibility below still follows the switch. A room without an owner sends
            // an empty sec uid.
            Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();

            HashMap<String, Object> params = new HashMap<>();
            params.put("is_turn_on", isChecked);
            if (room != null) {
                NetworkManager.getInstance()
                        .getService(LinkPKApi.class)
                        .updateAnchorBattleSetting(
                                room.getId(),
                                room.getOwner() != null ? room.getOwner().getSecUid() : "",
                                0,
                                params)
                        .as(bindUntilDestroyView())
                        .subscribe((Consumer<? super ApiResponse<Object>>) response -> {
                            LiveSettingKeys2.ANCHOR_BATTLE_IS_TURN_ON.setValue(isChecked);
                        }, throwable -> {
                            revertSwitch(compoundButton, isChecked, throwable);
                            // revertSwitch flips the switch back with its listener detached, so
                            // this branch is never re-entered and the container has to be restored
                            // here. For example, turning on shows the container at once; if the
                            // request fails, the switch returns to off and the container is hidden
                            // again.
                            pkSettingContainer.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
                        });
            }

            // Applied immediately, before the response arrives, so the options appear or disappear
            // as soon as the user toggles.
            pkSettingContainer.setVisibility(
                    isChecked ? View.VISIBLE : View.GONE);
        }

        else if (compoundButton.getId() == R.id.switch_accept_pk_invitations_followed) {

            Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> params = new HashMap<>();
            // The request key accept_friend_invite corresponds to the follower-invite preference,
            // matching the acceptFriendInvite field read in onCreateView.
            params.put("accept_friend_invite", isChecked);

            if (room != null) {
                NetworkManager.getInstance()
                        .getService(LinkPKApi.class)
                        .updateAnchorBattleSetting(
                                room.getId(),
                                room.getOwner() != null ? room.getOwner().getSecUid() : "",
                                4,
                                params)
                        .as(bindUntilDestroyView())
                        .subscribe((Consumer<? super ApiResponse<Object>>) response -> {
                            LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_FOLLOWER_INVITE.setValue(isChecked);
                        }, throwable -> revertSwitch(compoundButton, isChecked, throwable));
            }
        }

        else if (compoundButton.getId() == R.id.switch_accept_pk_invitations_popularity_rank) {

            Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> params = new HashMap<>();
            // Stored on success in the popularity-rank preference; a failure leaves that
            // preference unchanged.
            params.put("accept_popularity_rank_invite", isChecked);

            if (room != null) {
                NetworkManager.getInstance()
                        .getService(LinkPKApi.class)
                        .updateAnchorBattleSetting(
                                room.getId(),
                                room.getOwner() != null ? room.getOwner().getSecUid() : "",
                                9,
                                params)
                        .as(bindUntilDestroyView())
                        .subscribe((Consumer<? super ApiResponse<Object>>) response -> {
                            LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_POPULARITY_RANK_INVITE.setValue(isChecked);
                        }, throwable -> revertSwitch(compoundButton, isChecked, throwable));
            }
        }

        else if (compoundButton.getId() == R.id.switch_accept_pk_invitations_hourrank) {

            Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> params = new HashMap<>();
            // The hourly-rank key pairs with the hour-rank preference, which onCreateView loads
            // from acceptHourlyRankInvite.
            params.put("accept_hourly_rank_invite", isChecked);

            if (room != null) {
                NetworkManager.getInstance()
                        .getService(LinkPKApi.class)
                        .updateAnchorBattleSetting(
                                room.getId(),
                                room.getOwner() != null ? room.getOwner().getSecUid() : "",
                                5,
                                params)
                        .as(bindUntilDestroyView())
                        .subscribe((Consumer<? super ApiResponse<Object>>) response -> {
                            LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_HOUR_RANK_INVITE.setValue(isChecked);
                        }, throwable -> revertSwitch(compoundButton, isChecked, throwable));
            }
        }

        else if (compoundButton.getId() == R.id.switch_accept_pk_invitations_recommend_search) {

            Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> params = new HashMap<>();
            // Sent as accept_not_follower_invite and stored under the recommend-search preference,
            // the same pairing used when loading from the server.
            params.put("accept_not_follower_invite", isChecked);

            if (room != null) {
                NetworkManager.getInstance()
                        .getService(LinkPKApi.class)
                        .updateAnchorBattleSetting(
                                room.getId(),
                                room.getOwner() != null ? room.getOwner().getSecUid() : "",
                                1,
                                params)
                        .as(bindUntilDestroyView())
                        .subscribe((Consumer<? super ApiResponse<Object>>) response -> {
                            LiveSettingKeys2.ANCHOR_BATTLE_ACCEPT_RECOMMEND_SEARCH_INVITE.setValue(isChecked);
                        }, throwable -> revertSwitch(compoundButton, isChecked, throwable));
            }
        }

        else if (compoundButton.getId() == R.id.switch_inroompk_anim) {
            // The animation switch is stored locally only; no server request is made for it.
            LiveSettingKeys2.INROOM_PK_ANIMATION.setValue(isChecked);
        }

        else if (compoundButton.getId() == R.id.switch_allow_send_gift_to_pk_anchors) {

            final Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            HashMap<String, Object> params = new HashMap<>();
            params.put("allow_gift_to_other_anchors", isChecked);

            if (room != null) {
                NetworkManager.getInstance()
                        .getService(LinkPKApi.class)
                        .updateAnchorBattleSetting(
                                room.getId(),
                                room.getOwner() != null ? room.getOwner().getSecUid() : "",
                                2,
                                params)
                        .as(bindUntilDestroyView())
                        .subscribe((Consumer<? super ApiResponse<Object>>) response -> {
                            // The preference is written first, so the stored value is updated even
                            // if building the log event below fails.
                            LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.setValue(isChecked);

                            HashMap<String, String> eventParams = new HashMap<>();
                            eventParams.put("anchor_id", String.valueOf(room.getOwnerUserId()));
                            eventParams.put("room_id", String.valueOf(room.getId()));

                            // getContext returns null once the fragment is detached, which can
                            // happen before the response arrives; in that case the orientation
                            // entry is left out of the event.
                            if (getContext() != null) {
                                int ro = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                                // ROTATION_0 or ROTATION_180 logs "true" and any other rotation
                                // logs "false"; for example, a display turned 90 degrees logs
                                // "false".
                                String rotation = ro == Surface.ROTATION_0 || ro == Surface.ROTATION_180 ? "true" : "false";
                                eventParams.put("room_orientation", rotation);
                            }

                            // Records the new state the user chose: "on" when the switch was
                            // turned on, "off" otherwise.
                            eventParams.put("gift_guest_switch_type",
                                    !isChecked ? "off" : "on");
                            eventParams.put("send_gift_scene",
                                    ServiceLocator.getService(IInteractService.class)
                                            .changeMode2String(4));

                            EventTracker.getInstance().sendLog("gift_guest_switch", eventParams,
                                    EventParams.class, Room.class);

                        }, throwable -> revertSwitch(compoundButton, isChecked, throwable));
            }
        }
    }

    /**
     * Sets a switch back after its update failed, with the listener detached so no request is sent.
     */
    private void revertSwitch(CompoundButton compoundButton, boolean isChecked, Throwable throwable) {
        throwable.printStackTrace();
        compoundButton.setOnCheckedChangeListener(null);
        // Sets the opposite of the failed value: a failed attempt to turn a switch on leaves it
        // off, and vice versa.
        compoundButton.setChecked(!isChecked);
        // Re-attaching this fragment is required so that later user toggles reach onCheckedChanged
        // again.
        compoundButton.setOnCheckedChangeListener(this);
    }

    public void setTime(int time) {
        // timeText exists only after onCreateView, so calls that arrive earlier are ignored rather
        // than touching a null view.
        if (viewCreated) {
            timeText.setText(TextFormatUtils.format(getContext().getString(
                    R.string.garvinia_interact_time),
                    time));
        }
    }

    @Override
    public float getDimAmount() {
        return 450;
    }

    private void showRuleText() {
        // The rule URL setting decides both whether the entry is visible and whether the show
        // event is logged; an empty or null value does neither.
        if (TextUtils.isEmpty(LiveSettingKeys.LIVE_PK_RULE_URL.getValue())) {
            UIUtils.setViewVisibility(pkRuleText, View.GONE);
        } else {
            UIUtils.setViewVisibility(pkRuleText, View.VISIBLE);

            // Uses the same action_from value as the click event, plus a pk_description entry, so
            // show and click events can be matched up.
            HashMap<String, String> map = new HashMap<>();
            map.put("action_from", "setting");
            map.put("pk_description", "routine");

            EventTracker.getInstance()
                    .sendLog("livesdk_pk_rule_show", map, Room.class);
        }
    }
}
