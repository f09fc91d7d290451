// Replaces the video renderer's surface type (com.ss.texturerender.VideoSurface): a plain stand-in.
// The app only uses its frame-save callback type, which the player calls with a frame's pixels.
package com.ss.texturerender;

import java.nio.ByteBuffer;

public class VideoSurface {
    public interface SaveFrameCallback {
        int onFrame(ByteBuffer buffer, int width, int height);
    }
}
