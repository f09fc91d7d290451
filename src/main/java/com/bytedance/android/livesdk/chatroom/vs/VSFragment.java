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
import app.live.episode.PreloadStrategy;
import app.live.episode.VideoPreloadHelper;
import app.live.linkmode.LiveRoomNavigator;
import app.live.vs.PopupController;
import app.live.vs.popup.Host;

import com.bytedance.android.livesdk.chatroom.AutoPageChangeManager;
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shared.app.module.feature.main.slide.SlideState;

public class VSFragment extends BaseFragment implements Host {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popupController = new PopupController(getContext(), this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new LiveVerticalViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        if (pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        autoPageChangeManager = new AutoPageChangeManager(this, viewPager, pagerAdapter);
        return viewPager;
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
