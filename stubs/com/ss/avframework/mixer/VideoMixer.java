// Replaces the stream pusher SDK's video mixer (com.ss.avframework.mixer.VideoMixer): only the
// description of a layer's place on the canvas (visibility, edges as fractions, fill mode) is kept;
// the stand-in mixes nothing.
package com.ss.avframework.mixer;

public class VideoMixer {
    /** Where and how a layer is drawn: fluent setters, edges as fractions of the canvas. */
    public static class VideoMixerDescription {
        private boolean visibility;
        public float left;
        public float top;
        public float right;
        public float bottom;
        private int mode;
        public int zOrder;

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

    /** The texture type of a plain 2D texture (VideoMixerTexture). */
    public static final int TEXTURE_TYPE_2D = 0;

    /** A texture handed to the mixer for one track: size, stride, type, texture ids and GL matrix. */
    public static class VideoMixerTexture {
        public final int width;
        public final int height;
        public final int stride;
        public final int type;
        public final int[] textureIds;
        public final float[] matrix;

        public VideoMixerTexture(int width, int height, int stride, int type, int[] textureIds, float[] matrix) {
            this.width = width;
            this.height = height;
            this.stride = stride;
            this.type = type;
            this.textureIds = textureIds;
            this.matrix = matrix;
        }
    }

    private final java.util.List<VideoMixerDescription> tracks = new java.util.ArrayList<>();
    private final java.util.List<com.ss.avframework.engine.VideoSink> sinks = new java.util.ArrayList<>();
    private int originTrackIndex = -1;
    private boolean enabled;
    private final com.ss.avframework.utils.TEBundle parameters = new com.ss.avframework.utils.TEBundle();

    /** Adds a track (a layer of the mixed picture) and gives its index. */
    public synchronized int createTrack() {
        tracks.add(new VideoMixerDescription());
        return tracks.size() - 1;
    }

    /** The track whose frames set the mixed picture's timing. */
    public synchronized void setOriginTrackIndex(int index) {
        originTrackIndex = index;
    }

    public synchronized void setEnable(boolean enable) {
        enabled = enable;
    }

    /** Where the track is drawn; an unknown track is ignored. */
    public synchronized void updateDescription(int trackId, VideoMixerDescription description) {
        if (trackId >= 0 && trackId < tracks.size() && description != null) {
            tracks.set(trackId, description);
        }
    }

    /** A frame for the track; the stand-in mixes nothing, so no mixed frame reaches the sinks. */
    public void mixFrame(int trackId, com.ss.avframework.buffer.VideoFrame frame) {
    }

    /** A texture for the track; the stand-in mixes nothing. */
    public void mixFrame(int trackId, VideoMixerTexture texture) {
    }

    /** Copies the mixer's parameters into the bundle. */
    public synchronized void getParameter(com.ss.avframework.utils.TEBundle bundle) {
        if (bundle != null) {
            bundle.putAll(parameters);
        }
    }

    public synchronized void setParameter(com.ss.avframework.utils.TEBundle bundle) {
        if (bundle != null) {
            parameters.putAll(bundle);
        }
    }

    /** A sink for the mixed picture. */
    public synchronized void AddVideoSink(com.ss.avframework.engine.VideoSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public synchronized void RemoveVideoSink(com.ss.avframework.engine.VideoSink sink) {
        sinks.remove(sink);
    }

    public synchronized void release() {
        sinks.clear();
        tracks.clear();
        enabled = false;
    }
}
