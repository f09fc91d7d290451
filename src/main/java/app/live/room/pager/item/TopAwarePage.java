package app.live.room.pager.item;

import android.content.res.Configuration;

/**
 * A room page that plays on its own (LiveFirstShowFragment): it stops, restarts and pre-pulls its
 * stream, keeps its orientation, and takes configuration changes.
 */
public interface TopAwarePage {
    void finishPlayback();

    void restartPlayback();

    void onPrePullStream();

    void onStreamStopped();

    int getOrientation();

    void setOrientation(int orientation);

    void onConfigChanged(Configuration configuration);

    /** The pager host's callback for a top-aware page; a page with no use for it keeps the empty default. */
    default void setTopAwareCallback(Callback callback) {
    }

    /** What the pager host hands its top-aware pages (ValvoDorPagerAdapter); it declares nothing of its own. */
    interface Callback {
    }
}
