// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the video filter chain renders no effects: frames pass through unchanged, and the settings are
// kept; contour finding is not supported (-1).
package com.ss.avframework.livestreamv2.filter;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.effect.IVideoEffectProcessor;
import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.engine.VideoProcessor;
import com.ss.avframework.livestreamv2.IInputAudioStream;

public class FilterManager extends VideoProcessor implements IFilterManager {
    protected boolean mRoiEnabled;
    private boolean enable = true;
    private ErrorListener errorListener;
    private ContourDataCallBack contourDataCallBack;
    private boolean blackFrameCheck;
    private int blackFrameThreshold;

    public FilterManager(IInputAudioStream inputAudioStream, Context context, Handler handler,
                         IVideoEffectProcessor processor, AudioDeviceModule audioDeviceModule,
                         boolean isEdgeEffectRender) {
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setEnableVideoBlackFrameCheck(boolean enable) {
        blackFrameCheck = enable;
    }

    public void setBlackFrameDetectThreshold(int threshold) {
        blackFrameThreshold = threshold;
    }

    public void configEffect(int width, int height, String modelPath, String deviceName,
                             boolean useTTFaceDetect, boolean useNewEngine, String platformConfig,
                             AssetManager assetManager, Object resourceFinder) {
    }

    public int composerSetMode(int mode, int orderType) {
        return 0;
    }

    public int composerSetNodes(String[] paths, int tag) {
        return 0;
    }

    public int composerUpdateNode(String nodePath, String key, float intensity) {
        return 0;
    }

    /** No frame is checked, so none was found black (0). */
    public int getBlackFrameDetectResult() {
        return 0;
    }

    public void enableExtData(long cameraTimestamp, int offset) {
    }

    public void enableRoi(boolean enable) {
        mRoiEnabled = enable;
    }

    public void initEffectWrapper(AudioDeviceModule adm, boolean isEdgeEffectRender) {
    }

    public void releaseEffectWrapper() {
    }

    public synchronized void release() {
    }

    /** Returns the frame unchanged. */
    public VideoFrame process(VideoFrame videoFrame) {
        return videoFrame;
    }

    /** Processes a frame delivered on the Java side. */
    public VideoFrame processOnJava(VideoFrame videoFrame) {
        return process(videoFrame);
    }

    /** A filter manager without an effect processor; as the constructor, the stand-in renders no effects. */
    public static IFilterManager create(IInputAudioStream inputAudioStream, Context context, Handler handler,
                                        IVideoEffectProcessor processor, AudioDeviceModule audioDeviceModule) {
        return new FilterManager(inputAudioStream, context, handler, processor, audioDeviceModule, false);
    }

    private int effectAlgorithmAB;
    private final double[] doubleViewRect = new double[4];

    /** The effect algorithm switches (an AB value); kept, not used by the stand-in. */
    public void setEffectAlgorithmAB(int value) {
        effectAlgorithmAB = value;
    }

    /** The part of the picture (left, top, width, height as fractions) that a two-view effect works on; kept. */
    public void setDoubleViewRect(double left, double top, double width, double height) {
        doubleViewRect[0] = left;
        doubleViewRect[1] = top;
        doubleViewRect[2] = width;
        doubleViewRect[3] = height;
    }

    /** Pauses the effects; the stand-in renders none, so only the state is kept. */
    public void pauseEffect() {
        effectPaused = true;
    }

    public void resumeEffect() {
        effectPaused = false;
    }

    private boolean effectPaused;

    /** The same as setEnable. */
    public void enable(boolean enable) {
        setEnable(enable);
    }

    @Override
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int enableFindContour(boolean enable, String config) {
        return -1;
    }

    @Override
    public void setSendContourInfoType(int type) {
    }

    @Override
    public void setContourDataSendInterval(int interval) {
    }

    @Override
    public void setContourDataCallBack(ContourDataCallBack callBack) {
        contourDataCallBack = callBack;
    }
}
