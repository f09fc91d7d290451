// Stand-in for the video engine SDK (com.ss.ttvideoengine): it decodes and renders nothing;
// this is the listener of one engine's playback; every method has an empty default.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineListener {
    default void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {}
    default void onLoadStateChanged(TTVideoEngine engine, int loadState) {}
    default void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {}
    default void onBufferingUpdate(TTVideoEngine engine, int percent) {}
    default void onPrepare(TTVideoEngine engine) {}
    default void onPrepared(TTVideoEngine engine) {}
    default void onRenderStart(TTVideoEngine engine) {}
    default void onStreamChanged(TTVideoEngine engine, int type) {}
    default void onCompletion(TTVideoEngine engine) {}
    default void onError(Error error) {}
    default void onVideoStatusException(int status) {}
    /** Buffering began (reason, whether after the first frame, the action that caused it). */
    default void onBufferStart(int reason, int afterFirstFrame, int action) {}
    default void onBufferEnd(int code) {}
    /** The stream switched to another resolution/bitrate. */
    default void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {}
    /** A play URL failed and the engine routes to the next one. */
    default void onVideoURLRouteFailed(Error error, String url) {}
}
