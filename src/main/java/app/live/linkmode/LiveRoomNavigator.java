package app.live.linkmode;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.ies.sdk.widgets.DataCenter;

/**
 * Opens a live room chosen from inside the room (e.g. a result of the drawer's search).
 */
public final class LiveRoomNavigator {
    private LiveRoomNavigator() {
    }

    /**
     * Starts the room whose id the enter arguments carry ("live.intent.extra.ROOM_ID", else
     * "room_id"); nothing happens without an activity, arguments or room id.
     */
    public static void openRoom(FragmentActivity activity, DataCenter dataCenter, Bundle bundle) {
        if (activity == null || bundle == null) {
            return;
        }
        long roomId = bundle.getLong("live.intent.extra.ROOM_ID", bundle.getLong("room_id", 0L));
        if (roomId <= 0L) {
            return;
        }
        LivePlayerActivity.Companion.startLivePlayer(activity, roomId, bundle);
    }
}
