package com.bytedance.android.livesdk.chatroom.vs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.common.activity.BaseFragment;
import app.feed.model.PreloadConfig;
import app.live.base.model.ItemWithOwner;
import app.live.common2.EpisodeListProvider;
import app.live.common2.ListChangeNotifier;
import app.live.feed.empty.TaskQueue;
import app.live.room.PlayerController2;
import app.live.room.callback.DialogManager;
import app.live.room.pager.item.LivePage;
import app.live.room.pager.item.TopAwarePage;
import app.live.vs.RoomSwipeListener;
import app.live.vs.ValvoDorPagerAdapter;
import app.live.vs.VsFragmentCallback;
import app.live.episode.PreloadStrategy;
import app.live.episode.VideoPreloadHelper;
import app.live.linkmode.LiveRoomNavigator;
import app.live.vs.PopupController;
import app.live.vs.popup.Host;
import app.room.event.JumpToOtherEvent;

import com.bytedance.android.livesdk.chatroom.AutoPageChangeManager;
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import livesdk.model.room.host.RoomHost;
import shared.app.module.feature.main.slide.SlideState;

public class VSFragment extends BaseFragment implements Host, RoomHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveVerticalViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public AutoPageChangeManager autoPageChangeManager;
    public PageChangeCallback pageChangeCallback;
    public PreloadConfig preloadStrategy = new PreloadConfig();
    public SlideState slideState = new SlideState();
    public final Overlay overlay = new Overlay();
    public PopupController popupController;
    public List<? extends ItemWithOwner> pageData;
    public Room room;
    public long progress;
    public int prefetchPosition = -1;
    public boolean isLoadingPrevious;
    public boolean loaded;
    /** Sees the page's touches before its views (the VS extension area); set by the video page. */
    public app.live.sdk.core.track.TouchInterceptListener touchInterceptListener;
    /** What the pager hands each page it makes (ValvoDorPagerAdapter); null while the host has none. */
    public DialogManager.Callback pageItemCallback;
    public DialogManager.RoomListener pageItemListener;
    public TopAwarePage.Callback topAwareCallback;
    public LivePage.Callback livePageCallback;
    /** Told when a hosted page has entered its room (RoomHost.getRoomEventHandler). */
    public final VsFragmentCallback roomEventListener = new VsFragmentCallback(this);
    /** The host's player controller (RoomHost.getPlayerController); made on first use. */
    public PlayerController2 playerController;
    /** The page shown first was started. */
    public boolean roomStarted;

    public interface PageChangeCallback {
        void onPageSelected(int position);
    }

    public static class Overlay {
        public final Map<String, String> trackParams = new HashMap<>();
        public final Map<String, int[]> counts = new HashMap<>();
        public boolean visible = true;

        public Map<String, String> getParams() {
            return trackParams;
        }
    }

    /**
     * The pager's list when the host is entered for one item: that one page, whose arguments are
     * the host's own (a VS video page, item type 16, unless they name another type).
     */
    public static class EnterPageList implements EpisodeListProvider {
        public final Bundle page;

        public EnterPageList(Bundle page) {
            this.page = page;
            if (!page.containsKey("live.intent.extra.ITEM_TYPE")) {
                page.putInt("live.intent.extra.ITEM_TYPE", 16);
            }
        }

        @Override
        public int size() {
            return 1;
        }

        @Override
        public Bundle getItemBundle(int position) {
            return page;
        }

        @Override
        public int indexOf(Bundle args) {
            return args == page ? 0 : -1;
        }

        @Override
        public String keyOf(Bundle args) {
            return args == null ? "" : String.valueOf(args.getLong("live.intent.extra.ITEM_ID", args.getLong("live.intent.extra.ROOM_ID", 0L)));
        }

        @Override
        public void addListener(ListChangeNotifier.Listener listener) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popupController = new PopupController(getContext(), this, this);
        if (pagerAdapter == null) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            pagerAdapter = new ValvoDorPagerAdapter(this, getChildFragmentManager(), new EnterPageList(new Bundle(args)),
                    args.getString("live.intent.extra.ENTER_LIVE_SOURCE"), args.getString("enter_from_merge"),
                    args.getString("enter_method"), 0, args.getBundle("live.intent.extra.ENTER_LIVE_EXTRA"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new LiveVerticalViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        if (pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        viewPager.setOnReachEdgeListener(new RoomSwipeListener(this));
        autoPageChangeManager = new AutoPageChangeManager(this, viewPager, pagerAdapter);
        return viewPager;
    }

    /**
     * Starts the page shown first, once, as LiveRoomFragment starts its page on resume; posted, so
     * the pager has made its page by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (roomStarted || viewPager == null || !(pagerAdapter instanceof ValvoDorPagerAdapter)) {
            return;
        }
        roomStarted = true;
        viewPager.post(() -> {
            DialogManager page = ((ValvoDorPagerAdapter) pagerAdapter).getFragmentAt(viewPager.getCurrentItem());
            if (page != null && isAdded()) {
                page.startRoom();
            }
        });
    }

    /** Whether the pages get the scene id 1005: the host itself was entered with it. */
    public static boolean shouldSetSceneId(VSFragment fragment) {
        return fragment.getArguments() != null && "1005".equals(fragment.getArguments().getString("scene_id"));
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

    /** The video pages release it without a null check (PlayFinishObserver, PlayerRefreshObserver). */
    @Override
    public PlayerController2 getPlayerController() {
        if (playerController == null) {
            playerController = new TaskQueue(requireContext());
        }
        return playerController;
    }

    @Override
    public androidx.fragment.app.Fragment getFragment() {
        return this;
    }

    @Override
    public RoomEventHandler getRoomEventHandler() {
        return roomEventListener::onEnterRoom;
    }

    @Override
    public LayerHost getLayerHost() {
        return null;
    }

    @Override
    public String getTagPrefix() {
        return "";
    }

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

    public static List<? extends ItemWithOwner> getPageData(VSFragment fragment) {
        return fragment.pageData;
    }

    public static void onDataSetChanged(VSFragment fragment) {
        fragment.isLoadingPrevious = false;
    }

    public static void refreshRoom(VSFragment fragment) {
        fragment.loaded = true;
        fragment.refreshPopup();
    }

    public void preloadItem(List<? extends ItemWithOwner> items, int index) {
        ItemWithOwner item = items.get(index);
        if (!(item instanceof Episode)) {
            return;
        }
        Episode episode = (Episode) item;
        String videoModel = episode.getPlayVideoModel();
        if (videoModel == null || videoModel.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("live.intent.extra.VIDEO_MODEL", videoModel);
        VideoPreloadHelper.INSTANCE.preloadEpisode(episode.getId(), bundle, PreloadStrategy.Companion.create(1), getContext());
    }

    public ItemWithOwner getTimeline() {
        if (pageData == null || viewPager == null) {
            return null;
        }
        int position = viewPager.getCurrentItem();
        return position >= 0 && position < pageData.size() ? pageData.get(position) : null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void onInteractionLayerShow(Room room) {
        this.room = room;
    }

    public void onProgressUpdated(long progress) {
        this.progress = progress;
    }

    public void updateCounts(String tag, int[] location) {
        overlay.counts.put(tag, location);
    }

    public void setVisible(boolean visible) {
        overlay.visible = visible;
    }

    public void refreshPopup() {
        if (popupController == null || popupController.entry == null) {
            return;
        }
        if (popupController.entry.subscription != null) {
            popupController.entry.subscription.dispose();
        }
        popupController.entry = null;
    }

    public void enterPlayer(long roomId, String url, Bundle bundle, String extra, boolean useRedirect) {
        FragmentActivity activity = getActivity();
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putLong("live.intent.extra.ROOM_ID", roomId);
        LiveRoomNavigator.openRoom(activity, null, args);
    }
}
