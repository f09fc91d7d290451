/*
 * Implements VideoPlayer.Listener; its constructor takes a feed play component and a feed item and
 * stores neither in a field.
 */
package app.feed.room;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.BaseFeedRoomPlayComponent;
import com.meituan.robust.ChangeQuickRedirect;

import app.live.player2.VideoPlayer;

public class FeedPlayListener implements VideoPlayer.Listener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedPlayListener(BaseFeedRoomPlayComponent baseFeedRoomPlayComponent, FeedItem feedItem) {
    }

}
