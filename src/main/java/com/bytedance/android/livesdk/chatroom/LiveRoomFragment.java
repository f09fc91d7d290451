package com.bytedance.android.livesdk.chatroom;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.common.activity.BaseFragment;
import app.core.ServiceLocator;
import app.live.room.callback.DialogManager;
import app.live.room.PlayerController2;
import app.room.event.JumpToOtherEvent;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.service.ICalraVioSDKService;
import com.meituan.robust.ChangeQuickRedirect;

import livesdk.feature.room.holder.PlayerHolder;
import livesdk.model.room.host.RoomHost;

public class LiveRoomFragment extends BaseFragment implements RoomHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    public View backgroundView;

    /** Turns the hosted live play page to the next room by itself; null while none is set. */
    public AutoPageChangeManager autoPageChangeManager;

    /** The player of the hosted room; null while the page holds none. */
    public PlayerHolder playerHolder;

    /**
     * The live play page hosted as this page's child (LivePlayFragment finds its room page as its
     * parent fragment); made by the audience SDK service from this page's arguments. Null until the
     * view is made, or when no audience SDK service is registered.
     */
    public DialogManager playFragment;

    /** The hosted page's room was started. */
    public boolean roomStarted;

    public static LiveRoomFragment newInstance(long roomId, Bundle bundle) {
        LiveRoomFragment fragment = new LiveRoomFragment();
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putLong("live.intent.extra.ROOM_ID", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        backgroundView = new View(inflater.getContext());
        backgroundView.setBackgroundColor(Color.BLACK);
        root.addView(backgroundView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout playContainer = new FrameLayout(inflater.getContext());
        playContainer.setId(R.id.live_room_play_container);
        root.addView(playContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.live_room_play_container);
        if (restored instanceof DialogManager) {
            playFragment = (DialogManager) restored;
            return;
        }
        ICalraVioSDKService service = ServiceLocator.getService(ICalraVioSDKService.class);
        if (service == null) {
            return;
        }
        playFragment = service.createLivePlayFragment(getArguments());
        Fragment page = playFragment.getFragment();
        if (page.getArguments() == null) {
            page.setArguments(getArguments() != null ? new Bundle(getArguments()) : new Bundle());
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.live_room_play_container, page)
                .commitNowAllowingStateLoss();
        // The hosted page is this page's only room, so it is the page shown; its room starts when
        // this page resumes (a room pager does the same for the page it selects).
        page.setUserVisibleHint(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started once, by then the hosted page has its views.
        if (!roomStarted && playFragment != null) {
            roomStarted = true;
            playFragment.startRoom();
        }
    }

    @Override
    public boolean isJumpBlocked() {
        return false;
    }

    @Override
    public CloseHelper getCloseHelper() {
        return null;
    }

    @Override
    public PlayCallback getPlayCallback() {
        return null;
    }

    @Override
    public PlayerController2 getPlayerController() {
        return null;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /** The hosted page uses it without a null check; this page has nothing to do on enter. */
    @Override
    public RoomEventHandler getRoomEventHandler() {
        return () -> {
        };
    }

    @Override
    public LayerHost getLayerHost() {
        return null;
    }

    @Override
    public String getTagPrefix() {
        return "";
    }

    /** The hosted page uses it without a null check; this page has no retry of its own. */
    @Override
    public RetryHelper getRetryHelper() {
        return () -> {
        };
    }

    @Override
    public boolean isAutoPlay() {
        return true;
    }

    @Override
    public FeedManager getFeedManager() {
        return null;
    }

    @Override
    public void handleJumpEvent(JumpToOtherEvent event) {
    }
}
