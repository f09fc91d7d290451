/*
 * This class is the Java side of a native recorder. create makes one native object and release
 * frees it, and the object is reached through the handle mNative. Almost every method is a thin
 * wrapper: while the handle is 0 it returns -1 (or null, or nothing), and otherwise it forwards to
 * the matching native method. The static block loads the native library once per class, and
 * isLoadFail reports the result. Events come in by numeric type through notify, payloadNotify and
 * logInfo. Some of them become calls on the listener from setRecorderListener, and two first fetch
 * a file name from the native side.
 */
package com.ss.ttm.mm.recorder;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Surface;

import com.ss.ttm.mm.recorderapi.ITTRecorder;
import com.ss.ttm.mm.recorderapi.TTMMap;
import com.ss.ttm.mm.recorderapi.TTRecorderLibLoader;
import com.ss.ttm.mm.recorderapi.TTRecorderListener;

import live.util2.LiveUtils;

import java.util.ArrayList;

public class TTMRecorder implements ITTRecorder {
    public static final String TAG = "TTMRecorder";

    /**
     * Native object handle. 0 means none was created or it was released, and each wrapper checks
     * it before any native call.
     */
    public long mNative;

    /**
     * Kept from create and returned by getContext. release clears it.
     */
    public Context mContext;

    public TTRecorderListener mListener;

    /**
     * KEY_MASK covers the low 24 bits, the same width as TYPE_SHIFT.
     */
    public static final int KEY_MASK = 0xFFFFFF;

    public static final int TYPE_SHIFT = 24;

    static {
        synchronized (TTMRecorder.class) {
            // Holds the class lock while loading.
            loadLibrary();
        }
    }
    private native long _create();

    public static native int _open(long lNativeHandle);
    public static native int _start(long lNativeHandle);
    public static native void _stop(long lNativeHandle);
    public static native void _close(long lNativeHandle);

    public static native void _release(long lNativeHandle);

    public static native int _addOperation(long lNativeHandle, Object[] map);
    public static native int _addFilter(long lNativeHandle, Object[] params);
    public static native int _removeFilter(long lNativeHandle, int index);

    public static native int _removeAudioSource(long lNativeHandle);

    public static native int _setOrientation(long lNativeHandle, int orientation);
    public static native int _getOrientation(long lNativeHandle);

    public static native int _switchFlash(long lNativeHandle);              // 开关闪光灯
    public static native int _setFlash(long lNativeHandle, int state);
    public static native int _getFlashState(long lNativeHandle);

    public static native int _getCameraFace(long lNativeHandle);
    public static native int _setMicrophone(long lNativeHandle, int state);
    public static native int _switchCamera(long lNativeHandle);             // 切换前后置摄像头
    public static native int _setFPS(long lNativeHandle, int fps);

    public static native int _setTargetFile(long lNativeHandle, String fileName);
    public static native int _setExportingDir(long lNativeHandle, String path);

    public static native int _addFile(long lNativeHandle, String file);
    public static native int _setOutputSize(long lNativeHandle, int videoWidth, int videoHeight);
    public static native int _loadAudioFile(long lNativeHandle, String audioFilePath);
    public static native short[] _getAudioWaveFromFileShort(long lNativeHandle, String filePath);

    public static native int _setIntValue(long lNativeHandle, int key, int value);

    public static native int _setWindow(long lNativeHandle, Surface view);

    public static native int _init(long lNativeHandle);
    public static native int _startRecord(long lNativeHandle);
    public static native int _stopRecord(long lNativeHandle);
    public static native int _finishRecord(long lNativeHandle);

    public static native int _writePCMBuffer(long lNativeHandle, byte[] buff);

    public static native void _removeAllSegment(long lNativeHandle);        // 移除所有视频片段
    public static native int _removeLastSegment(long lNativeHandle);
    public static native String _getTargetFileName(long lNativeHandle);
    public static native int _getVideoCount(long lNativeHandle);
    public static native int _getSegmentDuration(long lNativeHandle, int index);
    public static native int _getTotalDuration(long lNativeHandle);
    public static native String _getExportingFileName(long lNativeHandle);
    public static native int _getCurrentRecordingTime(long lNativeHandle);
    public static native String _getLogInfo(long lNativeHandle);

    public static native int _focusAt(long lNativeHandle, int x, int y);

    /**
     * Stays true unless the library loads through either loader. It has no initializer because
     * the static block that sets it runs first.
     */
    public static boolean IsErrored;
    /**
     * Tries TTRecorderLibLoader first, and System.loadLibrary only when that returns false. A
     * throw from either leaves IsErrored true.
     */
    public static final void loadLibrary() {
        IsErrored = true;
        try {
            ArrayList<String> libs = new ArrayList<>();
            libs.add("ttmeditor");
            if (!TTRecorderLibLoader.loadLibrary(libs)) {
                Log.w(TAG, "use system loader");
                System.loadLibrary("ttmeditor");
            }
            IsErrored = false;
        } catch (Throwable t) {
            t.printStackTrace();
            Log.e(TAG, "load library failed");
        }
        Log.d(TAG, "load library success");
    }

    public TTMRecorder() {
    }

    /**
     * @name create
     */
    @Override
    public void create(Context context) {
        mContext = context;
        long lNativeHandle = _create();
        // On a 0 handle, mNative keeps its earlier value. That is 0 on a new instance, so later
        // wrappers return -1.
        if (lNativeHandle == 0) {    // create 失败
            return;
        }
        System.out.println("nativeHandle is " + lNativeHandle);
        mNative = lNativeHandle;
    }

    /**
     * @name addRawAudio
     * @function add the audio from raw.
     */
    @Override
    public int addRawAudio() {
        if (mNative == 0) {
            return -1;
        }
        // Passes a null path to the same native call that loadAudioFile uses with a file path.
        return _loadAudioFile(mNative, null);
    }

    /**
     * @name getAudioWaveFromFileShort
     * @function get audio wave from the file path.
     * @param audioSourcePath   the input audio file path
     * @return audio wave.
     */
    @Override
    public short[] getAudioWaveFromFileShort(String audioSourcePath) {
        if (mNative == 0) {
            return null;
        }
        // null without a handle; otherwise the native result as is.
        return _getAudioWaveFromFileShort(mNative, audioSourcePath);
    }

    /**
     * @name release
     */
    @Override
    public void release() {
        // The early return lets release be called twice. Zeroing mNative afterwards makes every
        // later wrapper return -1 instead of using a freed handle.
        if (mNative == 0) {
            return;
        }
        _release(mNative);
        mNative = 0;

        mContext = null;
        // Clearing the listener stops notify from forwarding later events.
        mListener = null;
    }

    /**
     * @name removeAllSegment
     * @function remove all the video segment.
     */
    @Override
    public int removeAllSegment() {
        if (mNative == 0) {
            return -1;
        }
        // The native call returns nothing, so 0 is reported once a handle exists.
        _removeAllSegment(mNative);
        return  0;
    }

    /**
     * @name removeLastSegment
     * @function remove the last video segment.
     */
    @Override
    public int removeLastSegment() {
        if (mNative == 0) {
            return -1;
        }
        return _removeLastSegment(mNative);
    }

    /**
     * @name getVideoCount
     * @function get how many video files have been recorded.
     */
    @Override
    public int getVideoCount() {
        if (mNative == 0) {
            return -1;
        }
        return _getVideoCount(mNative);
    }

    /**
     * @name getSegmentDuration
     * @function get the duration of the video segment at the given index.
     */
    @Override
    public int getSegmentDuration(int i) {
        if (mNative == 0) {
            return -1;
        }
        // The index i is passed without a range check.
        return _getSegmentDuration(mNative, i);
    }

    /**
     * @name getTotalDuration
     * @function get the total duration of the recorded video.
     */
    @Override
    public int getTotalDuration() {
        Log.e(TAG, "start get TotalDuration");
        if (mNative == 0) {
            return -1;
        }
        Log.e(TAG, "call get duration");
        // Returns -1 without a handle; otherwise the native total.
        return _getTotalDuration(mNative);
    }

    /**
     * @name writePCMBuffer
     * @function write PCM data to the recorder.
     */
    @Override
    public int writePCMBuffer(byte[] buffer) {
        if (mNative == 0) {
            return -1;
        }
        // buffer is passed without a null or length check.
        return _writePCMBuffer(mNative, buffer);
    }

    /**
     * @name removeAudioSource
     * @function remove the audio source.
     */
    private int removeAudioSource() {
        // Private and not part of the ITTRecorder methods overridden here.
        Log.e(TAG, "remove audio source");
        if (mNative == 0) {
            return -1;
        }
        Log.v(TAG, "call remove");
        return _removeAudioSource(mNative);
    }

    /**
     * @name setExportingDir
     * @function set the exporting dir, it is a cache directory of the video.
     */
    @Override
    public int setExportingDir(String fileDir) {
        if (mNative == 0) {
            return -1;
        }
        return _setExportingDir(mNative, fileDir);
    }

    /**
     * @name setTargetFile
     * @function set the video file name that has been merged.
     * @params fileName   export video file name
     */
    @Override
    public int setTargetFile(String fileName){
        if (mNative == 0) {
            return -1;
        }
        return _setTargetFile(mNative, fileName);
    }

    /**
     * @name setDisplay
     * @function set the display window for the camera preview.
     */
    @Override
    public int setDisplay(Surface view){
        if (mNative == 0) {
            return -1;
        }
        System.out.println("java set display view");
        // The Surface is passed as is.
        return _setWindow(mNative, view);
    }

    /**
     * @name setRecorderListener
     * @function set listener. the listener will notice the callback info when process.
     */
    @Override
    public void setRecorderListener(TTRecorderListener listener) {
        // No handle check, so a listener can be set before create. Setting null stops the
        // callbacks in notify, payloadNotify and logInfo.
        mListener = listener;
    }

    /**
     * @name setIntValue
     * @function set the int value by some key.
     */
    @Override
    public int setIntValue(int key, int value) {
        if (mNative == 0) {
            return -1;
        }
        return _setIntValue(mNative, key, value);
    }

    // loader
    @Override
    public boolean isLoadFail() {
        // Result of the one static load, shared by every instance.
        return IsErrored;
    }

    private int open() {
        System.out.println("start java_open TTMRecorder");
        System.out.println(LiveUtils.createBuilder("java_nativeHandle: ").append(mNative).toString());
        // The private lifecycle wrappers open, start, stop and close share this handle check; stop
        // and close simply return without a handle.
        if (mNative == 0) {
            return -1;
        }
        return _open(mNative);
    }

    private int start() {
        System.out.println("TTMRecorder start");
        if (mNative == 0) {
            return -1;
        }
        return _start(mNative);
    }

    private void stop() {
        if (mNative == 0) {
            return;
        }
        _stop(mNative);
    }

    private void close() {
        if (mNative == 0) {
            return;
        }
        _close(mNative);
    }

    /**
     * @name setOutputSize
     * @function set ouput size. following the ratio would create the video.
     */
    private int setOutputSize(int width, int height) {
        if (mNative == 0) {
            return -1;
        }
        // Width and height are passed unchecked.
        return _setOutputSize(mNative, width, height);
    }

    /**
     * @name getCurrentRecordingTime
     * @function return the current recorder time.
     */
    @Override
    public int getCurrentRecordingTime() {
        if (mNative == 0) {
            return -1;
        }
        return _getCurrentRecordingTime(mNative);
    }

    /**
     * @name getExportingFileName
     * @function get current exported video file name.
     */
    private String getExportingFileName() {
        // null without a handle. notify uses this to name a saved segment and in its error report.
        if (mNative == 0) {
            return null;
        }
        return _getExportingFileName(mNative);
    }

    /**
     * @name get TargetFileName
     * @function return the exported video name.
     */
    private String getTargetFileName() {
        // null without a handle. notify uses this for the finished event.
        if (mNative == 0) {
            return null;
        }
        return _getTargetFileName(mNative);
    }

    /**
     * @name setOrientation
     * @function setting rotation video angle.
     */
    private int setOrientation(int orientation) {
        if (mNative == 0) {
            return -1;
        }
        return _setOrientation(mNative, orientation);
    }

    /**
     * @name getOrientation
     * @function getting speciality rotation video angle.
     */
    private int getOrientation() {
        if (mNative == 0) {
            return -1;
        }
        return _getOrientation(mNative);
    }

    private int getFlash() {
        if (mNative == 0) {
            return -1;
        }
        return _getFlashState(mNative);
    }

    private int setFlash(int status) {
        if (mNative == 0) {
            return -1;
        }
        return _setFlash(mNative, status);
    }

    private int getCameraFace() {
        if (mNative == 0) {
            return -1;
        }
        return _getCameraFace(mNative);
    }

    private int setMicrophone(int onOff) {
        if (mNative == 0) {
            return -1;
        }
        return _setMicrophone(mNative, onOff);
    }

    private int switchCamera() {
        if (mNative == 0) {
            return -1;
        }
        return _switchCamera(mNative);
    }

    private int setFPS(int fps) {
        if (mNative == 0) {
            return -1;
        }
        return _setFPS(mNative, fps);
    }

    private int focusAt(Point point) {
        if (mNative == 0) {
            return -1;
        }
        // point must be non-null; its x and y go straight to the native call.
        return _focusAt(mNative, point.x, point.y);
    }

    private int loadAudioFile(String audioFilePath) {
        if (mNative == 0) {
            return -1;
        }
        return _loadAudioFile(mNative, audioFilePath);
    }

    private int removeFilter(int index) {
        if (mNative == 0) {
            return -1;
        }
        return _removeFilter(mNative, index);
    }

    @Override
    public int startRecord() {
        if (mNative == 0) {
            return -1;
        }
        // -1 without a handle; otherwise the native result.
        return _startRecord(mNative);
    }

    @Override
    public int stopRecord() {
        if (mNative == 0) {
            return -1;
        }
        return _stopRecord(mNative);
    }

    private int addFilter(TTMMap filter) {
        if (mNative == 0) {
            return -1;
        }
        // A null filter returns -1. Otherwise the map is flattened with toArray before the native
        // call.
        if (filter == null) {
            return -1;
        }
        return _addFilter(this.mNative, filter.toArray());
    }

    @Override
    public int finishRecord() {
        if (mNative == 0) {
            return -1;
        }
        return _finishRecord(this.mNative);
    }

    private int addOperation(TTMMap map) {
        if (mNative == 0 || map == null) {
            return -1;
        }

        // Type 1 delegates to removeAllSegment. Type 2 fetches the native log text and stores it
        // in the map under key 5, so the caller reads it back from the same map. Any other type is
        // logged and returns -1.
        int key = map.getOperationType();
        LiveUtils.logInt("operation key is ", key, TAG);

        switch (key) {
            case 1:
                Log.d(TAG, "remove all segment");
                return removeAllSegment();
            case 2:
                Log.d(TAG, "get app log");
                if (mNative == 0) {
                    return 0;
                }
                String str = _getLogInfo(mNative);
                map.put(5, str);
                break;
            default:
                Log.e(TAG, "have no API: " + key);
                return -1;
        }

        return 0;
    }

    /**
     * Replaces mNative directly, without _create and without releasing any handle it held.
     */
    public void setHandle(long lHandle) {
        mNative = lHandle;
    }

    @Override
    public int init() {
        System.out.println("start java_init TTMRecorder");
        System.out.println(LiveUtils.createBuilder("java_nativeHandle: ").append(mNative).toString());
        if (mNative == 0) {
            return -1;
        }
        // -1 without a handle; otherwise the native init result.
        return _init(mNative);
    }

    /**
     * Dispatches an event by type. Types 6, 13, 18, 1, 9, 15, 19 and 0 can reach the listener; the
     * rest are only logged. Every listener call is skipped when no listener is set.
     */
    @Override
    public void notify(int type, long parameter) {

        Log.d(TAG, "notify: what: " + type + "  parameter: " + parameter);
        switch (type) {
            case 6:
                Log.d(TAG, "open finished");
                if (mListener != null) {
                    // Always reports S_OK, whatever the parameter.
                    mListener.onOpenFinished(TTRecorderInterDef.S_OK);
                }
                break;
            case 11:
                Log.d(TAG, "add filter finish");
                break;
            case 12:
                Log.d(TAG, "remove Filter finish");
                break;
            case -1058:
                Log.d(TAG, "add filter fail");
                break;
            case -1059:
                Log.d(TAG, "remove filter");
                break;
            case 13: {
                Log.d(TAG, "start recorder finish");
                // The cast keeps the low 32 bits of parameter.
                int res = (int)parameter;
                if (mListener != null) {
                    mListener.onRecorderStartFinish(res);
                }
            }
                break;
            case 10: {
                Log.d(TAG, "camera switch success");
                int switchResult = (int) parameter;
                // The parameter splits as value / 2 and value % 2, e.g. 5 gives camera 2 and state
                // 1.
                int camera = switchResult / 2;
                int state = switchResult % 2;
            }
                break;
            case -1052: {
                Log.d(TAG, "camera switch fail");
                int errorCode = (int) parameter;
                // The low two bits give camera and the rest give errorType, e.g. 13 (binary 1101)
                // gives camera 1 and errorType 3.
                int camera = errorCode & 3;
                int errorType = errorCode >> 2;
                LiveUtils.logLong(LiveUtils.buildMessage("camera ", camera, " code ", errorType, " parameter "),
                        parameter,
                        TAG);
            }
                break;
            case 18: {
                int currentTime = (int)parameter;
                Log.d(TAG, "record progress: " + parameter);
                if (mListener != null) {
                    mListener.onRecordProgressUpdate(currentTime);
                }
            }
                break;
            case 1: {
                Log.d(TAG, "on video segment saved.");
                if (mListener != null) {
                    // The file name is fetched only when a listener exists and is passed with the
                    // raw parameter.
                    String filename = getExportingFileName();
                    Log.d(TAG, "on video segment saved." + filename + " " + parameter);
                    mListener.onVideoSegmentSaved(filename, parameter);
                }
            }
                break;
            case 9: {
                Log.d(TAG, "on recorder finished. parameter:" + parameter);
                if (mListener != null) {
                    // The target name is fetched only when a listener exists. It is null if the
                    // handle is already 0.
                    String targetName = getTargetFileName();
                    Log.d(TAG, "on recorder finished." + targetName + " " + parameter);
                    mListener.onRecorderFinished(targetName, parameter);
                }
            }
                break;
            case 15:
                Log.d(TAG, "remove all segments finish. parameter:" + parameter);
                if(mListener != null) {
                    mListener.onRemoveAllSegFinish(parameter);
                }
                break;
            case 19: {
                // The exporting file name is fetched and logged even without a listener, then
                // passed to onError with code 19 and S_OK as the first argument.
                String dir = getExportingFileName();
                LiveUtils.logString("directory is not exist: ", dir, TAG);
                if (mListener != null) {
                    mListener.onError(TTRecorderInterDef.S_OK, 19, dir);
                }
            }
                break;
            case 0:
            {
                // Only three codes act: -1101 calls onAudioOpenFail, -1100 calls onAudioDenied,
                // and -1060 is just logged. Other values fall through silently.
                int errCode = (int)parameter;
                if (errCode == -1101) {
                    Log.d(TAG, "audio open fail");
                    if (mListener != null) {
                        mListener.onAudioOpenFail();
                    }
                } else if (errCode == -1100) {
                    Log.d(TAG, "audio deny");
                    if (mListener != null) {
                        mListener.onAudioDenied();
                    }
                } else if (errCode == -1060) {
                    Log.d(TAG, "camera denied on stop");
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * Only type 17 forwards audioBuff to onPCMData when a listener is set. Other types are logged
     * as errors.
     */
    @Override
    public void payloadNotify(int type, long arg, short[] audioBuff) {
        switch (type) {

            case 17:
                if (mListener != null) {
                    mListener.onPCMData(audioBuff);
                }
                break;
            default:
                Log.e(TAG, "payloadNotify unknown type: " + type);
                break;
        }
    }

    @Override
    public void logInfo(int period, int errCode, String msg) {
        // Logs every call at verbose level, and forwards it to onLogErrorInfo when a listener is
        // set.
        Log.v(TAG, LiveUtils.buildMessage("logInfo: ", period, " code: ", errCode, " msg: ").append(msg).toString());
        if (mListener != null) {
            mListener.onLogErrorInfo(period, errCode, msg);
        }
    }

    /**
     * null before create, and after release.
     */
    public Context getContext() {
        return mContext;
    }
}
