// Replaces the stream pusher SDK's video mixer (com.ss.avframework.mixer.VideoMixer): only the
// description of a layer's place on the canvas (visibility, edges as fractions, fill mode) is kept;
// the stand-in mixes nothing.
package com.ss.avframework.mixer;

public class VideoMixer {
    /** Where and how a layer is drawn: fluent setters, edges as fractions of the canvas. */
    public static class VideoMixerDescription {
        private boolean visibility;
        private float left;
        private float top;
        private float right;
        private float bottom;
        private int mode;
        private int zOrder;

        public VideoMixerDescription setVisibility(boolean value) { visibility = value; return this; }
        public VideoMixerDescription setLeft(float value) { left = value; return this; }
        public VideoMixerDescription setTop(float value) { top = value; return this; }
        public VideoMixerDescription setRight(float value) { right = value; return this; }
        public VideoMixerDescription setBottom(float value) { bottom = value; return this; }
        public VideoMixerDescription setMode(int value) { mode = value; return this; }
        public VideoMixerDescription setzOrder(int value) { zOrder = value; return this; }

        public boolean getVisibility() { return visibility; }
        public float getLeft() { return left; }
        public float getTop() { return top; }
        public float getRight() { return right; }
        public float getBottom() { return bottom; }
        public int getMode() { return mode; }
        public boolean isVisible() { return visibility; }
        public int getzOrder() { return zOrder; }
    }
}
