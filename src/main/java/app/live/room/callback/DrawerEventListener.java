package app.live.room.callback;

import android.content.Context;

/**
 * The anchor's backtrack service (BacktrackController), kept in the data center as
 * "data_backtrack_service": it fetches the last minutes of the stream as a video, then saves it to
 * the gallery or as a draft.
 */
public interface DrawerEventListener {
    /** Steps of one backtrack, in the order they are passed. */
    enum State {
        IDLE,
        BACKTRACK_DOING,
        BACKTRACK_DONE,
        DOWNLOAD,
        SAVE_DRAFT,
        DONE
    }

    /** The address of the fetched video; empty before one is fetched. */
    String getVideoPath();

    /** The length of the fetched video; 0 before one is fetched. */
    long getDuration();

    State getState();

    /** The progress of the running step. */
    int getProgress();

    /** Asks the server for the backtrack video; only from IDLE. */
    void startBacktrack();

    void cancelBacktrack();

    /** Downloads the fetched video to galleryPath. */
    void saveToGallery(Context context, String galleryPath);

    /** Saves the fetched video as a draft. */
    void saveDraft(Context context);

    void release();
}
