package app.live.room;

import android.os.Bundle;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.live.base.model.ItemWithOwner;

import java.util.Map;

/**
 * The room page's contract. RoomListener is what the page hands the room presenter: feed clicks,
 * the page's current item and log params, the room and player state, and the popup calls
 * (its one implementer, VSPresenterCallback, forwards them to VSFragment).
 */
public final class RoomContract {
    private RoomContract() {
    }

    public interface RoomListener {
        void onFeedItemClick(FeedItem item);

        void onFeedRoomClick(FeedItem item, Room room, Bundle extra, Long linkId);

        /** The page's current item, or null before the page has data. */
        ItemWithOwner getTimeline();

        boolean isPopupVisible();

        /** The page's log params. */
        Map<String, String> getParams();

        void onInteractionLayerShow(Room room);

        boolean isLoaded();

        void onFullscreenChanged(boolean fullscreen);

        void onRoomEntered(Room room, boolean fromBackGround);

        boolean isPlayerReady();

        void enterPlayer(long roomId, String url, Bundle bundle, String extra, boolean useRedirect);

        void onProgressUpdated(long progress);

        void updateCounts(String enter, int[] likes);

        void prepareRoom();

        void refreshPopup();

        void setVisible(boolean visible);

        void onPopupDismissed();
    }
}
