package com.bytedance.android.livehostapi.business;

import app.live.Marker;
import androidx.fragment.app.Fragment;

import java.util.Map;

import app.live.room2.RoomController;

/**
 * The host's live feed, shown in the drawer of a live room. The host registers its
 * implementation under this type; without one the drawer shows no feed.
 */
public interface IHostFeed extends Marker {
    /**
     * A new feed fragment for the room's drawer; the controller lets the feed close the drawer
     * and reach the room. Both callers pass {@code true} for {@code inDrawer}.
     */
    Fragment createDrawerFeedFragment(RoomController controller, boolean inDrawer);

    /** A new feed fragment for the drawer of a vs (episode) room. */
    Fragment createVsDrawerFeedFragment(RoomController controller);

    /**
     * The host's feed tab of the id (-1 for the default tab): its "feed_url" and "feed_style";
     * null when the host keeps no such tab, and the live feed then uses its default url.
     */
    default Map<String, Object> getFeedTab(long tabId) {
        return null;
    }
}
