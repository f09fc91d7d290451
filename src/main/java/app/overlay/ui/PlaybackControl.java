/*
 * Contract for controlling one source, given by id and URL. It pauses, sets two boolean options,
 * reports whether it is playing and returns a CropSeiData. A nested listener reports state, seek
 * results and completion.
 */
package app.overlay.ui;

import app.live.room.config.CropSeiData;

public interface PlaybackControl  {
    CropSeiData getMediaInfo();
    boolean isPlaying();
    void setOptions(boolean first, boolean second);
    void setPaused(boolean paused);
    void setSource(long sourceId, String url);

    public interface PlaybackListener {
        boolean isCompleted();
        void onSeekComplete(boolean success);
        void onStateChanged(boolean playWhenReady, int playbackState, int reason);
    }
}
