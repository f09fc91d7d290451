package app.live.config2;

import com.google.gson.annotations.SerializedName;

import app.live.model3.VoiceLiveTheme;

/**
 * The setting that gives the voice room's default theme, shown while the room has no theme of its
 * own. Without it the theme is empty, so the placeholder background shows.
 */
public class LocalDefaultThemeRes {
    @SerializedName("default_theme")
    public VoiceLiveTheme defaultTheme = new VoiceLiveTheme();

    public VoiceLiveTheme getDefaultTheme() {
        return defaultTheme;
    }
}
