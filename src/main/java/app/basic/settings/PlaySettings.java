package app.basic.settings;

import com.bytedance.android.live.core.setting.SettingKey;

/**
 * The feed player's play settings, read from the settings the server sends (else the default).
 */
public class PlaySettings {
    /**
     * Whether a tap that plays the current video first checks that the audio focus is not lost
     * for a moment (the feed then leaves the tap alone); off unless the server turns it on.
     */
    public static final SettingKey<Boolean> ENABLE_AUDIO_FOCUS_CHECK =
            new SettingKey<>("enable_audio_focus_check", "", false, false);

    public static boolean isAudioFocusCheckEnabled() {
        Boolean value = ENABLE_AUDIO_FOCUS_CHECK.getValue();
        return value != null && value;
    }
}
