package live.sdk.common.room.utils.layout;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * The landscape layout of the room page, where the player moves aside for a side panel.
 */
public final class LandscapeLayoutHelper {
    private LandscapeLayoutHelper() {
    }

    /** Only the audience of an ordinary room gets its player moved; the anchor and media rooms keep it. */
    public static boolean canShiftPlayer(boolean isAnchor, boolean isMediaRoom) {
        return !isAnchor && !isMediaRoom;
    }

    /** A third-party or screen-shot (game) stream that is not a star room plays landscape. */
    public static boolean isLandscapeRoom(Room room) {
        return room != null && !room.isStar && (room.isThirdParty || room.isScreenshot);
    }
}
