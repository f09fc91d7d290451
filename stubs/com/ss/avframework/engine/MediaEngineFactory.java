// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the media engine hands out plain Java video tracks with no native track behind them.
package com.ss.avframework.engine;

public class MediaEngineFactory {
    public static MediaEngineFactory create() {
        return new MediaEngineFactory();
    }

    public VideoTrack createVideoTrack(MediaSource source, final String trackId) {
        return new VideoTrack(0L, source) {
            @Override
            public String id() {
                return trackId;
            }
        };
    }

    /** A track over the source, with a fresh id. */
    public VideoTrack createVideoTrack(MediaSource source) {
        return createVideoTrack(source, com.ss.avframework.utils.MiscUtils.getUUID("video"));
    }

    public void release() {
    }
}
