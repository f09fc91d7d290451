// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the local recorder, which only keeps whether it is recording here.
package com.ss.avframework.livestreamv2.recorder;

public interface IRecorderManager {
    boolean isRecording();

    void start(String path);

    /** Starts recording to path with the given config and mode; the listener hears start, stop and errors. */
    void start(String path, IRecorderListener listener, Config config, int mode);

    void stop();

    /** The recorder's current config. */
    Config getConfig();

    /** Callbacks of one recording. */
    interface IRecorderListener {
        void onRecorderError(int code, Exception e);

        void onRecorderStarted();

        /** The recording stopped; path is the file written. */
        void onRecorderStoped(String path);
    }

    /** Video and audio settings of a recording. */
    class Config {
        public boolean havaVideo = true;
        public int videoWidth;
        public int videoHeight;
        public long videoBitrate;
        public int videoFps;
        public boolean videoProfileHigh;

        public boolean haveAudio = true;
        public int audioSample;
        public int audioChannel;
        public long audioBitrate;

        public boolean useMediaMuxer;
    }
}
