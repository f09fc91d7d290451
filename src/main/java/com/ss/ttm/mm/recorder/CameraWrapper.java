/*
 * Drives an android.hardware.Camera whose preview streams into a SurfaceTexture bound to a
 * caller-supplied GL texture, and hands frames to a consumer thread. openCamera creates that
 * SurfaceTexture and then calls initCamera, which chooses a camera index by facing and configures
 * the held camera's preview size, focus, flash, fps and metering, returning 0 or a negative error
 * code. onFrameAvailable (producer) and waitNewImage (consumer) share mFrameAvailable, mSkipBuffer
 * and mIsCameraValid under mSyncObject, and each side calls notifyAll to wake the other.
 * switchCamera waits for a pending frame to be consumed, and closeCamera consumes it itself,
 * before either touches the camera. setHandle must run before switchCamera, because switchCamera
 * uses the stored context and reports its outcome asynchronously through the native _postMessage.
 */
package com.ss.ttm.mm.recorder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraWrapper implements SurfaceTexture.OnFrameAvailableListener {
    public int mResult = 0;
    /**
     * Set to true only after openCamera or switchCamera gets 0 from initCamera; closeCamera and a
     * camera release in switchCamera clear it, which makes waitNewImage stop waiting and return
     * -1.
     */
    public boolean mIsCameraValid = false;
    /**
     * Records the last touch-focus choice from setFocusMode; switchCamera passes it on to
     * initCamera.
     */
    public boolean mIsFocusTouchMode = false;

    public Camera mCamera;
    public Context mContext;
    public SurfaceTexture mSurfaceTexture;
    public boolean mFrameAvailable;
    public boolean mSkipBuffer;
    /**
     * Native recorder handle from setHandle; while it is 0, switchCamera posts no result message.
     */
    public long mHandle = 0;
    /**
     * GL texture name given to openCamera; attachTexture reattaches the SurfaceTexture to this
     * same name.
     */
    public int mTexId = 0;
    public int mCameraId;
    public int mCameraFace;
    public int mTexFace;
    public int mWidth;
    public int mHeight;
    public int mFrameCount = 0;
    /**
     * Guards the frame handshake flags and the camera teardown in closeCamera and switchCamera;
     * every change to those flags ends with notifyAll.
     */
    public final Object mSyncObject = new Object();
    /**
     * 4x4 texture transform filled by getTransformMatrix each time waitNewImage latches a frame.
     */
    public float[] mSTMatrix = new float[16];
    /**
     * 0 means flash off, 1 means torch on, matching FLASHOFF and FLASHON.
     */
    public int mFlash = 0;
    public int mFPS = 30;

    /**
     * Width and height of the preview size last chosen by setPreviewSize, returned as-is by
     * getTexSize.
     */
    public int[] mSize = new int[2];

    /**
     * Native callback that delivers switchCamera's result code and camera state to the recorder
     * identified by mediaRecorder.
     */
    public static native int _postMessage(long mediaRecorder,int enArg,int param);

    /**
     * Camera fps ranges are scaled by 1000, so a requested rate is scaled to match. Only ranges
     * that contain the target can replace the first entry, and the one whose two ends sit closest
     * in total wins. Example with 30: the target becomes 30000; [15000,30000] scores 15000 and
     * [30000,30000] scores 0, so the second is returned. If no range contains the target, the
     * first entry is returned. The list must not be empty.
     */
    private int[] adaptPreviewFps(int expectedFps, List<int[]> fpsRange) {
        expectedFps *= 1000;
        int[] closestRange = fpsRange.get(0);
        Log.d(TAG, "range size: " + fpsRange.size());
        int measure = Math.abs(closestRange[0] - expectedFps) + Math.abs(closestRange[1] - expectedFps);
        for (int[] range : fpsRange) {
            if (range[0] <= expectedFps && range[1] >= expectedFps) {
                int curMeasure = Math.abs(range[0] - expectedFps) + Math.abs(range[1] - expectedFps);
                if (curMeasure < measure) {
                    closestRange = range;
                    measure = curMeasure;
                }
            }
        }

        return closestRange;
    }

    /**
     * Treats any nonzero focus-area count as touch-focus support; isFocusAreasSupported instead
     * requires a count above zero.
     */
    public static boolean supportTouchFocus(Camera camera) {
        return camera != null && camera.getParameters().getMaxNumFocusAreas() != 0;
    }

    /**
     * Prefers continuous-picture focus and otherwise takes the first supported mode. Any
     * exception, including one from a null camera, is printed and swallowed.
     */
    public static void setAutoFocusMode(Camera camera) {
        try {

            Camera.Parameters param = camera.getParameters();
            List<String> focusModes = param.getSupportedFocusModes();

            if((focusModes.size() > 0) && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(param);
            }
            else if (focusModes.size() > 0){
                param.setFocusMode(focusModes.get(0));
                camera.setParameters(param);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same fallback pattern as setAutoFocusMode, but prefers FOCUS_MODE_AUTO, which suits single
     * focus runs on touched areas.
     */
    public static void setTouchFocusMode(Camera camera) {

        try {
            Camera.Parameters param = camera.getParameters();
            List<String> focusModes = param.getSupportedFocusModes();

            if((focusModes.size() > 0) && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)){
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(param);
            } else if (focusModes.size() > 0) {
                param.setFocusMode(focusModes.get(0));
                camera.setParameters(param);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the camera has no focus areas, it always switches to auto-focus and leaves
     * mIsFocusTouchMode unchanged. Choosing touch mode only sets the flag and does not change the
     * camera's focus mode here.
     */
    public void setFocusMode(boolean isTouchFocus) {
        if (!supportTouchFocus(mCamera)) {
            setAutoFocusMode(mCamera);
            return;
        }

        if (!isTouchFocus) {
            mIsFocusTouchMode = false;
            setAutoFocusMode(mCamera);
        } else {
            mIsFocusTouchMode = true;
        }

    }

    public void enableFancyCameraFeatures(boolean enableTorch, boolean enableContinuousAutoFocus) {
        if (enableContinuousAutoFocus) {
            // Passing null when there is no camera makes startContinuousAutoFocus return 0 without
            // doing anything.
            startContinuousAutoFocus(mCamera != null ? mCamera.getParameters() : null);
        }
        if (enableTorch) {
            setFlashState(FLASHON, null);
        }
    }

    /**
     * Sizes smaller than w by h in either dimension are never picked. Example with w=1280, h=720:
     * 1280x720 scores a height gap of 0 and beats 1280x960 with a gap of 240. Between 1280x720 and
     * 1440x720 the ratio gap of 0 beats 0.22; because ratio ties use <=, a later equal size
     * replaces an earlier one.
     */
    public Size getOptimalPreviewSize(List<Size> sizes, int w, int h) {
        // Computed before the null check; with h of 0 the double division gives infinity rather
        // than throwing.
        double targetRatio = (double)w / h;
        if (sizes == null) return null;

        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        double minRatioDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Pick the large-enough size closest in height, ties broken by aspect ratio
        for (Size size : sizes) {
            Log.d(TAG, "supported solution: width " + size.width + " height " + size.height);
            if (size.width >= w && size.height >= h) {
                double ratio = (double) size.width / size.height;
                if (minDiff > Math.abs(size.height - targetHeight)) {
                    minDiff = Math.abs(size.height - targetHeight);
                    minRatioDiff = Math.abs(ratio - targetRatio);
                    optimalSize = size;
                } else if (minDiff == Math.abs(size.height - targetHeight) &&
                        Math.abs((ratio - targetRatio)) <= minRatioDiff) {
                    minRatioDiff = Math.abs(ratio-targetRatio);
                    optimalSize = size;
                }
            }
        }

        // No size is large enough, fall back to the first one
        if (optimalSize == null) {
            return sizes.get(0);
        }

        return optimalSize;
    }

    public final String TAG = "CameraWrapper";

    /**
     * Besides filling parameters, it records the chosen size in mSize; the caller still has to
     * pass parameters to setParameters.
     */
    private void setPreviewSize(Parameters parameters, int width, int height) {
        Log.d(TAG, "input solution, width " + width + " height " + height);
        if (parameters == null)
            return;

        Size closestSize = getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), width, height);
        Log.v(TAG, "choose camera solution:" + closestSize.width + " " + closestSize.height);
        parameters.setPreviewSize(closestSize.width, closestSize.height);

        mSize[0] = closestSize.width;
        mSize[1] = closestSize.height;
    }

    // Adds a 100x100 focus area around the given point, clamped to +-950
    public void addFocusArea(int centerX, int centerY) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Area> focusAreas = parameters.getFocusAreas();
            if (focusAreas == null) {
                focusAreas = new ArrayList<Camera.Area>();
            }
            if (centerX < -950) {
                centerX = -950;
            }
            if (centerX > 950) {
                centerX = 950;
            }
            if (centerY < -950) {
                centerY = -950;
            }
            if (centerY > 950) {
                centerY = 950;
            }
            // Camera.Area coordinates run from -1000 to 1000, so clamping the center to 950 keeps
            // the rectangle in range; for a center of 950 it spans 900 to 999. The area is
            // appended to any existing focus areas, so repeated calls add up, and it carries a
            // weight of 500 on the 1 to 1000 scale.
            Rect rect = new Rect(centerX - 50, centerY - 50, centerX + 49, centerY + 49);
            focusAreas.add(new Camera.Area(rect, 500));
            parameters.setFocusAreas(focusAreas);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Prefers continuous-video focus, then infinity, and calls setParameters only when one of them
     * was set. It returns -7 only if that call fails; a missing camera, missing parameters or no
     * usable mode all return 0.
     */
    private int startContinuousAutoFocus(Camera.Parameters parameters) {
        if (mCamera == null)
            return 0;

        if (parameters == null)
            return 0;

        String oldFocusMode = parameters.getFocusMode();
        Log.d(TAG, "Old Focus Mode: " + oldFocusMode);
        Log.d(TAG, "Old Focus Mode: " + oldFocusMode);
        List<String> aflist = parameters.getSupportedFocusModes();

        for (int i = 0; i < aflist.size(); i++) {
            Log.d(TAG, "Supported Focus Mode: " + aflist.get(i));
        }

        boolean focusModeChanged = false;
        if (0 != aflist.size()) {
            if (aflist.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

                Log.d(TAG, "Focus Mode Set to FOCUS_MODE_CONTINUOUS_VIDEO from" + oldFocusMode);
                focusModeChanged = true;

            } else if (aflist.contains(Parameters.FOCUS_MODE_INFINITY)) {
                parameters.setFocusMode(Parameters.FOCUS_MODE_INFINITY);

                Log.d(TAG, "Focus Mode Set to FOCUS_MODE_INFINITY from" + oldFocusMode);
                focusModeChanged = true;

            }
        }

        if (focusModeChanged) {
            try {
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                return -7;
            }
        }
        return 0;
    }

    /**
     * Returns -1 without a camera, -9 when the camera rejects the change because of its current
     * state, -3 for any other rejection, and 0 on success.
     */
    public final int setVideoSize(int width, int height) {

        if (mCamera == null)
            return -1;

        Parameters parameters = mCamera.getParameters();

        setPreviewSize(parameters, width, height);

        try {
            mCamera.setParameters(parameters);
        }
        catch (IllegalStateException e) {
            Log.v(TAG, "Cannot change preview size while a preview allocation is configured.");
            return -9;
        }
        catch (RuntimeException e) {
            Log.v(TAG, "not supported size");
            return -3;
        }

        return 0;
    }

    /**
     * mFPS changes only after the camera accepts the range. A missing camera or parameters and a
     * rejected range both return -8.
     */
    public int setCameraFps(Camera.Parameters parameters, int fps) {

        if(mCamera != null && parameters != null) {
            List<int[]> range = parameters.getSupportedPreviewFpsRange();
            int[] fpsRange = adaptPreviewFps(fps, range);
            Log.v(TAG, "fps range: " + fpsRange[0] + " " + fpsRange[1]);
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
            try {
                mCamera.setParameters(parameters);
            }catch (RuntimeException e) {
                Log.v(TAG, "FPS is invalid or not supported");
                return -8;
            }

            mFPS = fps;

            return 0;
        }

        return -8;
    }

    public void closeCamera() {
        // Runs under the same lock as the producer and consumer, so no frame handshake is in
        // progress during teardown.
        synchronized (mSyncObject){
            if (mFrameAvailable) {
                // Latches the pending frame so mFrameAvailable can be cleared before the texture
                // goes away.
                mSurfaceTexture.updateTexImage();
                mFrameAvailable = false;
            }
            if (mCamera != null) {
                Log.d(TAG, "release mCamera");
                if (mSurfaceTexture != null)
                    mSurfaceTexture.setOnFrameAvailableListener(null);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
            mIsCameraValid = false;
            // Wakes any waitNewImage caller, which now sees mIsCameraValid false, and any
            // switchCamera runnable waiting on the lock.
            mSyncObject.notifyAll();

            Log.d(TAG, "stopCamera");

            if (mSurfaceTexture != null) {
                Log.d(TAG, "release mSurfaceTexture");
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
        }
    }

    public int switchCamera(final int param) {

        // The switch runs later on the context's main looper, so the 0 returned below only means
        // it was queued. The real result arrives through _postMessage, and mContext must already
        // be set by setHandle.
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            public void run() {
                synchronized (mSyncObject) {
                    int ret = 0;

                    // Blocks until the consumer (waitNewImage or closeCamera) has taken the
                    // pending frame and called notifyAll.
                    while (mFrameAvailable) {
                        try {
                            mSyncObject.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    CameraInfo info = new CameraInfo();

                    try {
                        if (mCamera != null) {
                            mCamera.stopPreview();
                            mCamera.release();
                            mCamera = null;
                            mIsCameraValid = false;

                        }

                    }
                    catch (Throwable t) {
                        Log.v(TAG, "stop camera fail when switching camera");
                    }
                    try {
                        // Reads the facing of mCameraId, the camera that was just released, to
                        // decide whether a reopen is needed.
                        android.hardware.Camera.getCameraInfo(mCameraId, info);
                    } catch (RuntimeException e) {
                        Log.e(TAG, e.getMessage());
                        ret = -2;
                    }

                    // initCamera is called only when that facing differs from the requested one
                    // and the lookup succeeded.
                    if (info.facing != param && ret == 0) {
                        Log.d(TAG, "switch camera");
                        ret = initCamera(param, mWidth, mHeight, mIsFocusTouchMode);
                        if (ret == 0) {
                            mIsCameraValid = true;;
                        }
                    }

                    int cameraState;

                    // On success, the state packs face and flash: a front camera (1) with torch on
                    // (1) gives 1*2+1 = 3. On failure, the requested facing is sent instead.
                    if (ret == 0)
                        cameraState = mCameraFace * 2 + mFlash;
                    else
                        cameraState = param;

                    Log.d(TAG, "cameraState " + cameraState + " flash " + mFlash);

                    if (mHandle != 0) {
                        _postMessage(mHandle, ret, cameraState);
                    }

                    // Wakes a waitNewImage caller blocked while the camera was being swapped.
                    mSyncObject.notifyAll();
                }
            }
        });


        return 0;
    }

    public int openCamera(int id, int param, int width, int height, boolean focusMode, int flash, int fps) {
        Log.d(TAG, "texId is " + id);
        // The SurfaceTexture must exist before initCamera, which binds the camera preview to it.
        mSurfaceTexture = new SurfaceTexture(id);
        mTexId = id;
        mSurfaceTexture.setOnFrameAvailableListener(this);
        mWidth = width;
        mHeight = height;
        mFlash = flash;
        mFPS = fps;

        int ret = initCamera(param, width, height, focusMode);
        Log.d(TAG, "initCamera return " + ret);
        if (ret == 0) {
            mIsCameraValid = true;
        }

        return ret;
    }


    /**
     * These values match CameraInfo.CAMERA_FACING_FRONT and CAMERA_FACING_BACK, so a facing and a
     * FRONT or BACK value compare directly.
     */
    public final int FRONT = 1;
    public final int BACK = 0;
    public final int FLASHOFF = 0;
    public final int FLASHON = 1;

    public int mCameraPosition;

    /**
     * Return codes: -2 when camera info cannot be read, -4 when no camera is held or preview setup
     * fails, -3 when the parameter set is rejected, -6 for flash, -8 for fps, -7 for continuous
     * focus, and 0 on success.
     */
    public int initCamera(int param, int width, int height, boolean isFocusTouchMode) {

        // Frame numbering restarts for each camera setup.
        mFrameCount = 0;

        int numCameras = android.hardware.Camera.getNumberOfCameras();

        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();

        Log.d(TAG, "initCamera");
        for (int i = 0; i < numCameras; i++) {
            try {
                android.hardware.Camera.getCameraInfo(i, info);
            } catch (RuntimeException e) {
                Log.e(TAG, e.getMessage());
                return -2;
            }

            // The first camera whose facing matches param supplies mCameraId and mCameraFace, and
            // the loop stops there.
            if ((param == CameraInfo.CAMERA_FACING_FRONT && info.facing == CameraInfo.CAMERA_FACING_FRONT) ||
                    (param == CameraInfo.CAMERA_FACING_BACK && info.facing == CameraInfo.CAMERA_FACING_BACK)) {
                Log.v(TAG, "open camera, index " + i);
                try{
                    Log.d(TAG, "begin open camera");
                    mCamera = null;
                    Log.d(TAG, "end open camera");
                } catch (Throwable e){
                    Log.v(TAG, "open camera failed: " +  e.getLocalizedMessage());
                    if (mCamera != null) {
                        try {
                            mCamera.release();
                        }
                        catch (Throwable t) {
                            Log.v(TAG, "camera release fail");
                            t.printStackTrace();
                        }
                    }
                    mCamera = null;

                    return -2;

                }
                mCameraId = i;
                mCameraFace = param;
                Log.v(TAG, "camera face:" + mCameraFace);
                break;
            }
        }

        // When nothing is held after the scan, camera 0 is recorded as a back-facing default.
        if (mCamera == null) {
            try{
                mCamera = null;
            } catch (Throwable e){
                Log.v(TAG, "open camera failed: " +  e.getLocalizedMessage());
                if (mCamera != null) {
                    try {
                        mCamera.release();
                    }
                    catch (Throwable t) {
                        Log.v(TAG, "camera release fail");
                        e.printStackTrace();
                    }
                }
                mCamera = null;

                return -2;

            }
            mCameraId = 0;
            mCameraFace = CameraInfo.CAMERA_FACING_BACK;
            Log.d(TAG, "open default camera");
        }

        if (mCamera == null) {
            return -4;
        }
        Log.d(TAG, "set parameter");
        Parameters parameters = null;
        try {
            parameters = mCamera.getParameters();
            mSurfaceTexture.setOnFrameAvailableListener(this);
            // Binds the preview to the SurfaceTexture created in openCamera; the failure returns
            // just below leave any held camera unreleased here.
            mCamera.setPreviewTexture(mSurfaceTexture);
        } catch (IOException e) {
            e.printStackTrace();
            return -4;
        } catch (Throwable t) {
            Log.v(TAG, "get parameter fail");
            return -4;
        }

        setPreviewSize(parameters, width, height);

        try {
            String awb = "auto";
            parameters.setWhiteBalance(awb);
            List<String> suppoertedFocusModes = parameters.getSupportedFocusModes();
            if (suppoertedFocusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            if (parameters.isVideoStabilizationSupported()) {
                Log.v(TAG, "set stabilization");

                parameters.setVideoStabilization(true);
            } else {
                Log.v(TAG, "set stabilization false");
            }

            if (parameters.getSupportedAntibanding().contains(Parameters.ANTIBANDING_50HZ))
                parameters.setAntibanding(Parameters.ANTIBANDING_50HZ);
            else {
                Log.v(TAG, "set AntiBanding_50HZ fail");
            }

            int maxMertering = parameters.getMaxNumMeteringAreas();

            Log.d(TAG, "max mertering ares is " + maxMertering + " max focus area is " + parameters.getMaxNumFocusAreas());

            if (maxMertering > 0) {

                List<Camera.Area> areaList = new ArrayList<Camera.Area>();

                // A metering area of 200 by 200 units at the center of the -1000 to 1000 grid,
                // with weight 600.
                Rect rect = new Rect(-100, -100, 100, 100);
                areaList.add(new Camera.Area(rect, 600));

                parameters.setMeteringAreas(areaList);

            }
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            return -3;
        }

        int rst;

        // Flash is applied only when the face is 0, the back camera.
        if (mCameraFace == 0) {
            rst = setFlashState(mFlash, parameters);
            if (rst != 0)
                return rst;
        }

        // setFlashState and setCameraFps reuse the same parameters object, so each setParameters
        // call also resends the settings made above.
        rst = setCameraFps(parameters, mFPS);
        if (rst != 0)
            return rst;

        try {
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "startPreview: Error" + e.getMessage());
            try {
                // The listener is detached before release so no frame callback arrives for a
                // camera that failed to start.
                if (mSurfaceTexture != null)
                    mSurfaceTexture.setOnFrameAvailableListener(null);
                mCamera.release();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            mCamera = null;
            return -4;
        }

        rst =  startContinuousAutoFocus(parameters);

        if (rst != 0)
            return rst;

        Log.d(TAG, "initCamera Success");

        return 0;
    }

    /**
     * mFlash is updated before the camera is touched, so getFlashState reports the requested state
     * even when no camera is held. A null params with no camera throws inside the try and returns
     * -3. For values other than FLASHON and FLASHOFF the flash mode stays unchanged, yet
     * setParameters is still called. A rejected set returns -6.
     */
    public int setFlashState(int state, Camera.Parameters params) {
        Log.d(TAG, "setFlashState");

        try {
            if (params == null) {
                params = mCamera.getParameters();
            }
        } catch (Exception e) {
            Log.e(TAG, "get parameter fail " + e.getMessage());
            return -3;
        }
        mFlash = state;
        Log.v(TAG, "flashState " + mFlash);

        if (mCamera != null && params != null) {

            if (state == FLASHON) {

                params.setFlashMode(Parameters.FLASH_MODE_TORCH);

            } else if (state == FLASHOFF) {
                params.setFlashMode(Parameters.FLASH_MODE_OFF);
            }

            try {
                mCamera.setParameters(params);
            } catch (Exception e) {
                Log.v(TAG, "set flash exception");
                e.printStackTrace();
                return -6;
            }
        }
        return 0;
    }

    public int getFlashState() {
        Log.d(TAG, "getFlashState");
        return mFlash;
    }

    /**
     * Releases the SurfaceTexture from the current GL context and returns -1 if that fails;
     * attachTexture reverses it using the stored mTexId.
     */
    public int detachTexture() {
         if (mSurfaceTexture != null){
             try {
                 mSurfaceTexture.detachFromGLContext();
             } catch (RuntimeException e) {
                 Log.e(TAG, e.getMessage());
                 return -1;
             }
        }

         return 0;
    }

    public int attachTexture() {
         if (mSurfaceTexture != null) {
             // Exceptions from attaching are not caught here and reach the caller.
             mSurfaceTexture.attachToGLContext(mTexId);
             return 0;
        }
         return -1;
    }

   /**
    * Consumer side of the handshake. It returns 0 after latching a new frame and refreshing
    * mSTMatrix, 6 when skipBuffer was requested or any wake-up brought no frame, and -1 when the
    * camera was already invalid with no frame pending.
    */
   public final int waitNewImage() {
        synchronized (mSyncObject) {
            while (!mFrameAvailable && mIsCameraValid && !mSkipBuffer) {
                try {
                    mSyncObject.wait();
                    // Every wake-up without a frame counts as a drop, even one caused by
                    // closeCamera, so this path yields 6 rather than -1.
                    if(mFrameAvailable == false) {
                        Log.v(TAG, "drop current frame");
                        mSkipBuffer = false;
                        return 6;
                    }
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie);  // shouldn't happen
                }
            }

            int rst = 6;
            if (mFrameAvailable) {
                // Makes the newest camera image current on the bound texture; earlier unconsumed
                // images are not delivered separately.
                mSurfaceTexture.updateTexImage();
                mSurfaceTexture.getTransformMatrix(mSTMatrix);
                mFrameAvailable = false;
                mFrameCount++;
                rst = 0;
            } else if(mSkipBuffer) {
                Log.d(TAG, "skip buffer");
            } else if (!mIsCameraValid){
                rst = -1;
            }
            // The skip request is cleared on every exit from this path, so it affects one wait
            // only.
            mSkipBuffer = false;
            // Lets a switchCamera runnable waiting for mFrameAvailable to clear go ahead.
            mSyncObject.notifyAll();
            return rst;
        }
    }

    /**
     * Forces the current or next waitNewImage call to return 6 without waiting for a frame.
     */
    public void skipBuffer(){
        synchronized (mSyncObject) {
            mSkipBuffer = true;

            mSyncObject.notifyAll();
        }
    }

    /**
     * Returns the live array that each successful waitNewImage overwrites.
     */
    public float[] getTexMatrix() {
        return mSTMatrix;
    }

    /**
     * Face of the camera that produced the last signalled frame, stamped by onFrameAvailable.
     */
    public int getTexFace() { return mTexFace; }

    public int getFrameCount() {
        return mFrameCount;
    }

    public int getCameraFace() {

        return mCameraFace;
    }

    public int[] getTexSize() {
        return mSize;
    }

    public boolean isFocusAreasSupported() {
        return (mCamera != null && mCamera.getParameters().getMaxNumFocusAreas() > 0);
    }

    public void setHandle(long handle, TTMRecorder recorder) {
        Log.d(TAG, "camera setHandle");
        // Only used for logging the handle's decimal value.
        String string = String.format("%d", handle);
        Log.d(TAG, string);
        this.mHandle = handle;
        // The recorder's context supplies the main looper that switchCamera posts to.
        mContext = recorder.getContext();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
         synchronized (mSyncObject){
            // A frame still pending means waitNewImage has not latched it yet, and only the newest
            // image will be latched.
            if (mFrameAvailable) {
                Log.d(TAG, "mFrameAvailable already set, frame could be dropped");
            }
             mTexFace = mCameraFace;
             mFrameAvailable = true;
             mSyncObject.notifyAll();
         }
    }
}
