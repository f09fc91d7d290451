package app.splash;

import android.content.Context;

import app.soundbox.command.SoundBoxApplication;

/**
 * The app started as on a device whose last fetched settings turned the TT player switch on: the
 * switch is stored before the app's start runs, as the start's background tasks may choose the
 * player at once (ProfileInitTask warms it up), and the player is chosen once a process.
 */
public class TtPlayerSettingsApplication extends SoundBoxApplication {
    @Override
    public void onCreate() {
        getSharedPreferences("aweme_settings_4sdk", Context.MODE_PRIVATE)
                .edit().putBoolean("ttplayer_enabled", true).commit();
        super.onCreate();
    }
}
