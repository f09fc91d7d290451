package app.live.ask;

import android.text.TextUtils;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

/**
 * Decides what the live drawer opens on for a room.
 */
public final class AskPurchasingDataCenter {
    private AskPurchasingDataCenter() {
    }

    /**
     * Whether the drawer opens on its search page for the room: only for the user's first search,
     * and only for a room of a category (whose name the search page takes as its default key).
     */
    public static boolean isShowSearchFragment(DataCenter dataCenter, Room room, boolean firstSearch) {
        return firstSearch && room != null && room.mVerticalTypeInfo != null
                && !TextUtils.isEmpty(room.mVerticalTypeInfo.name);
    }
}
