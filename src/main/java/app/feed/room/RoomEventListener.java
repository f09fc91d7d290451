/*
 * Declares playback callbacks keyed by anchor id for start, progress, error and play-state change,
 * plus an isActive query.
 */
package app.feed.room;

public interface RoomEventListener {

    boolean isActive();

    void onPlayStarted(String anchorId, int type, String streamUrl, long position, boolean playImmediately, long sei);

    void onPlayProgress(String anchorId, int type, String streamUrl, long position, long sei);

    void onPlayError(String anchorId);

    void onPlayStateChanged(String anchorId, boolean play);
}
