package app.live.config4;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the hot-patch redirect field and the room-cat playing flag lookup.
 */
public class PatchConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The "data_room_cat_is_playing" flag that game-state messages and the room interaction
     * observer store; false while nothing has been stored.
     */
    public static boolean getRoomCatIsPlaying(DataCenter dataCenter) {
        return dataCenter.get("data_room_cat_is_playing", false);
    }
}
