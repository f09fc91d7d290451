// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the interact (co-host) client's video input: textures handed to it, and its fit mode. Used by
// DualGameEngine.
package com.ss.avframework.livestreamv2.core.interact.video;

import com.ss.avframework.livestreamv2.core.interact.model.Config;

public interface VideoSink {
    /** Whether the pictures are fitted in rather than filled. */
    void setFitMode(boolean fit);

    /** One texture frame: id, format, size, GL matrix, rotation and time in milliseconds. */
    void onTextureVideoFrame(int textureId, Config.VideoOutputFormat format, int width, int height,
                             float[] transformMatrix, int rotation, long timestampMs);
}
