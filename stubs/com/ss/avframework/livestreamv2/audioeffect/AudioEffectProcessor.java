// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the background-music player's progress callback type.
package com.ss.avframework.livestreamv2.audioeffect;

public class AudioEffectProcessor {
    public interface CallbackV2 {
        void start();

        void stop();

        void onError(int statusCode, Exception ex);

        void onProgress(long position);
    }
}
