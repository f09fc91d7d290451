// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the helper around a SurfaceTexture that tells a listener of each new texture frame. Used by
// LivePreview.
package com.ss.avframework.buffer;

public class SurfaceTextureHelper {
    /** Told of each frame: the OES texture, its GL matrix and its time in nanoseconds. */
    public interface OnTextureFrameAvailableListener {
        void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs);
    }
}
