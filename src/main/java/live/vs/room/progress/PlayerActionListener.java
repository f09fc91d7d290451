package live.vs.room.progress;

/**
 * Events of a video player that plays gift effects and other clips: start, stop, end of play,
 * video size and the layout of the picture in its view.
 */
public interface PlayerActionListener {
    void onStart();

    void onStop();

    void onComplete();

    default void onPrepared() {
    }

    default void onProgress(int progress, int max) {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    default void onLayoutChanged(float left, float top, float right, float bottom) {
    }
}
