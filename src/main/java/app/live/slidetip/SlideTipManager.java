/*
 * Holds shared static state for the slide tip in a live room: a mode flag, a Handler, and a lookup
 * of the tip configuration for the current room. The configuration comes from a settings map keyed
 * by the room id as a string. A tip counts as showing whenever that map has an entry for the
 * current room.
 */
package app.live.slidetip;

import android.os.Handler;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;

import app.live.room.AppSession;
import app.live.room.config.LiveRoomGuideConfig;

import java.util.Map;

/**
 * 直播间滑动提示管理类
 */

public class SlideTipManager {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    /**
     * The value 2 is the one that isSlideMode treats as slide mode.
     */
    public static int mode = 0;
    public static Handler handler = null;

    public interface TipListener {
    }

    /**
     * Returns null when the settings map is absent or has no entry for the current room id.
     */
    public static LiveRoomGuideConfig getTipConfig() {
        LiveRoomGuideConfig config = null;

        if (LiveConfigSettingKeys.SLIDE_UP_TIP_CONFIGS.getValue() != null) {
            Map<String, LiveRoomGuideConfig> value =
                    LiveConfigSettingKeys.SLIDE_UP_TIP_CONFIGS.getValue();
            config = value.get(String.valueOf(AppSession.getInstance().roomId));
        }

        return config;
    }

    /**
     * 返回tip是否展示
     */
    public static boolean isTipShowing() {
        return getTipConfig() != null;
    }

    /**
     * 判断是否为滑动模式
     */
    public static boolean isSlideMode() {
        return mode == 2;
    }

    /**
     * Passing null removes every pending callback and message on the handler. The reference is
     * then dropped, so a new handler has to be assigned before it is used again.
     */
    public static void clearHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
