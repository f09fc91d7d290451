/*
 * Holds the two audio-room background images that Gson fills from config. Its static methods
 * decide which image a user gets and whether a low-scoring device should use a static background
 * instead. Each static method first offers the call to the patch redirect and returns that result
 * when it is supported.
 */
package app.live.config2;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.device.DeviceScoreHelper;
import app.live.room.config.Score;
import app.live.model3.VoiceLiveTheme;

public class AudioBackground {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("audio_bg_odd")
    public String oddBackground;
    @SerializedName("audio_bg_even")
    public String evenBackground;

    /**
     * Gson calls this constructor, so keys missing from the JSON keep these default images.
     */
    public AudioBackground() {
        this.oddBackground = "https://static.example/live_bg/live_audio_bg_j.png";
        this.evenBackground = "https://static.example/live_bg/live_audio_bg_o.png";
    }

    public static VoiceLiveTheme getLocalDefaultTheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81624);
        if (result.isSupported) {
            return (VoiceLiveTheme) result.result;
        }
        return LiveSettingKeys.LIVE_LOCAL_DEFAULT_THEME_RES.getValue().getDefaultTheme();
    }

    public static String pickBackground(AudioBackground config, long userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config, userId}, null, changeQuickRedirect, true, 81625);
        // The parity of the user id picks the image: 42 gives the even one, while 7 or -3 give the
        // odd one, because a negative odd remainder is -1, not 0.
        return result.isSupported ? (String) result.result : userId % 2L == 0L ? config.evenBackground : config.oddBackground;
    }

    public static boolean shouldUseStaticBackground(boolean isAnchor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isAnchor ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 81626);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            Score score = LiveConfigSettingKeys.LIVE_AUDIO_BG_DEVICE_CONFIG.getValue();
            float high;
            // Anchors and audience are compared against separate thresholds taken from the same
            // device config.
            if (isAnchor) {
                high = score.anchorScore;
            } else {
                high = score.audienceScore;
            }

            float audioLevel = DeviceScoreHelper.getDeviceScore(isAnchor);
            // A score of zero or less is treated as unknown and never forces the static
            // background, whatever the thresholds are.
            if (audioLevel <= 0.0F) {
                return false;
            } else {
                // Static only when the level is known but below the threshold and the setting allows it.
                return audioLevel < high && LiveSettingKeys.LIVE_AUDIO_USE_STATIC_BACKGROUND.getValue();
            }
        }
    }
}
