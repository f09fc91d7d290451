package com.bytedance.android.livesdk.feed;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.fennevan.FeedAdapter;
import app.live.feed.drawer2.FeedItemView;
import app.overlay.ui.PlayerView;

/**
 * Plays a room of a feed page in the page's player view. A stand-in for the feed's preview player:
 * it keeps whether the page lets it play (active, and shown to the user) and what the page hands
 * it, and starts no player.
 */
public class BaseFeedRoomPlayComponent {

    /** What the feed page hands the component: its views, adapter, lifecycle and tab. */
    public interface Callback {
        PlayerView playerView();

        FeedAdapter adapter();

        Lifecycle lifecycle();

        FeedItemView coverView();

        View rootView();

        Activity activity();

        BannerSwipeRefreshLayout refreshLayout();

        String tabSource();

        RecyclerView recyclerView();
    }

    public final Callback callback;

    public final LifecycleOwner owner;

    /** Whether the page lets the component play. */
    public boolean active;

    /** Whether the page is shown to the user. */
    public boolean visibleHint;

    public BaseFeedRoomPlayComponent(Callback callback, LifecycleOwner owner) {
        this.callback = callback;
        this.owner = owner;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVisibleHint(boolean visibleHint) {
        this.visibleHint = visibleHint;
    }

    /** Whether a room may play now: the page is active and shown. */
    public boolean canPlay() {
        return active && visibleHint;
    }

    /** Resumes the component's play after a pause; the stand-in has no player to resume. */
    public static void resumePlay(BaseFeedRoomPlayComponent component) {
    }
}
