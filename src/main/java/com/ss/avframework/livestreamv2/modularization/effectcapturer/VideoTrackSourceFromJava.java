/*
 * Implements a video track purely in Java, with no native track behind it. Frames enter through
 * the nested helper. The helper drops frames to hold a target frame rate and crops and scales
 * texture buffers to a target size. It then passes each frame to the track's private `onFrame`.
 * That method counts the frame, runs it through the attached `FilterManager` when effects are
 * enabled, and hands the result to each registered sink. Sink registration and delivery both lock
 * `mVideoSinks`. The native hooks are empty overrides, so sinks live only in the Java list.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import com.ss.avframework.buffer.TextureBufferImpl;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.AudioSink;
import com.ss.avframework.engine.MediaSource;
import com.ss.avframework.engine.VideoProcessor;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.livestreamv2.VideoFrameStatics;
import com.ss.avframework.livestreamv2.filter.FilterManager;
import com.ss.avframework.statics.StaticsReport;
import com.ss.avframework.utils.MiscUtils;

import java.util.Iterator;

public class VideoTrackSourceFromJava extends VideoTrack {
    public String mId;
    /**
     * Rate limiter and resizer that feeds this track, exposed through `getCropAndScalier`.
     */
    public  final VideoFrameCropAndScalier mScalier;

    /**
     * Incremented once for each frame that passes rate limiting and cropping, before effect
     * processing.
     */
    public final VideoFrameStatics mStatics;

    public VideoTrackSourceFromJava(MediaSource source, String trackID, VideoFrameStatics statics) {
        // A handle of 0 means no native track exists; the native sink and processor overrides
        // below do nothing.
        super(0L /* fake video track not wrap track in native*/, source);
        mId = trackID;
        mScalier = new VideoFrameCropAndScalier();

        mStatics = statics;
    }

    public class VideoFrameCropAndScalier {
        public int mFps;
        public int mWidth, mHeight;
        /**
         * A value of -1 disables rate limiting until `adaptedFormat` sets a non-zero fps.
         */
        public long mIntervalUs = -1;
        public long mNextFrameTimestampUs = -1;

        /**
         * `MiscUtils` fills the input size, output size and crop offsets from the source and
         * target sizes. Only texture buffers are handled. On success the source buffer is released
         * and the returned frame owns the scaled buffer, with the timestamp multiplied by 1000.
         * Otherwise the result is null.
         */
        private VideoFrame cropAndScale(VideoFrame.Buffer buffer, int width, int height, int rotation, long timestampMs) {
            int []inOut = new int[2];
            int []cropRegion = new int[2];
            int []cropAndScaleResolution = new int[2];

            if(MiscUtils.cropAndScaleResolution(width, height, mWidth, mHeight, inOut, cropAndScaleResolution, cropRegion)) {
                if (buffer instanceof TextureBufferImpl) {
                    TextureBufferImpl textureBuffer = (TextureBufferImpl) buffer;
                    VideoFrame.Buffer scaledBuffer = textureBuffer.cropAndScale(inOut[0], inOut[1],
                            cropAndScaleResolution[0], cropAndScaleResolution[1], cropRegion[0], cropRegion[1]);
                    VideoFrame scaledFrame = new VideoFrame(scaledBuffer, rotation, timestampMs * 1000L);
                    buffer.release();
                    return scaledFrame;
                }
            }
            return null;
        }

        //return true: keep frame , false: discard this frame
        private boolean keepFrame(long timestampMus) {

            // A non-positive interval keeps every frame.
            if (mIntervalUs <= 0)
                return true;

            // Rebases when the deadline is 0 or the timestamp is two or more intervals away; the
            // next deadline is half an interval ahead.
            if (mNextFrameTimestampUs == 0 || Math.abs(mNextFrameTimestampUs - timestampMus) >= 2 * mIntervalUs) {
                // new base time
                mNextFrameTimestampUs = timestampMus + mIntervalUs / 2;
                return true;
            }

            // Worked example at 30 fps (interval 33333): t=1000000 rebases and is kept, with
            // next=1016666. t=1010000 is 6666 early and dropped. t=1033333 is kept, with
            // next=1049999.
            if (mNextFrameTimestampUs - timestampMus > 0) {
                //too faster
                return false;
            } else {
                mNextFrameTimestampUs += mIntervalUs;
                return true;
            }
        }

        public void adaptedFormat(int width, int height, int fps) {
            mWidth = width;
            mHeight = height;
            mFps = fps;
            // Integer division: 30 fps gives 33333 us, and fps 0 gives -1, turning limiting off.
            mIntervalUs = mFps != 0 ? 1000000 / mFps : -1;
        }

        /**
         * Returns 0 for a dropped or delivered frame and -1 when cropping fails or effect
         * processing yields null.
         */
        public int onFrame(VideoFrame.Buffer buffer, int width, int height, int rotation, long timestampMs, boolean videoEffectEnable) {
            if (!keepFrame(timestampMs)) {
                // discard frame
                return 0;
            }

            VideoFrame keepFrame = cropAndScale(buffer, width, height, rotation, timestampMs);
            if (keepFrame != null) {
                int ret = VideoTrackSourceFromJava.this.onFrame(keepFrame, videoEffectEnable);
                // The cropped frame is released as soon as delivery to the sinks returns.
                keepFrame.release();
                return ret;
            }

            return -1;
        }
    }

    public VideoFrameCropAndScalier getCropAndScalier() {
        return mScalier;
    }

    private int onFrame(VideoFrame frame, boolean enableEffectCapturer) {

        mStatics.add();
        VideoFrame outFrame = null;
        if ((outFrame = onProcessEffect(frame, enableEffectCapturer)) == null) {
            return -1;
        }

        // The unlocked `isEmpty` check only skips locking when there are no sinks; iteration holds
        // the same lock as `addVideoSink` and `removeVideoSink`.
        if (!mVideoSinks.isEmpty()) {
            synchronized (mVideoSinks) {
                final Iterator iterator = mVideoSinks.iterator();
                while (iterator.hasNext()) {
                    VideoSink sink = (VideoSink) iterator.next();
                    sink.onFrameOnJava(outFrame);
                }
            }
        }

        // Only a frame produced by the processor is released here; the input frame is released by
        // the helper's `onFrame`.
        if (outFrame != frame) {
            outFrame.release();
        }
        return 0;
    }

    @Override
    public String id() {
        return mId;
    }

    @Override
    public String kind() {
        return "video";
    }

    @Override
    public void setEnable(boolean enable) {
        super.setEnable(enable);
    }

    @Override
    public boolean enable() {
        return super.enable();
    }

    @Override
    public void addVideoSink(VideoSink sink) {
        synchronized(mVideoSinks) {
            super.addVideoSink(sink);
        }
    }

    @Override
    public void removeVideoSink(VideoSink sink) {
        synchronized (mVideoSinks) {
            super.removeVideoSink(sink);
        }
    }

    /**
     * Sinks are kept only in the Java list, so there is no native track to update.
     */
    @Override
    public void nativeAddVideoSink(long nativeVideoTrack, VideoSink sink) {

    }

    @Override
    public void nativeAddAudioSink(long nativeVideoTrack, AudioSink sink) {

    }

    @Override
    public void nativeRemoveVideoSink(long nativeVideoTrack, VideoSink sink) {

    }

    @Override
    public void nativeRemoveAudioSink(long nativeVideoTrack, AudioSink sink) {

    }

    @Override
    public boolean nativeGetStaticsReport(long mNativeAudioTrack, StaticsReport staticsReport) {
        // No native statistics exist for this track, so nothing is reported.
        return false;
    }

    @Override
    public void nativeSetVideoProcessor(VideoProcessor videoProcessor) {

    }


    /**
     * Effects run only when a processor is attached and the caller enables them; the processor is
     * cast to `FilterManager` for its Java-side processing.
     */
    private VideoFrame onProcessEffect(VideoFrame frame, boolean enableEffectCapturer) {
        if (mVideoProcessor != null && enableEffectCapturer)
            return ((FilterManager) mVideoProcessor).processOnJava(frame);
        return frame;
    }

    @Override
    public synchronized void release() {
        super.release();
    }
}
