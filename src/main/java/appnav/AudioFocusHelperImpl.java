/*
 * Wraps the system AudioManager, fetched from the global context on each call, to request audio
 * focus either with an AudioFocusRequest or with the deprecated listener form. Each request clears
 * the remembered one of the other kind, so abandonAudioFocus releases only the most recent
 * request. The methods are synchronized, so a request and an abandon cannot interleave on these
 * fields.
 */
package appnav;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;

/**
 * Requests and abandons the audio focus through the system AudioManager, remembering the last
 * request so that abandonAudioFocus gives up that one.
 */
public class AudioFocusHelperImpl implements AudioManagerHelper.AudioFocusHelper {
    private AudioFocusRequest lastRequest;
    private AudioManager.OnAudioFocusChangeListener lastListener;

    private AudioManager audioManager() {
        return (AudioManager) GlobalContext.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** API 26+: one of AudioManager.AUDIOFOCUS_REQUEST_FAILED, _GRANTED or _DELAYED. */
    public synchronized int requestAudioFocus(AudioFocusRequest request) {
        lastRequest = request;
        // Clearing the listener keeps a later abandon from releasing an older listener-based
        // request.
        lastListener = null;
        return audioManager().requestAudioFocus(request);
    }

    @SuppressWarnings("deprecation")
    public synchronized int requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener, int streamType,
                                              int durationHint) {
        lastListener = listener;
        lastRequest = null;
        return audioManager().requestAudioFocus(listener, streamType, durationHint);
    }

    @SuppressWarnings("deprecation")
    public synchronized void abandonAudioFocus() {
        // When a request object is held below API 26, the listener is null too, so neither branch
        // runs and nothing is abandoned.
        if (lastRequest != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager().abandonAudioFocusRequest(lastRequest);
        } else if (lastListener != null) {
            audioManager().abandonAudioFocus(lastListener);
        }
        // Both are cleared, so a second abandon without a new request does nothing.
        lastRequest = null;
        lastListener = null;
    }
}
