package valvodor.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;

import app.live.model3.LiveMode;
import live.util.LiveStatsParser;

/**
 * What the room screens read of the room being watched, whether a live room or an episode.
 */
public interface RoomInfo {
    long getId();

    long getRoomId();

    long getOwnerUserId();

    User getOwner();

    RoomAuthStatus getRoomAuthStatus();

    LiveMode getStreamType();

    int getOrientation();

    int getFansMessageStyle();

    int getFollowMessageStyle();

    int getGiftMessageStyle();

    int getShareMessageStyle();

    LiveStatsParser.LiveStats getTextSpeed();

    boolean isMediaRoom();

    boolean isStar();

    boolean isValvoDor();
}
