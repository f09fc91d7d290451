// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the layer control with layers that the caller draws into (the dual-game engine's mixed layer)
// and the fit mode of the canvas. Used by DualGameEngine.
package com.ss.avframework.livestreamv2.core;

import com.ss.avframework.buffer.VideoFrame;

public interface ILayerControlExt extends ILayerControl {
    /** A layer that frames are drawn into. */
    interface ILayerExt extends ILayerControl.ILayer {
        /** Draws the frame into the layer; the stand-in draws nothing. */
        default void renderFrame(VideoFrame frame) {
        }

        /** Frees the layer. */
        default void dispose() {
        }
    }

    /**
     * A new layer under the key, of the given size and kind; the stand-in draws no layers, so a
     * layer that keeps nothing.
     */
    default ILayerExt createLayerExt(String key, Object description, int width, int height, int type) {
        return new ILayerExt() {
        };
    }

    /** Whether the canvas fits the pictures in (rather than filling); the stand-in draws nothing. */
    default void setFitMode(boolean fit) {
    }
}
