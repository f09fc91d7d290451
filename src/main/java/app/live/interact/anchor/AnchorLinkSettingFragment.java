/*
 * Shows the anchor's link settings as three switches: link invitations on or off, the multi-link
 * row and the unfollow row. Each switch starts from its stored setting and, when it changes, sends
 * the new value to the server through updateSetting; the result goes to that switch's own success
 * and error consumers. The two dependent rows show only while the main switch is on, both at first
 * and each time it flips. All pending requests live in one CompositeDisposable, which is cleared
 * when the view goes.
 */
package app.live.interact.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.HashMap;
import java.util.Map;

import app.common.util.ScreenUtils2;
import app.common.util.rx.RxTransformers;
import app.live.anchorlink.dialog.LinkTurnOnConsumer;
import app.live.anchorlink.dialog.LinkTurnOnErrorConsumer;
import app.live.anchorlink.dialog.MultiLinkAcceptConsumer;
import app.live.anchorlink.dialog.MultiLinkAcceptErrorConsumer;
import app.live.anchorlink.dialog.NotFollowerAcceptConsumer;
import app.live.anchorlink.dialog.NotFollowerAcceptErrorConsumer;
import app.network.api.NetworkManager;
import app.pk.base.BasePresenter2;
import app.pk.base.BaseView;
import app.pk.base.InteractPageView;
import app.prefs.LiveSettingKeys2;
import io.reactivex.disposables.CompositeDisposable;

public class AnchorLinkSettingFragment extends BaseView<BasePresenter2> {
    public static final Factory FACTORY = new Factory();
    public Room room;
    public boolean screenLiveMode;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static class Factory {
        /**
         * Fills the fields directly rather than through arguments. room must be set and have an
         * owner, since every switch change reads its id and sec uid.
         */
        public AnchorLinkSettingFragment create(InteractPageView hostView, Room room) {
            AnchorLinkSettingFragment fragment = new AnchorLinkSettingFragment();
            fragment.hostView = hostView;
            fragment.room = room;
            return fragment;
        }
    }

    public void setScreenLiveMode(boolean screenLiveMode) {
        this.screenLiveMode = screenLiveMode;
    }

    @Override
    public String getTitle() {
        return ScreenUtils2.getString(R.string.garvinia_anchor_link_setting_title);
    }

    @Override
    public float getDimAmount() {
        return 432f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.garvinia_dialog_anchor_link_setting, container, false);
        View multiLinkRow = view.findViewById(R.id.fl_reveive_multi_link_invite);
        View unfollowLinkRow = view.findViewById(R.id.fl_reveive_unfollow_link_invite);
        view.findViewById(R.id.fl_allow_gift_to_other_anchors).setVisibility(View.GONE);
        Switch switchTurnOn = view.findViewById(R.id.switch_apply_link_invitations);
        Switch switchMultiLink = view.findViewById(R.id.switch_apply_multi_link_invitations);
        Switch switchUnfollowLink = view.findViewById(R.id.switch_apply_unfollow_link_invitations);
        // One stored value sets both the main switch and whether the two dependent rows show.
        boolean turnedOn = LiveSettingKeys2.ANCHOR_LINK_IS_TURN_ON.getValue();
        switchTurnOn.setChecked(turnedOn);
        switchMultiLink.setChecked(LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.getValue());
        switchUnfollowLink.setChecked(LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.getValue());
        multiLinkRow.setVisibility(turnedOn ? View.VISIBLE : View.GONE);
        unfollowLinkRow.setVisibility(turnedOn ? View.VISIBLE : View.GONE);
        // The listeners are attached only after setChecked, so filling in the stored values sends
        // no requests; only a later change of a switch reaches the server.
        switchTurnOn.setOnCheckedChangeListener((button, isChecked) -> {
            multiLinkRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            unfollowLinkRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // Each switch pairs a type number with one key: turning the main switch off sends type
            // 0 with {is_turn_on: false}.
            disposables.add(updateSetting(0, "is_turn_on", isChecked)
                    .subscribe(new LinkTurnOnConsumer(isChecked), LinkTurnOnErrorConsumer.INSTANCE));
        });
        switchMultiLink.setOnCheckedChangeListener((button, isChecked) ->
                disposables.add(updateSetting(1, "accept_multi_sytato", isChecked)
                        .subscribe(new MultiLinkAcceptConsumer(isChecked), MultiLinkAcceptErrorConsumer.INSTANCE)));
        switchUnfollowLink.setOnCheckedChangeListener((button, isChecked) ->
                disposables.add(updateSetting(2, "accept_not_follower_invite", isChecked)
                        .subscribe(new NotFollowerAcceptConsumer(isChecked), NotFollowerAcceptErrorConsumer.INSTANCE)));
        return view;
    }

    /**
     * Sends a one-entry map of the changed key to LinkAnchorApi, together with the room id, the
     * owner's sec uid and the type, on the schedulers that RxTransformers applies.
     */
    private io.reactivex.Observable<?> updateSetting(int type, String key, boolean value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return NetworkManager.getInstance().getService(LinkAnchorApi.class)
                .updateAnchorLinkSetting(room.getId(), room.getOwner().getSecUid(), type, params)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes of requests still in flight, so their consumers don't run against a
        // view that is gone. The composite stays usable if the view is made again.
        disposables.clear();
    }
}
