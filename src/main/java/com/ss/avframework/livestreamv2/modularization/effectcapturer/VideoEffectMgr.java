/*
 * Runs a video effect filter for a capturer and applies the builder's effect settings lazily, once
 * per effect wrapper. The `config` method applies capture size, model path, resource finder and
 * the stored composer mode. `mConfig` records whether this has happened. `initEffectWrapper`
 * clears `mConfig` and reconfigures at once, while `process`, `composerSetNodes` and
 * `composerUpdateNode` configure on demand if it has not happened yet. Errors from the filter
 * manager, and a builder with neither a resource finder nor a model path, are reported to
 * `mObserver` as video effect errors.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.effect.IVideoEffectProcessor;
import com.ss.avframework.effect.VideoEffectUtilsWrapper;
import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.livestreamv2.IInputAudioStream;
import com.ss.avframework.livestreamv2.filter.FilterManager;
import com.ss.avframework.livestreamv2.filter.IFilterManager;

public class VideoEffectMgr extends FilterManager implements IEffectCapturer.IVideoCapturerEffect {

    /**
     * Receives error reports; it stays null with the first constructor, and then errors are
     * dropped.
     */
    public EffectCapturerObserver mObserver = null;

    /**
     * Settings source for `config`; it is null with the first constructor, so `config` returns
     * without configuring.
     */
    public EffectCapturerBuilder mBuilder;
    /**
     * True once `config` has run for the current effect wrapper; `initEffectWrapper` resets it.
     */
    public boolean mConfig;

    /**
     * Last mode and order type passed to `composerSetMode`, replayed at the end of `config`; the
     * defaults are 1 and 0.
     */
    public int mMode = 1;
    public int mOrderType = 0;

    public static IEffectCapturer.IVideoCapturerEffect create(EffectCapturerBuilder builder, Handler cameraHandler, EffectCapturerObserver observer, AudioDeviceModule adm) {
        return new VideoEffectMgr(builder, cameraHandler, observer, adm);
    }

    public VideoEffectMgr(IInputAudioStream inputAudioStream, Context context, Handler cameraHandler, IVideoEffectProcessor processor, AudioDeviceModule audioDeviceModule, boolean isEdgeEffectRender) {
        super(inputAudioStream, context, cameraHandler, processor, audioDeviceModule, isEdgeEffectRender);
        setListener();
    }

    public VideoEffectMgr(EffectCapturerBuilder builder, Handler cameraHandler, EffectCapturerObserver observer, AudioDeviceModule adm) {
        // No input audio stream and no processor are passed; the edge-render flag and the
        // black-frame check settings come from the builder.
        super(null, builder.getContext(), cameraHandler, null, adm, builder.isEdgeEffectRender());
        mObserver = observer;

        mBuilder = builder;

        setListener();

        setEnableVideoBlackFrameCheck(builder.isEnableVideoBlackFrameCheck());
        setBlackFrameDetectThreshold(builder.getBlackVideoCheckThreshold());
    }

    /**
     * Runs at most once until `mConfig` is cleared.
     */
    private void config(EffectCapturerBuilder builder) {

        if (mConfig || builder == null) {
            return;
        }

        AssetManager assetManager = builder.getContext().getAssets();

        Object resourceFinderObject = builder.getResourceFinder();
        if (resourceFinderObject == null && TextUtils.isEmpty(builder.getEffectModePath())) {
            // 如果都为空，则派发错误
            if (mObserver != null) {
                mObserver.onEffectCaptureError(null, IEffectCaptureObserver.CodeType.kEventVideoEffectError, 0, 0, new Exception("Invalid effect resourceFinder or model path."));
            }
        }
        // Falls back to a resource finder over the app assets with an empty path, so configuration
        // still proceeds after the error above.
        if (resourceFinderObject == null) {
            resourceFinderObject = VideoEffectUtilsWrapper.createResourceFinder(assetManager, "");
        }

        configEffect(builder.getCaptureWidth(),
                builder.getCaptureHeight(),
                builder.getEffectModePath(),
                Build.MODEL,
                builder.isUseTTFaceDetect(),
                builder.isUseNewEffectEngine(),
                builder.getEffectPlatformConfig(),
                assetManager,
                resourceFinderObject);

        // Replays the mode stored by `composerSetMode`, since calls made before configuration only
        // record it.
        super.composerSetMode(mMode, mOrderType);

        mConfig = true;
    }

    private void setListener() {
        // Forwards filter errors with the filter's code as the first integer and 0 as the second.
        setErrorListener(new IFilterManager.ErrorListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mObserver != null) {
                    mObserver.onEffectCaptureError(null, IEffectCaptureObserver.CodeType.kEventVideoEffectError, errorCode, 0, new Exception(errorMsg));
                }
            }
        });

    }

    public boolean isConfig() {
        return mConfig;
    }

    @Override
    public void initEffectWrapper(AudioDeviceModule adm, boolean isEdgeEffectRender) {
        super.initEffectWrapper(adm, isEdgeEffectRender);
        // Clearing the flag forces `config` to apply the builder settings to the freshly
        // initialised wrapper.
        mConfig = false;
        config(mBuilder);
    }

    @Override
    public synchronized void release() {
        super.release();
    }

    @Override
    public void releaseEffectWrapper() {
        super.releaseEffectWrapper();
    }

    @Override
    public VideoFrame process(VideoFrame videoFrame) {
        // The first frame triggers configuration if nothing earlier did.
        if (!mConfig) {
            config(mBuilder);
        }
        return super.process(videoFrame);
    }

    @Override
    public void enableVideoExtData(long cameraTimestamp, int offset) {
        this.enableExtData(cameraTimestamp, offset);
    }

    @Override
    public int composerSetMode(int mode, int orderType) {
        // Stored even when configured, so a later reconfiguration replays the latest values.
        mMode = mode;
        mOrderType = orderType;
        if (mConfig) {
            return super.composerSetMode(mode, orderType);
        }
        // Before configuration the call is only recorded and reports 0.
        return 0;
    }

    @Override
    public int composerSetNodes(String[] paths, int tag) {
        // Nodes need a configured effect, so configuration is forced first.
        if (!mConfig) {
            config(mBuilder);
        }
        return super.composerSetNodes(paths, tag);
    }

    @Override
    public int composerUpdateNode(String nodePath, String key, float intensity) {
        if (!mConfig) {
            config(mBuilder);
        }
        return super.composerUpdateNode(nodePath, key, intensity);
    }

    @Override
    public int getBlackFrameDetectResult() {
        return super.getBlackFrameDetectResult();
    }

    @Override
    public void enableVideoRoi(boolean enable) {
        this.enableRoi(enable);
    }

    @Override
    public boolean isEnableRoi() {
        // Reads the `mRoiEnabled` field inherited from `FilterManager`.
        return mRoiEnabled;
    }
}
