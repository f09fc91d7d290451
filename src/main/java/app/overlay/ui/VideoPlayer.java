/*
 * Contract for a video player attached to a ViewGroup. It prepares a URL with a type and a
 * LiveMode, then starts, stops and releases playback. It also handles mute, background state and
 * measure data. Its listener reports preparation, video size, start, completion, buffering,
 * messages and results.
 */
package app.overlay.ui;

import android.view.ViewGroup;

import live.room.core.PreviewScene;
import app.live.model3.LiveMode;

public interface VideoPlayer {
    void attachView(ViewGroup view);
    void prepare(String url, String type, LiveMode mode);
    boolean start();
    void stop(boolean force);
    void release();
    void setListener(PlayerListener listener);
    void setMeasureData(PreviewScene data);
    void setMute(boolean mute);
    void onBackground();

    interface PlayerListener {
        void onPrepared();
        void onVideoSizeChanged(int width, int height);
        void onStart();
        void onCompletion();
        void onMessage(String msg);
        void onBuffering(boolean start);
        void onResult(Object result);
    }
}
