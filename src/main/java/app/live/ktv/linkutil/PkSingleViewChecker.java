/*
 * Reports single-view PK as enabled only for a non-null, non-audio room while the
 * PK_SINGLE_VIEW_ENABLE config value is true.
 */
package app.live.ktv.linkutil;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

public class PkSingleViewChecker {
    public static boolean isSingleViewEnabled(Room room) {
        return room != null && !room.isLiveTypeAudio() && LiveConfigSettingKeys.PK_SINGLE_VIEW_ENABLE.getValue().booleanValue();
    }
}
