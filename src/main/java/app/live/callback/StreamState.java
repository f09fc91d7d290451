/*
 * Read-only view of a stream: video width and height, an int status and its VideoGrid.
 */
package app.live.callback;

import app.live.room.config.VideoGrid;

public interface StreamState {
    int getVideoWidth();

    int getVideoHeight();

    int getStatus();

    VideoGrid getStreamInfo();
}
