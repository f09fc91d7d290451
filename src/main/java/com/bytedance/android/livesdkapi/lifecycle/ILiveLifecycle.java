package com.bytedance.android.livesdkapi.lifecycle;

import androidx.annotation.Keep;

import app.live.Marker;
import live.room.tracking.LiveEventTracker;

/**
 * Lets callers register and unregister a LiveEventTracker for live event changes.
 */
@Keep
public interface ILiveLifecycle extends Marker {
    /**
     * Set the observer to listen for event changes.
     */
    void addObserver(LiveEventTracker observer);

    /**
     * Remove the observer, do not listen for event changes.
     */
    void removeObserver(LiveEventTracker observer);
}
