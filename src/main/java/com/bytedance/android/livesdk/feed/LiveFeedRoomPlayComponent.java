package com.bytedance.android.livesdk.feed;

import androidx.lifecycle.LifecycleOwner;

/**
 * The live drawer feed's play component. A stand-in for the feed's preview player (see
 * BaseFeedRoomPlayComponent): a refresh after a new page starts no player.
 */
public class LiveFeedRoomPlayComponent extends BaseFeedRoomPlayComponent {

    public LiveFeedRoomPlayComponent(Callback callback, LifecycleOwner owner) {
        super(callback, owner);
    }

    /** Called when the feed has loaded a new page. */
    public void refresh() {
    }
}
