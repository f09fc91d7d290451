/*
 * Encodes raw video frames to H.264 with Android MediaCodec and passes each compressed output
 * buffer to native code through _writeBuffer, along with the native handle given to open. The
 * calls go in this order: open creates the codec and picks a YUV 420 color format, start
 * configures and starts the codec with that format, and encode runs once per frame. stop and close
 * come last. Later steps read state that earlier steps set: mColorFormat, mMediaCodecInfo and
 * mBufferInfo.
 */
package com.ss.ttm.mm.recorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

import live.util2.LiveUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MCEncoder {
    public final String TAG = "MCEncoder";

    public MediaCodec mMediaCodec;
    public MediaCodec.BufferInfo mBufferInfo;

    public ByteBuffer[] mInputBuffers;
    public ByteBuffer[] mOutputBuffers;

    /**
     * 10000 microseconds is 10 ms. encode waits at most this long for a free input buffer, while
     * output polling uses a zero timeout.
     */
    public final int TIMEOUT_USEC = 10000;      // 获取输入buffer的超时时间（微秒）
    /**
     * Stays -1 until checkColorFormat finds a supported YUV 420 format. start writes it to
     * KEY_COLOR_FORMAT unchanged.
     */
    public int mColorFormat = -1;
    /**
     * MIME type used to find the encoder in the codec list, to create it and to build the
     * MediaFormat.
     */
    public String mCodecName = "video/avc";

    public MediaCodecInfo mMediaCodecInfo;

    /**
     * Set by open and passed back unchanged on every _writeBuffer call.
     */
    public long mHandle = 0;

    public MCEncoder() {
        mMediaCodecInfo = null;
        mBufferInfo = null;
    }

    /**
     * Returns 0 when the encoder lists planar or semi-planar YUV 420, else -1. Every listed format
     * is checked, so when both appear the later one wins: the list [planar, semi-planar] leaves
     * mColorFormat at semi-planar.
     */
    public int checkColorFormat() {
        int[] colorFormats = getColorFormats();
        if (colorFormats == null) {
            Log.e(TAG, "color error");
            return -1;
        }
        LiveUtils.logMessage(LiveUtils.createBuilder("colorFormats length:"), colorFormats.length, TAG);
        for (int i = 0; i < colorFormats.length; i++) {
            LiveUtils.logMessage(LiveUtils.createBuilder("color format:"), colorFormats[i], TAG);
            if (colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                LiveUtils.logMessage(LiveUtils.createBuilder("====== colorFormat support YUV420P ====== "), colorFormats[i], TAG);
                mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
            } else if (colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                LiveUtils.logMessage(LiveUtils.createBuilder("====== colorFormat support YUV420SP ======"), colorFormats[i], TAG);
                mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
            }
        }
        // When neither format is listed, mColorFormat keeps its earlier value, so this test also
        // catches the initial -1.
        if (mColorFormat != MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                && mColorFormat != MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            Log.e(TAG, "color error");
            return -1;
        }
        return 0;
    }

    public void close() {
        if (mMediaCodec != null) {
            mMediaCodec.release();
        }
        // The fields are cleared after release, so a second close skips release.
        mMediaCodec = null;
        mInputBuffers = null;
        mOutputBuffers = null;
    }

    /**
     * Queues one frame, then drains whatever output is ready. buffer holds len bytes; len 0 queues
     * an empty buffer, which with eos true marks end of stream. Returns 0 when an input buffer was
     * queued, or -1 when none came free within TIMEOUT_USEC. In that case the frame is dropped,
     * but output is still drained.
     */
    public int encode(ByteBuffer buffer, int len, int pts, boolean eos) {
        int index = -1;
        if (buffer != null) {
            // Rewinds so the copy below starts at the first byte.
            buffer.position(0);
        }
        int outputBufIndex;
        index = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
        if (index >= 0) {
            ByteBuffer outputBuffer = mMediaCodec.getInputBuffer(index);
            if (outputBuffer == null) {
                return -1;
            }
            outputBuffer.clear();
            if (len > 0) {
                outputBuffer.put(buffer);
            }
            mMediaCodec.queueInputBuffer(index, 0, len, pts, eos ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);

        }

        // Drains with a zero timeout. Any negative index ends the loop, including the
        // format-changed and try-again codes, so neither is acted on here.
        while (true) {
            outputBufIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
            if (outputBufIndex < 0) {
                break;
            }
            ByteBuffer outputBuffer = mMediaCodec.getOutputBuffer(outputBufIndex);
            if (outputBuffer == null) {
                return 0;
            }
            // 填充数据
            int size = mBufferInfo.size;
            // keyFrame 2 marks codec config data, 1 a key frame and 0 any other frame.
            int keyFrame = 0;
            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                // size was read before this reset, so _writeBuffer still gets the full length of
                // the config data.
                mBufferInfo.size = 0;
                keyFrame = 2;
            } else if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                keyFrame = 1;
            }
            // presentationTimeUs is cast to int. Microsecond values past Integer.MAX_VALUE, about
            // 35.8 minutes, wrap around.
            _writeBuffer(mHandle, outputBuffer, mBufferInfo.offset, size, (int) mBufferInfo.presentationTimeUs, keyFrame);
            // 释放输出buffer
            mMediaCodec.releaseOutputBuffer(outputBufIndex, false);
        }
        return index>=0?0:-1;
    }

    /**
     * Maps to codes for the native side: planar becomes 0 and semi-planar becomes 2. Any other
     * value passes through, e.g. -1 before checkColorFormat has matched.
     */
    public int getColorFormat() {
        switch (mColorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                return 0;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                return 2;
            default:
                return mColorFormat;
        }
    }

    /**
     * 获取编码器支持的颜色格式列表
     *
     * @return 颜色格式列表，没有可用编码器时返回null
     */
    public int[] getColorFormats() {
        // Scans the codec list for the first encoder that supports mCodecName and keeps it in
        // mMediaCodecInfo.
        int numCodecs = MediaCodecList.getCodecCount();
        LiveUtils.logInt("codec count:", numCodecs, "MCEncoder");
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for(int j=0; j<types.length; j++) {
                    if (types[j].equalsIgnoreCase(mCodecName)) {
                        mMediaCodecInfo = codecInfo;
                        break;
                    }
                }
                if (mMediaCodecInfo != null) {
                    break;
                }
            }
        }
        if (null == mMediaCodecInfo)
            return null;
        String name = mMediaCodecInfo.getName();
        // Codecs whose names match these prefixes or this exact name are rejected with null, the
        // same result as finding no encoder.
        if (name.startsWith("OMX.google.")
                || name.startsWith("OMX.Nvidia.")
                || name.equals("OMX.TI.DUCATI1.VIDEO.H264E")) {
            Log.e(TAG, "have no codec, name: " + name);
            return null;
        }
        LiveUtils.logString("mMediaCodecInfo name = ", name, "MCEncoder");
        MediaCodecInfo.CodecCapabilities capabilities = mMediaCodecInfo.getCapabilitiesForType(mCodecName);
        // Copies the capability array, so callers get their own array.
        int[] colorFormats = new int[capabilities.colorFormats.length];
        for (int colorIndex = 0; colorIndex < colorFormats.length; colorIndex++) {
            colorFormats[colorIndex] = capabilities.colorFormats[colorIndex];
        }
        return colorFormats;
    }

    /**
     * Returns 0 on success, or -1 when the codec can't be created or has no YUV 420 format.
     * mBufferInfo is created here, and encode relies on it.
     */
    public int open(long nativeHandle) {
        int res = -1;
        Log.d(TAG, "open");
        mHandle = nativeHandle;

        try {
            mBufferInfo = new MediaCodec.BufferInfo();
            mMediaCodec = MediaCodec.createEncoderByType(mCodecName);
            Log.d(TAG, "new media codec");
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "new media codec failed");
            return res;
        }

        if (checkColorFormat() < 0) {
            return res;
        }

        return 0;
    }

    /**
     * Needs a successful open first, since it uses mMediaCodec and mColorFormat. bitRate is
     * multiplied by 1024, e.g. 2000 becomes 2,048,000 bits per second.
     */
    public int start(int frameRate, int width, int height, int bitRate) {
        LiveUtils.logMessage(LiveUtils.buildMessage("start frame rate:", frameRate, "width:", width, "height:"), height, TAG);
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(mCodecName, width, height);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate * 1024);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Key frame interval in seconds.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 30);
        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR); // CQ:0 VBR:1 CBR:2
        mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        Log.d(TAG, "after start media codec");
        return 0;
    }

    public void stop() {

        Log.d(TAG, "stop MCEncoder");
        // Stops the codec without releasing it; close does the release.
        mMediaCodec.stop();
    }

    public static native int _writeBuffer(long handle, ByteBuffer oputBuffer, int offset, int size, int pts, int isKeyFrame);
}
