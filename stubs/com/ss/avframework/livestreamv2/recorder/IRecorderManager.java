// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the local recorder, which only keeps whether it is recording here.
package com.ss.avframework.livestreamv2.recorder;

public interface IRecorderManager {
    boolean isRecording();

    void start(String path);

    void stop();
}
