/*
 * Creates a LiveStream for screen living and exposes its capture and streaming controls. It relays
 * the stream's info, error, data and log-upload callbacks to one ICallbackListener. The
 * constructor configures the builder before create() and then attaches a log service and itself as
 * listener. Control calls after release do nothing because release nulls mLiveStream. Callbacks
 * that arrive with no listener set are dropped.
 */
package com.ss.avframework.livestreamv2.modularization.screen;

import com.ss.avframework.livestreamv2.ILiveStream;
import com.ss.avframework.livestreamv2.LiveStream;
import com.ss.avframework.livestreamv2.LiveStreamBuilder;
import com.ss.avframework.livestreamv2.log.ILogUploader;
import com.ss.avframework.livestreamv2.log.LiveStreamLogService;
import com.ss.avframework.livestreamv2.modularization.IScreenLivingModule;

import org.json.JSONObject;

public class ScreenLivingModuleImpl implements IScreenLivingModule, ILiveStream.ILiveStreamInfoListener, ILiveStream.ILiveStreamErrorListener, ILiveStream.ILiveStreamDataListener, ILogUploader {

    public LiveStream mLiveStream;
    public ICallbackListener mCallbackListener;

    public ScreenLivingModuleImpl(LiveStreamBuilder builder) {
        // Setting this object as log uploader before create() routes stream logs through uploadLog
        // to the callback listener.
        builder.setLogUploader(this).setHWEncodeOesDirectly(true);
        builder.setUseShareRecorder(false);

        // The cast requires builder.create() to return a LiveStream instance.
        mLiveStream = (LiveStream) builder.create();
        // The log service takes the builder's log uploader, set to this object above, and its
        // upload interval.
        LiveStreamLogService liveStreamLogService = new LiveStreamLogService(mLiveStream, builder.getLogUploader(), builder.getUploadLogInterval(), null, null, null);
        mLiveStream.setupLogServer(liveStreamLogService);
        mLiveStream.setInfoListener(this);
        mLiveStream.setErrorListener(this);
        mLiveStream.setDataListener(this);
    }

    @Override
    public void start(String streamUrl) {
        if (mLiveStream != null) {
            mLiveStream.start(streamUrl);
        }
    }

    @Override
    public void stop() {
        if(mLiveStream != null) {
            mLiveStream.stop();
        }
    }

    @Override
    public void startVideoCapture() {
        if (mLiveStream != null) {
            mLiveStream.startVideoCapture();
        }
    }

    @Override
    public void stopVideoCapture() {
        if (mLiveStream != null) {
            mLiveStream.stopVideoCapture();
        }
    }

    @Override
    public void startAudioCapture() {
        if (mLiveStream != null) {
            mLiveStream.startAudioCapture();
        }
    }

    @Override
    public void stopAudioCapture() {
        if (mLiveStream != null) {
            mLiveStream.stopAudioCapture();
        }
    }

    @Override
    public void switchAudioMode(int audioMode) {
        if (mLiveStream != null) {
            mLiveStream.switchAudioMode(audioMode);
        }
    }

    @Override
    public void release() {
        // Nulling the field makes a second release, and any later control call, a no-op.
        if (mLiveStream != null) {
            mLiveStream.release();
            mLiveStream = null;
        }
    }

    @Override
    public void setCallbackListener(ICallbackListener listener) {
        // Replaces any earlier listener; passing null stops all forwarding.
        this.mCallbackListener = listener;
    }

    @Override
    public void uploadLog(JSONObject jsonObject) {
        // Called through the ILogUploader role; logs are passed on unchanged.
        if (mCallbackListener != null) {
            mCallbackListener.uploadLog(jsonObject);
        }
    }

    @Override
    public void onInfo(int type, int arg1, int arg2) {
        if (mCallbackListener != null) {
            mCallbackListener.onInfo(type, arg1, arg2);
        }
    }

    @Override
    public void onError(int type, int arg1, Exception e) {
        if (mCallbackListener != null) {
            mCallbackListener.onError(type, arg1, e);
        }
    }

    @Override
    public void onData(int dataId, int arg1, int arg2) {
        if (mCallbackListener != null) {
            mCallbackListener.onData(dataId, arg1, arg2);
        }
    }
}
