/*
 * Shows a two-page pager for live interaction, with applicants on page 0 and invitees on page 1,
 * plus a tab header that is built separately and handed to the host through getContentContainer.
 * newInstance must set the host view, data center, starting page and anchor flag before the view
 * is created, because onCreateView reads them to build both child fragments, the pager and the
 * header. Selecting a page asks that page's fragment to report its show event. For a non-anchor
 * viewer, the header holds one action button whose label follows the shared PlayStateHolder value
 * through an observer, and whose clicks drive the guest service. Creating the view also requests
 * the audience list, and 300 ms later stores an empty value under the number-dot key.
 */
package app.renberex.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.google.android.material.tabs.TabLayout;

import app.common.util.ResUtil;
import app.interact.audience2.OptGroupSettings;
import g.a.a.b.a.r.callback.InteractAdminService;
import g.a.a.b.a.r.callback.InteractAnchorService;
import g.a.a.b.a.r.callback.InteractGuestService;
import live.base.robust.LinkInRoomDataHolder;
import app.link.state.ChangeListener;
import app.live.player.state2.PlayStateHolder;
import app.live.ui2.CommonDialog;
import app.logging.LogUtils;
import app.network.api.NetworkManager;
import app.pk.base.BasePresenter2;
import app.pk.base.BaseView;
import app.pk.base.InteractPageView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The fragment's own view is only the pager; the tabs and buttons live in topContainer, which the
 * host places.
 */
public class InteractAudienceContainerFragment extends BaseView<BasePresenter2> {
    public FragmentPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TextView adminOperationView;

    public ViewGroup topContainer;
    public View rootView;
    /**
     * Read once in newInstance and used by initTop to choose between the anchor text block and the
     * admin operation button.
     */
    public boolean isAnchor;
    /**
     * Its concrete type depends on a settings flag at view creation, so callers check it with
     * instanceof before calling type-specific methods.
     */
    public Fragment inviteFragment;
    public AudienceListFragment applyFragment;
    /**
     * Set in onCreateView before initAudienceInfo, which dereferences its id and its owner's id.
     */
    public Room room;
    public DataCenter dataCenter;

    /**
     * Passed to setCurrentItem after the adapter is attached; ViewPager clamps it to 0..1.
     */
    public int initialPage;

    /**
     * Fields are assigned straight on the instance; isAnchor is false when the data center has no
     * data_is_anchor entry.
     */
    public static InteractAudienceContainerFragment newInstance(InteractPageView hostView, DataCenter dataCenter, int initialPage) {
        InteractAudienceContainerFragment fragment = new InteractAudienceContainerFragment();
        fragment.hostView = hostView;
        fragment.dataCenter = dataCenter;
        fragment.initialPage = initialPage;
        fragment.isAnchor = dataCenter.get("data_is_anchor", false);
        return fragment;
    }

    /**
     * Static entry point that forwards to the private dialog builder.
     */
    public static void showTurnOffConfirm(InteractAudienceContainerFragment fragment) {
        fragment.showTurnOffConfirm();
    }

    private void showTurnOffConfirm() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext(), 0);
        builder.params.type = 5;
        // Button 0 confirms and button 1 cancels, and each listener receives this fragment.
        builder.setTitle(R.string.garvinia_video_talk_room_turn_off_confirm_title)
                .setMessage(R.string.garvinia_video_talk_room_turn_off_tips)
                .setCornerRadius(2.0F)
                .setButton(0, R.string.garvinia_video_talk_room_off_confirm, new ConfirmClickListener(this))
                .setButton(1, R.string.garvinia_cancel, new CancelClickListener(this))
                .setCancelable2(false)
                .show();
    }

    /**
     * Registered only for non-anchor viewers in initAdminOperation and removed in onDetach.
     */
    public ChangeListener<Integer> adminStateListener = new ChangeListener<Integer>() {
        @Override public void onChanged(@NonNull Integer state) {
            updateAdminOperationText(state);
        }
    };

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.garvinia_dialog_interact_audience_container, container, false);
        viewPager = rootView.findViewById(R.id.vp);
        if (OptGroupSettings.INSTANCE.isAnchorOptEnabled()) {
            inviteFragment = InviteFragment.newInstance(hostView, dataCenter);
        } else {
            inviteFragment = InviteListFragment.newInstance(hostView, dataCenter);
        }
        applyFragment = AudienceListFragment.newInstance(hostView, dataCenter);

        // getItem returns the instances built above instead of creating new ones, so page 0 is
        // always applyFragment and page 1 is always inviteFragment.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override public Fragment getItem(int position) {
                if (position==0)
                    return applyFragment;
                else
                    return inviteFragment;
            }

            @Override public int getCount() {
                return 2;
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Any exception from a reporting call is swallowed, so a failed report cannot
                // interrupt paging.
                try{
                    if (position == 0) {
                        applyFragment.sendApplyEvent();
                    } else {
                        // Dispatches on the runtime type, because either invite implementation may
                        // be in use.
                        if (inviteFragment instanceof InviteListFragment) {
                            ((InviteListFragment)inviteFragment).reportInviteShow();
                        } else if (inviteFragment instanceof InviteFragment) {
                            ((InviteFragment)inviteFragment).reportInviteCounts();
                        }
                    }
                } catch (Exception e) {}
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialPage);

        // Read before initAudienceInfo, which needs the room, and after the pager exists, which
        // initTop binds to.
        room = (Room) dataCenter.get("data_room");
        initTop();
        initAudienceInfo();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PlayStateHolder.getInstance().removeStateObserver(adminStateListener);
    }

    @Override public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each service's listeners are refreshed only when that service has an instance.
        if (InteractAnchorService.Companion.getProvider().getInstance() != null) {
            InteractAnchorService.Companion.getProvider().getInstance().getListeners().refresh();
        }
        if (InteractAdminService.Companion.getProvider().getInstance() != null) {
            InteractAdminService.Companion.getProvider().getInstance().getListeners().refresh();
        }
        // Delayed by 300 ms after view creation and tied to the view's lifetime through
        // bindUntilDestroyView.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .as(bindUntilDestroyView())
                .subscribe(tick -> {
                    dataCenter.put("data_interact_number_dot_show", "");
                });
    }

    private void initTop() {
        // Inflated with no parent because the host attaches it through getContentContainer.
        topContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_interact_audience_container_top, null);
        TabLayout tabLayout = topContainer.findViewById(R.id.tab);
        tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
        // Titles are set after binding because the adapter defines none; tab 0 is apply and tab 1
        // is invite, matching getItem.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(ResUtil.getString(R.string.garvinia_interact_video_talk_apply_message));
        tabLayout.getTabAt(0).setContentDescription(ResUtil.getString(R.string.garvinia_interact_video_talk_apply_message));
        tabLayout.getTabAt(1).setText(ResUtil.getString(R.string.garvinia_interact_video_talk_invite_message));
        tabLayout.getTabAt(1).setContentDescription(ResUtil.getString(R.string.garvinia_interact_video_talk_invite_message));

        TextView set = topContainer.findViewById(R.id.set);
        set.setOnClickListener(new SetClickListener(this));
        TextView close = topContainer.findViewById(R.id.close);
        close.setOnClickListener(new CloseClickListener(this));

        View topTextContainer = topContainer.findViewById(R.id.anchor_operation_container);
        adminOperationView = topContainer.findViewById(R.id.admin_operation);
        // Anchors see the operation text block. Everyone else sees the admin button and gets its
        // state wiring.
        if (isAnchor) {
            topTextContainer.setVisibility(View.VISIBLE);
            adminOperationView.setVisibility(View.GONE);
        } else {
            topTextContainer.setVisibility(View.GONE);
            adminOperationView.setVisibility(View.VISIBLE);
            initAdminOperation();
        }
    }

    private void initAudienceInfo() {
        // Requests the page list for this room and its owner; results go to AudienceListConsumer,
        // which holds this fragment, and errors are only logged.
        NetworkManager.getInstance()
                .getService(LinkAnchorApi.class)
                .getPageList(room.getId(),
                        room.getOwner().getId(),
                        1, 0, 0L, false, "", 0L, "",
                        "InteractAudienceFragmentStart")
                .as(bindUntilDestroyView())
                .subscribe(new AudienceListConsumer(this), throwable -> {
                    LogUtils.errorThrowable("InteractAudienceContainerFragment SytatoAudienceListError", throwable);
                });
    }

    private void initAdminOperation() {
        // The label is set from the current value before the observer is added, so the button
        // shows the right text before any change arrives.
        updateAdminOperationText(PlayStateHolder.getInstance().value);
        adminOperationView.setOnClickListener(this::onAdminOperationClick);

        PlayStateHolder.getInstance().addObserver(adminStateListener);
    }

    public void onAdminOperationClick(View v) {
        // Without a guest service instance the click does nothing.
        if (InteractGuestService.Companion.getProvider().getInstance() == null) {
            return;
        }
        // 0: not applied, 1: applying, 2: connected
        int state = PlayStateHolder.getInstance().value;
        switch (state) {
            // In state 0 the host dialog is dismissed first, and then the guest service is asked
            // to move to state 2 with source tag audience_admin_operate_click.
            case 0:
                hostView.dismiss();
                InteractGuestService.Companion.getProvider().getInstance().updateState(2, 100, "audience_admin_operate_click");
                break;
            // States 1 and 2 both disconnect; state 2 also clears the session id first.
            case 1:
                InteractGuestService.Companion.getProvider().getInstance().disconnect();
                break;
            case 2:
                // The session id is cleared so a later connection does not reuse this one.
                LinkInRoomDataHolder.inst().sessionId = "";
                InteractGuestService.Companion.getProvider().getInstance().disconnect();
                break;
        }
    }

    /**
     * Called both at setup and from the observer; a state other than 0, 1 or 2 leaves the current
     * text unchanged.
     */
    public final void updateAdminOperationText(int state) {
        switch (state) {
            case 0:

                adminOperationView.setText(R.string.garvinia_live_interact_apply);
                break;
            case 1:
                adminOperationView.setText(R.string.garvinia_interact_audience_cancel_apply);
                break;
            case 2:
                adminOperationView.setText(R.string.garvinia_live_interact_disconnect);
                break;
        }
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Returns the header built in initTop, so it is null until onCreateView has run.
     */
    @Override
    public ViewGroup getContentContainer() {
        return topContainer;
    }

    @Override
    public float getDimAmount() {
        return 432;
    }
}
