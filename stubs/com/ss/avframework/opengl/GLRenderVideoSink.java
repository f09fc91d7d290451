// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the GL render sink reports render events through its listener.
package com.ss.avframework.opengl;

public class GLRenderVideoSink {
    /** Hears render events (code 3: the first frame was drawn, arg1 its delay in ms). */
    public interface GlRenderInfoListener {
        void onInfo(int code, int arg1, int arg2);
    }
}
