// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// this is the stream interface with the listener and snapshot-callback types the app implements.
package com.ss.avframework.livestreamv2;

import com.ss.avframework.livestreamv2.filter.VideoCatcher;

public interface ILiveStream {
    interface ILiveStreamErrorListener {
        void onError(int errorCode, int subCode, Exception exception);
    }

    interface ILiveStreamInfoListener {
        void onInfo(int type, int value1, int value2);
    }

    /** Told of the stream's data reports (an id and two values). */
    interface ILiveStreamDataListener {
        void onData(int dataId, int value1, int value2);
    }

    /** Snapshot results; every method has an empty default. */
    interface CatchPicCallback {
        default void onCatchedPic(boolean success, VideoCatcher videoCatcher) {
        }

        default void onError(int error, String msg) {
        }

        default void onComplete() {
        }

        default void onCompleteOnce(String msg, long timestamp, long eventTime, int srcId, int errCode, int width) {
        }
    }

    /** Hears each picture that the stream core draws, as a GL texture. */
    interface ITextureFrameAvailableListener {
        void onTextureFrameAvailable(javax.microedition.khronos.egl.EGLContext eglContext, int textureId, boolean isOes,
                                     int width, int height, long timestamp, float[] texMatrix, Object[] extras);
    }
}
