/*
 * Has the same width, height and status getters as StreamState, but not getStreamInfo.
 */
package app.live.callback;

public interface VideoSize2 {
    int getVideoWidth();
    int getVideoHeight();
    int getStatus();
}
