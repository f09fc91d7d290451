// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a sink that would hand each texture frame to its listener; the stand-in draws no pictures, so
// the listener is kept but never called.
package com.ss.avframework.livestreamv2;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.livestreamv2.core.LiveCore;

public class TextureFrameAvailableSink extends VideoSink {
    private LiveCore.ILiveCoreTextureFrameAvailableListener listener;

    public void setListener(LiveCore.ILiveCoreTextureFrameAvailableListener listener) {
        this.listener = listener;
    }

    public LiveCore.ILiveCoreTextureFrameAvailableListener getListener() {
        return listener;
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }

    @Override
    public void OnDiscardedFrame() {
    }
}
