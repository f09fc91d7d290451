// Replaces the video renderer's surface type (com.ss.texturerender.VideoSurface): a plain stand-in.
// The app uses its frame-save callback type, which the player calls with a frame's pixels, and
// the live player's pause/save/option calls; the stand-in renders nothing, so it saves no frame.
package com.ss.texturerender;

import android.os.Bundle;
import android.util.SparseIntArray;

import java.nio.ByteBuffer;

public class VideoSurface {
    public interface SaveFrameCallback {
        int onFrame(ByteBuffer buffer, int width, int height);
    }

    private final SparseIntArray options = new SparseIntArray();
    private boolean paused;

    public void pause(boolean pause) {
        paused = pause;
    }

    /** No frame is rendered, so the callback is not called. */
    public void saveFrame(Bundle meta, SaveFrameCallback callback) {
    }

    public int getIntOption(int key) {
        return options.get(key, 0);
    }

    public void setIntOption(int key, int value) {
        options.put(key, value);
    }
}
