/*
 * Opens one Android camera at a time, forces NV21 preview and receives preview frames through
 * buffered callbacks. A static block sorts camera ids by facing when the class loads.
 * openDefaultCamera picks the first id of the wanted facing, and safeCameraOpen releases any open
 * camera before opening that one and choosing a recording profile. startPreview then sizes the
 * preview buffer, attaches an offscreen SurfaceView and starts delivery to onPreviewFrame, which
 * hands each buffer back to the camera. setHandle has to run before startPreview, because the view
 * is created from the Context it stores.
 */
package com.ss.ttm.mm.recorder;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraManager implements Camera.PreviewCallback, Camera.AutoFocusCallback{
    /**
     * Camera ids grouped by facing at class load; every facing other than front is counted as
     * back.
     */
    public static final Integer[] mFrontFacing;
    public static final Integer[] mBackFacing;
    public Camera mCamera = null;
    public int mFrameSize;
    public int mPreviewWidth;
    public int mPreviewHeight;

    /**
     * Open cameras keyed by id; safeCameraOpen adds the opened one and releaseCameraAndPreview
     * removes the current one.
     */
    public final SparseArray<Camera> mCameras = new SparseArray<Camera>();
    public boolean mIsRecording = false;
    public boolean mIsPreviewing = false;
    public boolean mIsCurrentFront = false;

    public int  mImageFormat;
    public long mHandle;
    public int mCurrentCamera = -1;
    public byte[] mPreviewBuffer;
    public SurfaceHolder mHolder;
    public int mFrameWidth = 0;
    public int mFrameHeight = 0;
    public int mCameraRotate;
    public long mTotalFrames = 0;
    public Context mContext;
    public int mPreviewRotation = 0;
    public int mSourceRotation = 0;
    public int mFixedDegrees;
    /**
     * Held while onPreviewFrame handles a frame during recording.
     */
    public Object mLocker = new Object();

    static {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cnt = Camera.getNumberOfCameras();
        List<Integer> frontFacing = new ArrayList<Integer>();
        List<Integer> backFacing = new ArrayList<Integer>();
        for (int cameraIdx = 0; cameraIdx < cnt; ++cameraIdx) {
            Camera.getCameraInfo(cameraIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontFacing.add(cameraIdx);
            } else {
                backFacing.add(cameraIdx);
            }
        }
        mFrontFacing = frontFacing.toArray(new Integer[frontFacing.size()]);
        mBackFacing = backFacing.toArray(new Integer[backFacing.size()]);
        Log.d("cameraManager", "device has total " + cnt + " camera(s): " + mFrontFacing.length + " front camera, " + mBackFacing.length +
                " back camera.");
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when the device has no back camera, so check
     * hasBackFacingCamera first.
     */
    public static int getFirstBackFacingCameraId() {
        return mBackFacing[0];
    }

    public static boolean hasBackFacingCamera() {
        return mBackFacing.length > 0;
    }

    public static boolean hasCamera() {
        return hasBackFacingCamera() || hasFrontFacingCamera();
    }

    public static boolean hasFrontFacingCamera() {
        return mFrontFacing.length > 0;
    }

    /**
     * Returns the chosen profile, or null for index -1, for an exception, or for a camera that has
     * none of the tried qualities. Exceptions are caught and printed, so a null result may leave
     * mCamera either null or open.
     */
    private CamcorderProfile safeCameraOpen(boolean front, int index) {
        if (index == -1) {
            Log.e("cameraManager", "camera index is invalid");
            return null;
        }
        CamcorderProfile profile = null;
        try {
            releaseCameraAndPreview();
            mCamera = Camera.open(index);
            mCameras.put(index, mCamera);
            Log.d("cameraManager", "safeCameraOpen " + front + " " + index);
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                Log.d("cameraManager", "default camera parameters: " + params.getPictureFormat() + " "
                        + params.getPictureSize().width + " " + params.getPictureSize().height);
                List<Integer> supportedFormats = params.getSupportedPreviewFormats();
                for (int i = 0; i < supportedFormats.size(); ++i) {
                    Log.d("cameraManager", "Supported Preview Format: " + supportedFormats.get(i));
                }
                params.setPreviewFormat(ImageFormat.NV21);
                params.setRotation(0);
                Log.d("cameraManager", "Set preview format to " + ImageFormat.NV21);
                mCamera.setParameters(params);
                // The display orientation starts fixed at 270; adjustPreviewOrientation later
                // applies its own value.
                mCamera.setDisplayOrientation(270);

                // Read back after setParameters to record the format actually in effect;
                // getImageFormat reports -1 unless it is NV21.
                mImageFormat = mCamera.getParameters().getPreviewFormat();
                if (ImageFormat.NV21 != mImageFormat) {
                    Log.d("cameraManager", "image format (NV21) is not correct");
                }
                // Must be set before getCamcorderProfile, which looks up profiles by this id.
                mCurrentCamera = index;
                mIsCurrentFront = front;
                profile = getCamcorderProfile();
                Log.d("cameraManager", "safeCameraOpen success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return profile;
    }

    public CamcorderProfile getCamcorderProfile() {
        // Qualities are tried in this order and the first one the camera has wins, so 480p is
        // preferred over 720p and HIGH is the last resort. The codecs are then set to AAC and
        // H.264 whatever the profile listed.
        int[] qualities = {CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_720P, CamcorderProfile.QUALITY_HIGH};
        CamcorderProfile profile = null;
        for (int i = 0; i < qualities.length; i ++) {
            if (CamcorderProfile.hasProfile(mCurrentCamera, qualities[i])) {
                profile = CamcorderProfile.get(mCurrentCamera, qualities[i]);
                if (profile != null)
                    break;
            }
        }
        if (profile != null) {
            profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
            profile.videoCodec = MediaRecorder.VideoEncoder.H264;
        }
        return profile;
    }


    public int getCameraDisplayOrientation(int rotation, int cameraID) {
        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraID, info);
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Side effect: mCameraRotate takes the sensor orientation of cameraID, which
        // getCameraRotation returns.
        mCameraRotate = info.orientation;
        Log.d("cameraManager", "camera orientation: " + mCameraRotate);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: a front camera with sensor orientation 270 and ROTATION_90 gives
            // (270+90)%360 = 0, then (360-0)%360 = 0.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Example: a back camera with orientation 90 and ROTATION_270 gives (90-270+360)%360 =
            // 180; adding 360 keeps the operand non-negative before the modulo.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    public void releaseCameraAndPreview() {
        try {
            if(null != mCamera) {
                stopPreview();
                mCamera.setPreviewCallback(null);
                // Removed by the old id, so this must come before mCurrentCamera is reset to -1.
                mCameras.remove(mCurrentCamera);
                mCamera.release();
                mCamera = null;
                mCurrentCamera = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * back-facing camera
    */
    public boolean isBackCameraSupported() {
        return (mBackFacing != null) && (mBackFacing.length > 0);
    }

    /*
    * front-facing camera
    */
    public boolean isFrontCameraSupported() {
        return (mFrontFacing != null) && (mFrontFacing.length > 0);
    }

    public CamcorderProfile openDefaultCamera(boolean front) {
        Log.d("cameraManager", "camera openDefaultCamera");
        int index = -1;
        // A front request on a device without a front camera falls back to the first back camera.
        // With no cameras at all, index stays -1 and safeCameraOpen returns null.
        if (front && hasFrontFacingCamera()) {
            index = mFrontFacing[0];
        } else if (hasBackFacingCamera()) {
            index = mBackFacing[0];

        }
        // Reopening the current camera releases it first; safeCameraOpen also releases whatever
        // camera is open.
        if(index == mCurrentCamera) {
            releaseCameraAndPreview();
        }
        return safeCameraOpen(front, index);
    }

    public  void startPreview(boolean bHDPreview, boolean bHSPreview) {

        Log.d("cameraManager", "call startPreview");
        if(mCamera != null) {
            // Set before any step that can fail, so an early return below leaves mIsRecording true
            // with mIsPreviewing false.
            mIsRecording = true;

            // 2. Set preview display and start preview
            Log.d("cameraManager", "2,3: Set preview display and start preview.");
            Camera.Parameters parameters = mCamera.getParameters();
            int bitsPerPixel = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat());
            Camera.Size size = parameters.getPreviewSize();
            int previewWidth = size.width;
            int previewHeight = size.height;
            // Example: a 640x480 NV21 preview at 12 bits per pixel gives 640*480*12/8 = 460800
            // bytes, the same as bufSize below.
            mFrameSize = previewWidth*previewHeight*bitsPerPixel/8;
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            Log.d("cameraManager","previewWidth:" + mPreviewWidth + "previewHeight:"+ mPreviewHeight);
            // The callback buffer assumes 12 bits per pixel, as NV21 uses. It is allocated again
            // when the preview size grows beyond its length.
            int bufSize = mPreviewHeight*mPreviewWidth*3/2;
            if(mPreviewBuffer == null || mPreviewBuffer.length < bufSize) {
                mPreviewBuffer = new byte[bufSize];
            }

            // unlock followed by reconnect takes the camera back for this process; a failed
            // reconnect returns before any display or callback is set.
            mCamera.unlock();
            try {
                mCamera.reconnect();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // The view is never added to a layout and serves only as a preview target;
            // setPreviewDisplay can later swap in another surface.
            SurfaceView surfaceView = new SurfaceView(mContext);
            mHolder = surfaceView.getHolder();

            try {
                mCamera.setPreviewDisplay(mHolder);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // One buffer is queued; with buffered callbacks the camera skips frames while no
            // buffer is queued, so onPreviewFrame must return each one.
            mCamera.addCallbackBuffer(mPreviewBuffer);
            mCamera.setPreviewCallbackWithBuffer(this);
            mCamera.startPreview();
            mIsPreviewing = true;
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera){
    }


    public int getCurrentPreviewFormat( ) {
        return mCamera.getParameters().getPreviewFormat();
    }

    //set one time callback buffer
    public void addCallbackBuffer(byte[] buffer) {
        if(mCamera != null) {
            mCamera.addCallbackBuffer(buffer);
        }
    }

    /**
     * Writes at most once: when IMG_test.jpg already exists in the app's DCIM directory, nothing
     * is written. data is always encoded as NV21 at JPEG quality 70, whatever format says.
     */
    public void saveToImage(byte[] data, int format, int width, int height) {
        String filePath = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM), "IMG_test.jpg").getPath();
        Log.d("cameraManager", "filePath: " + filePath);
        File tmpFile = new File(filePath);
        Log.d("cameraManager", "filePath: " + tmpFile.getPath());
        if(!tmpFile.exists()) {
            try {
                tmpFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(tmpFile)) {
                    YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
                    image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 70, fos);
                }
            } catch(IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }


    public void stopPreview() {
        if(mCamera != null){
            // Clearing the callback stops delivery to onPreviewFrame before the preview halts.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
        mIsPreviewing = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Log.d("cameraManager", "preview callback");
        if(data == null) {
            Log.d("cameraManager", "data is null");
            return;
        }

        // The lock and the loop only log the first byte; no frame data is stored or passed on.
        if (mIsRecording) {
            synchronized (mLocker) {
                Log.d("cameraManager", "mTotalFrames:" + mTotalFrames + ",framesCnt:" + 1);
                for (int i = 0; i < 1; ++i) {
                    Log.d("cameraManager", "first byte of data:" + data[0]);
                }
            }
        }
        // Queues the buffer again so the camera has somewhere to write the next frame.
        camera.addCallbackBuffer(data);
    }

    public void setHandle(long handle, TTMRecorder controller){
        Log.d("cameraManager", "camera sethandle");
        String handleText;
        handleText = String.format("%d", handle);
        Log.d("camera handle", handleText );
        mHandle = handle;
        // The Context is kept for startPreview and saveToImage.
        mContext = controller.getContext();
        return;
    }

    public boolean isPreviewing() {
        return mIsPreviewing;
    }

    public boolean isCameraReady() {
        return mCamera != null;
    }

    public int getPreviewHeight( ) {
        return mPreviewHeight;
    }

    public int getPreviewWidth( ) {
        return mPreviewWidth;
    }

    public int getImageFormat( ) {
        if(mImageFormat == ImageFormat.NV21) {
            return  mImageFormat;
        }
        return (-1);
    }

    public boolean isFlashSupported() {
        Camera.Parameters param = mCamera.getParameters();
        List<String> stringList = param.getSupportedFlashModes();
        if (stringList == null || stringList.size() == 0) {
            return false;
        } else {
            for (String s : stringList) {
                // Flash counts as supported when either the "on" or the "torch" mode is listed.
                if("on".equals(s) || "torch".equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        Log.d("cameraManager", "setPreviewDisplay SurfaceHolder");
        // Does nothing unless a preview is running.
        if(mIsPreviewing) {
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPreviewDisplay(SurfaceTexture holder) {
        if(mIsPreviewing) {
            Log.d("cameraManager", "setPreviewDisplay SurfaceTexture");
            try {
                mCamera.setPreviewTexture(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Uses mHolder from startPreview rather than the holder argument, so startPreview must
        // have run first. Stop errors are swallowed, so the restart is attempted regardless.
        if(mHolder.getSurface() == null) {
            return;
        }

        try {
            mCamera.stopPreview();
        } catch (Exception e) {
        }

        try {
            // Restarts with the unbuffered setPreviewCallback, so frames no longer depend on
            // queued buffers.
            mCamera.setPreviewCallback(this);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception ne) {
        }
        return;
    }

    public int getFrameSize() {
        return mFrameSize;
    }

    public int getDisplayRotation() {
        return mFixedDegrees;
    }

    public int adjustPreviewOrientation(int rotation) {
        // mFixedDegrees keeps the computed orientation returned here and by getDisplayRotation,
        // while the display itself is set to 180.
        mFixedDegrees = getCameraDisplayOrientation(rotation, mCurrentCamera);
        mCamera.setDisplayOrientation(180);
        Log.d("cameraManager", "fix orientation: " + 180);
        return mFixedDegrees;
    }

    public int getCameraRotation(){
        return mCameraRotate;
    }

    public List<Integer> getSupportedPreviewFormat( ) {
        return mCamera.getParameters().getSupportedPreviewFormats();
    }
}
