/*
 * Takes the audio service from the global app context, and returns 0 when either is missing, so
 * callers always get a number.
 */
package app.feed.types.player;

import android.content.Context;
import android.media.AudioManager;

import com.ss.android.common.applog.GlobalContext;

/** The media volume that feed requests report ("volume"): the music stream's level, 0 to 1. */
public final class LoadFinishListener {
    private LoadFinishListener() {
    }

    public static double getVolume() {
        Context context = GlobalContext.getContext();
        AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return 0;
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The cast to double avoids integer division: level 7 of max 15 gives about 0.467 rather
        // than 0.
        return max <= 0 ? 0 : (double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }
}
