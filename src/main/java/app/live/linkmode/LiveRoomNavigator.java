package app.live.linkmode;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.config.BackToPreRoomConfig;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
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

    /**
     * Whether a room opened with these enter arguments offers the way back to the room it was
     * opened from (BackToPreRoomLayer): the arguments carry the previous room's back bundle
     * ("live.intent.extra.BACK_PRE_ROOM_EXTRA", put by BackToRoomHandler when it builds the next
     * room's bundle) and the back-to-previous-room setting is on and does not hide the button
     * (condition 3).
     */
    public static boolean shouldShowBackToPreRoom(DataCenter dataCenter, Bundle arguments) {
        if (arguments == null || arguments.getBundle("live.intent.extra.BACK_PRE_ROOM_EXTRA") == null) {
            return false;
        }
        BackToPreRoomConfig config = LiveSettingKeys.BACK_TO_PRE_ROOM_SETTING_V2.getValue();
        return config != null && config.isEnabled() && config.condition != 3;
    }
}
