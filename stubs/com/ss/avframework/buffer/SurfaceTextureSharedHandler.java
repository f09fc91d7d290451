// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the shared camera surface: a Surface over a SurfaceTexture with its size, helper and frame
// listener. Used by LivePreview.
package com.ss.avframework.buffer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SurfaceTextureSharedHandler {
    public static class SurfaceInternal extends Surface {
        private final SurfaceTextureHelper helper;
        private final int width;
        private final int height;
        private SurfaceTextureHelper.OnTextureFrameAvailableListener listener;

        public SurfaceInternal(SurfaceTexture texture, SurfaceTextureHelper helper, int width, int height) {
            super(texture);
            this.helper = helper;
            this.width = width;
            this.height = height;
        }

        public SurfaceTextureHelper getSurfaceTextureHelper() {
            return helper;
        }

        /** The listener told of the frames drawn into this surface (the stand-in draws none). */
        public void setListener(SurfaceTextureHelper.OnTextureFrameAvailableListener listener) {
            this.listener = listener;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
