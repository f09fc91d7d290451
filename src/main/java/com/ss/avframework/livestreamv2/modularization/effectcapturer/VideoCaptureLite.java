/*
 * Supplies one VideoTrack with frames from one of several inputs: the front or back camera, GL
 * textures pushed in from outside, a still "radio" image redrawn on a timer, or a re-wrap of the
 * last camera OES texture. Public calls such as start, stop and switchVideoCapture post to the
 * work handler, which advances the Status state machine and has onSwitchVideoCapture pick a to*
 * routine. Camera control, GL work, sink changes and the timed radio loop run on the GL handler.
 * Each frame, whatever its source, passes through onProcessVideoFrame, which checks its device
 * code against the current mode, hands it to the crop-and-scale helper or to the base onFrame, and
 * then calls processReport. processReport, the mQueue of switch start times and the reporter
 * together measure first-frame latency after a start or switch, and report gaps between frames
 * longer than the allowed interval.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.util.Log;

import com.ss.avframework.buffer.GlTextureFrameBuffer;
import com.ss.avframework.buffer.TextureBufferImpl;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.capture.video.VideoCapturer;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.engine.VideoProcessor;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.livestreamv2.VideoFrameStatics;
import com.ss.avframework.livestreamv2.capture.CameraVideoCapturer;
import com.ss.avframework.livestreamv2.control.IVideoCapturerControl;
import com.ss.avframework.opengl.GlUtil;
import com.ss.avframework.opengl.RendererCommon;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.MiscUtils;
import com.ss.avframework.utils.ThreadUtils;
import com.ss.avframework.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCaptureLite extends VideoCapturer implements IEffectCapturer.IVideoCameraISP {
    /**
     * Set by toRadioMode from isCameraMode() before the mode is overwritten, so it is true only
     * when radio or last-frame mode was entered from a camera mode; onAutoRadioFrame then re-wraps
     * the last camera texture instead of the radio image.
     */
    public boolean mNeedCopyCameraFrame;
    /**
     * Frame gap threshold in microseconds, never below 66 ms; processReport compares consecutive
     * frame timestamps against it.
     */
    public final long mAllowMaxFrameIntervalUs;
    public int mAdaptedFps;
    public int mAdaptedHeight;
    public int mAdaptedWidth;
    public VideoFrameStatics mAdaptedRealFps;
    public VideoFrameStatics mCaptureRealFps;
    public CameraVideoCapturer mCameraVideoCapture;
    public final EffectCapturerBuilder mCfg;
    public Handler mGLHandler;
    public long mLastTimestampUs;
    /**
     * Matrix and size of the most recent texture camera frame, saved in onCameraFrame so
     * onWrapperLastCamFrame can wrap the same OES texture later; a zero size falls back to the
     * configured capture size.
     */
    public Matrix mLastCameraBufferMatrix;
    public int mLastCameraBufferHeight;
    public int mLastCameraBufferWidth;
    /**
     * Created lazily on the GL thread by onOpenCamera, handed to the camera, reused by last-frame
     * mode and deleted in release; a value below 1 means no texture exists yet.
     */
    public int mOesTexture;
    public final EffectCaptureReporter mReport;
    /**
     * Start times of pending starts and switches, one appended by each onSwitchVideoCapture and
     * removed oldest-first by onProcessFrameReport when frames begin arriving from a new device.
     */
    public ArrayList<ReportInfo> mQueue;
    public int mVideoCaptureDevice;
    /**
     * Device code of the last frame that reached processReport; -1 (after construction or onStop)
     * makes the next frame count as the first one.
     */
    public int mVideoStreamDeviceId;
    public VideoTrack mVideoTrack;
    public Handler mWorkHandler;
    /**
     * Radio image buffer and its backing framebuffer, both built lazily by onLoadTextureBuffer at
     * the configured capture size and freed in release.
     */
    public TextureBufferImpl mRadioBuffer;
    public Status mStatus;
    public TextureBufferImpl mLastCameraBuffer;
    public GlTextureFrameBuffer mRadioFrameBuffer;
    /**
     * Self-rescheduling GL runnable, created once by toRadioMode, that drives onAutoRadioFrame.
     */
    public Runnable mTriggerRadioFrame;
    /**
     * Device code of the previous frame, passed as the "from" device when a frame interval timeout
     * is reported.
     */
    public int mLastDeviceId = -1;
    /**
     * Non-null only when no MediaEngineFactory was given; when set, frames and format changes go
     * through it instead of the base VideoCapturer.
     */
    public VideoTrackSourceFromJava.VideoFrameCropAndScalier mVideoCropAndScale;
    public final String TAG = "VideoCaptureLite";

    /**
     * The work handler serializes state changes and the GL handler owns GL and camera work; the
     * Status wraps the observer so that every state change reaches it.
     */
    public VideoCaptureLite(Handler wHandler, Handler gHandler, EffectCapturerBuilder cfg, EffectCapturerObserver cs, MediaEngineFactory mediaEngineFactory, EffectCaptureReporter reporter) {
        this.mGLHandler = gHandler;
        this.mWorkHandler = wHandler;
        this.mVideoCaptureDevice = cfg.getVideoCaptureDevice();
        this.mCfg = cfg;
        this.mStatus = new Status(cs);
        // Example: a configured 50 ms gives 66, so the limit is 66,000 us; a configured 100 ms
        // gives 100,000 us.
        long max = cfg.getAllowMaxVideoFrameIntervalMs() < 66 ? 66 : cfg.getAllowMaxVideoFrameIntervalMs();
        this.mAllowMaxFrameIntervalUs = 1000 * max;
        this.mReport = reporter;
        this.mVideoStreamDeviceId = -1;
        this.mQueue = new ArrayList<>();
        // Falls back to 30 fps when the configuration gives zero or a negative rate; the radio
        // loop uses this as its tick period until adaptOutputFormat replaces it.
        this.mAdaptedFps = cfg.getCaptureFps() > 0 ? cfg.getCaptureFps() : 30;
        this.mCaptureRealFps = new VideoFrameStatics(1000);
        this.mAdaptedRealFps = new VideoFrameStatics(1000);
        // With a factory the track comes from the media engine; otherwise a Java-side track source
        // is built, and its crop-and-scale helper and the mAdaptedRealFps counter are kept for
        // later use.
        if (mediaEngineFactory != null) {
            VideoTrack wrappedTrack = mediaEngineFactory.createVideoTrack(this, MiscUtils.getUUID(TAG));
            this.mVideoTrack = wrappedTrack;
        } else {
            VideoTrackSourceFromJava vs = new VideoTrackSourceFromJava(this, MiscUtils.getUUID(TAG), this.mAdaptedRealFps);
            this.mVideoCropAndScale = vs.getCropAndScalier();
            this.mVideoTrack = vs;
        }
        if (this.mVideoTrack == null) {
            throw new AndroidRuntimeException("Create VideoTrack failed.");
        }
    }

    /**
     * Chooses the JSON getter from the runtime type of the default: a missing key yields the
     * default, a present key is read with getInt or getBoolean, and any JSONException those
     * getters throw propagates. Defaults of any type other than Integer or Boolean raise
     * UnsupportedOperationException.
     */
    public static <T> T getJsonValue(String key, JSONObject jo, T defaultValue) throws JSONException {
        if (defaultValue instanceof Integer) {
            return (T) (jo.has(key) ? Integer.valueOf(jo.getInt(key)) : defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return (T) (jo.has(key) ? Boolean.valueOf(jo.getBoolean(key)) : defaultValue);
        } else {
            throw new UnsupportedOperationException("BUG");
        }
    }

    private boolean isCameraMode() {
        return this.mVideoCaptureDevice == 2 || this.mVideoCaptureDevice == 1;
    }

    private boolean isExternMode() {
        return this.mVideoCaptureDevice == 4;
    }

    private boolean isLastCamFrameMode() {
        return this.mVideoCaptureDevice == 100;
    }

    /**
     * Covers both the plain radio image and last-camera-frame modes, so the timer loop and frame
     * validation accept either.
     */
    private boolean isRadioMode() {
        return this.mVideoCaptureDevice == 5 || isLastCamFrameMode();
    }

    /**
     * One tick of the radio loop, run on the GL handler. It stops rescheduling itself once the
     * mode is no longer a radio mode or the status is neither starting nor started, which is how
     * stop and mode switches end the loop.
     */
    private void onAutoRadioFrame() {
        if (isRadioMode() && (this.mStatus.isStarting() || this.mStatus.isStarted())) {
            final long start = System.currentTimeMillis();
            // Uses the last camera texture only when last-frame mode was entered from a camera
            // mode; otherwise it uses the radio image buffer.
            if (isLastCamFrameMode() && this.mNeedCopyCameraFrame) {
                onWrapperLastCamFrame();
                onProcessVideoFrame(this.mLastCameraBuffer, this.mLastCameraBuffer.getWidth(), this.mLastCameraBuffer.getHeight(), 0, getCurrentTimestampUs(), 100);
            } else {
                // With no image loaded yet, a null argument builds the buffer and clears it, so
                // blank frames are still produced.
                if (this.mRadioBuffer == null) {
                    onLoadTextureBuffer(null);
                }
                onProcessVideoFrame(this.mRadioBuffer, this.mRadioBuffer.getWidth(), this.mRadioBuffer.getHeight(), 0, getCurrentTimestampUs(), 5);
            }
            // Counts the tick as a captured frame, which feeds getInCaptureRealFps outside camera
            // mode.
            mCaptureRealFps.add();
            // Subtracts the time spent on this frame from the period. Example: at 30 fps, 1000 /
            // 30 = 33 ms, and a 5 ms frame gives a delay of 28 ms; a frame slower than the period
            // gives a negative delay, which makes the next tick run without waiting.
            long delay = 1000 / mAdaptedFps - (System.currentTimeMillis() - start);
            mGLHandler.postDelayed(mTriggerRadioFrame, delay);
        }
    }

    /**
     * Camera entry point. Texture frames also refresh the saved matrix and size used by last-frame
     * mode. The back or front flag is turned into device code 2 or 1 before the frame enters the
     * common path.
     */
    private int onCameraFrame(final VideoFrame.Buffer ts, final int width, final int height, final int rotation, final long timestampUs, boolean backCam) {
        if (ts instanceof TextureBufferImpl) {
            this.mLastCameraBufferMatrix = ((TextureBufferImpl) ts).getTransformMatrix();
            this.mLastCameraBufferWidth = width;
            this.mLastCameraBufferHeight = height;
        }
        int cameraType = backCam ? 2 : 1;
        return onProcessVideoFrame(ts, width, height, rotation, timestampUs, cameraType);
    }

    /**
     * Uploads the bitmap into the framebuffer's texture on the current GL context; null or
     * recycled bitmaps are skipped without a message.
     */
    private void onLoadBitmap(Bitmap bit, GlTextureFrameBuffer frame) {
        if (bit != null && !bit.isRecycled()) {
            GLES20.glBindTexture(3553, frame.getTextureId());
            GLUtils.texImage2D(3553, 0, bit, 0);
            GLES20.glBindTexture(3553, 0);
        }
    }

    /**
     * Accepts null (clear the radio image), a String file path that is decoded and flipped, or a
     * Bitmap used as given; any other type is logged as invalid. The radio framebuffer and its
     * wrapper are created first if needed, so a later call only changes the texture content.
     */
    private void onLoadTextureBuffer(Object ts) {
        final int width = this.mCfg.getCaptureWidth();
        final int height = this.mCfg.getCaptureHeight();
        if (this.mRadioFrameBuffer == null) {
            this.mRadioFrameBuffer = new GlTextureFrameBuffer(6408);
            this.mRadioFrameBuffer.setSize(width, height);
        }
        if (this.mRadioBuffer == null) {
            Matrix matrix = new Matrix();
            matrix.reset();
            // Identity transform; the toI420 callback returns null, so this buffer offers no I420
            // conversion.
            this.mRadioBuffer = new TextureBufferImpl(width, height, VideoFrame.TextureBuffer.Type.RGB, this.mRadioFrameBuffer.getTextureId(), matrix, new TextureBufferImpl.ToI420Interface() {
                @Override
                public VideoFrame.I420Buffer toI420(VideoFrame.TextureBuffer ts) {
                    return null;
                }
            }, null);
        }
        if (ts != null) {
            Bitmap bitmap;
            boolean needRecycle = false;
            if (ts instanceof String) {
                Bitmap temp = BitmapFactory.decodeFile((String) ts);
                if (temp != null) {
                    // flip vertically to match the GL texture orientation
                    Matrix matrix = new Matrix();
                    matrix.setScale(1.0f, -1.0f);
                    bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
                    // The decoded bitmap is freed once the flipped copy exists; needRecycle marks
                    // that copy as owned here, while a caller-supplied Bitmap is never recycled.
                    temp.recycle();
                    needRecycle = true;
                } else {
                    bitmap = null;
                }
            } else if (ts instanceof Bitmap) {
                bitmap = (Bitmap) ts;
            } else {
                bitmap = null;
            }
            // The image must exactly match the configured capture size. Example: with a 720x1280
            // config, a 1080x1920 image is logged and dropped, and the previous texture content
            // stays in place.
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                if (bitmap != null) {
                    AVLog.ioe(TAG, "Invalid bitmap {w=" + bitmap.getWidth() + ",h=" + bitmap.getHeight() + "} VS {w=" + width + ",h=" + height + "}");
                    if (needRecycle) {
                        bitmap.recycle();
                    }
                } else {
                    AVLog.ioe(TAG, "Invalid Radio image.");
                }
            } else {
                onLoadBitmap(bitmap, this.mRadioFrameBuffer);
                if (needRecycle) {
                    bitmap.recycle();
                }
            }
        } else {
            // A null argument clears the radio framebuffer to the current GL clear colour, giving
            // a blank frame.
            GLES20.glBindFramebuffer(36160, this.mRadioFrameBuffer.getFrameBufferId());
            GLES20.glClear(16384);
            GLES20.glFlush();
            GLES20.glBindFramebuffer(36160, 0);
        }
    }

    /**
     * Must run on the GL thread and throws otherwise. It tears down any running camera, creates
     * the OES texture once, turns the camera JSON config (null becomes "{}") into a Bundle, and
     * starts a new CameraWrapper at the configured size and fps.
     */
    private void onOpenCamera(boolean front) {
        if (Thread.currentThread() != this.mGLHandler.getLooper().getThread()) {
            throw new IllegalArgumentException("Wrong thread.");
        }
        if (this.mCameraVideoCapture != null) {
            this.mCameraVideoCapture.stop();
            this.mCameraVideoCapture.release();
            this.mCameraVideoCapture = null;
        }
        if (this.mOesTexture < 1) {
            this.mOesTexture = GlUtil.generateTexture(36197);
            if (this.mOesTexture < 1) {
                throw new IllegalArgumentException("Create oes texture failed.");
            }
        }
        String config = this.mCfg.getCameraBundle();
        String camreaConfig = config != null ? config : "{}";
        VideoCapturer.VideoCapturerObserver observer = new VideoCapturer.VideoCapturerObserver() {
            @Override
            public void onVideoCapturerStarted() {
            }

            @Override
            public void onVideoCapturerStoped() {
            }

            @Override
            public void onVideoCapturerError(int error, final Exception exp) {
                // Camera errors are moved onto the work handler so every Status transition happens
                // on that thread.
                VideoCaptureLite.this.mWorkHandler.post(new Runnable() {
                    public void run() {
                        mStatus.toError(error, exp);
                    }
                });
            }
        };
        Bundle bundle = toCameraBundle(camreaConfig);
        this.mCameraVideoCapture = new CameraWrapper(this.mGLHandler, front, observer, this.mCfg.getContext(), this.mOesTexture, bundle);
        this.mCameraVideoCapture.start(this.mCfg.getCaptureWidth(), this.mCfg.getCaptureHeight(), this.mCfg.getCaptureFps());
    }

    /**
     * Removes the oldest pending start time. Only when this is the first frame since start or stop
     * does it report the elapsed wall-clock ms. Example: a start at 10,000 ms and a first frame at
     * 10,450 ms report 450. Later device changes still remove an entry but report nothing.
     */
    private void onProcessFrameReport(boolean isFirst, int deviceId) {
        ReportInfo old = null;
        // The size is checked without the lock so the common empty case skips locking, then
        // checked again inside the lock before removing.
        if (this.mQueue.size() > 0) {
            synchronized (this.mQueue) {
                if (this.mQueue.isEmpty()) {
                    AVLog.ioe(this.TAG, "report frame event exception is First (" + isFirst + ")");
                    return;
                }
                old = this.mQueue.remove(0);
            }
        }
        if (isFirst && old != null && this.mReport != null) {
            long now = System.currentTimeMillis();
            long diff = now - old.mNowMs;
            AVLog.iod(this.TAG, "isFirstFrame " + isFirst + " info:" + old.toString() + " diffMs " + diff + " queue size " + this.mQueue.size());
            this.mReport.reportVideoFrameFirstElapseMs((int) diff, deviceId);
        }
    }

    // device: 1 front camera, 2 back camera, 4 external frame, 5 radio, 100 last camera frame
    private int onProcessVideoFrame(VideoFrame.Buffer ts, int width, int height, int rotation, long timestampUs, int device) {
        // Returns -1 while not starting or started, or when the frame's device code does not match
        // the current mode; otherwise it returns the content hint produced by the frame sink.
        boolean needScale;
        if (!this.mStatus.isStarted() && !this.mStatus.isStarting()) {
            return -1;
        }
        // Device codes 1, 2, 4 and 100 keep the flag true and 5 clears it; the result becomes
        // needScale, so only plain radio frames skip scaling in the crop helper.
        boolean isFront = true;
        boolean cameraFrame = device == 1 || device == 2;
        if (!cameraFrame && device != 4 && device != 100) {
            isFront = false;
        }
        needScale = isFront;
        if (cameraFrame) {
            if (!isCameraMode()) {
                AVLog.logToIODevice(Log.ERROR, TAG, "Invalid camera frame at non-camera mode", null);
                return -1;
            }
        } else if (device == 5) {
            if (!isRadioMode()) {
                AVLog.logToIODevice(Log.ERROR, TAG, "Invalid frame at non-radio mode", null);
                return -1;
            }
        } else if (device == 4) {
            if (!isExternMode()) {
                AVLog.logToIODevice(Log.ERROR, TAG, "Invalid frame at non-extern mode", null);
                return -1;
            }
        } else if (device != 100) {
            throw new AndroidRuntimeException("Invalid mode " + device);
        } else if (!isLastCamFrameMode()) {
            AVLog.logToIODevice(Log.ERROR, TAG, "Invalid frame at non-extern mode", null);
            return -1;
        }
        final int contentHint = this.mVideoCropAndScale != null ? this.mVideoCropAndScale.onFrame(ts, width, height, rotation, timestampUs, needScale) : onFrame(ts, width, height, rotation, timestampUs);
        // Reporting runs only for frames that were accepted and delivered.
        processReport(timestampUs, device);
        return contentHint;
    }

    /**
     * Applies the requested output format before entering the configured device, so the first
     * frames already use the adapted size.
     */
    private void onStart(int width, int height, int fps, long timestampUs) {
        adaptOutputFormat(width, height, fps, true);
        onSwitchVideoCapture(this.mVideoCaptureDevice, timestampUs);
    }

    private void onStop() {
        // Moves through stopped straight to idle, so a later start is accepted at once.
        this.mStatus.toStopped();
        this.mStatus.toIdle();
        // Clears the report state on the GL thread before returning, so a frame arriving after
        // restart counts as first and no old switch start time is paired with it.
        ThreadUtils.invokeAtFrontUninterruptibly(this.mGLHandler, new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    VideoCaptureLite.this.mVideoStreamDeviceId = -1;
                    VideoCaptureLite.this.mLastTimestampUs = 0;
                    VideoCaptureLite.this.mQueue.clear();
                }
            }
        });
        // Camera teardown is only posted; it runs after GL tasks that were already queued.
        this.mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCameraVideoCapture != null) {
                    if (mCameraVideoCapture != null) {
                        mCameraVideoCapture.stop();
                        mCameraVideoCapture.release();
                        mCameraVideoCapture = null;
                    }
                }
            }
        });
    }

    /**
     * Runs on the work handler. An existing error state is reported again and nothing switches;
     * the message asks for stop and then start. The start time is queued before dispatch so the
     * new device's first frame can be paired with it.
     */
    private void onSwitchVideoCapture(int device, long startTimestamp) {
        if (this.mStatus.isError()) {
            this.mStatus.toError(0, new Exception("VideoCapture error, please invoke stop and start after"));
            return;
        }
        synchronized (this.mQueue) {
            this.mQueue.add(new ReportInfo(startTimestamp));
        }
        switch (device) {
            case 1:
                toCamFront(device);
                break;
            case 2:
                toCamBack(device);
                break;
            case 3:
            default:
                this.mStatus.toError(-1, new Exception("Invalid video capture deivce " + device));
                break;
            case 4:
                toExtern(device);
                break;
            case 5:
                toRadioMode(device);
                break;
            case 100:
                toLastCamFrameMode(device);
                break;
        }
    }

    /**
     * Attaches the texture to a temporary framebuffer and reads it back as RGBA bytes. Example: a
     * 720x1280 texture needs 720 * 1280 * 4 = 3,686,400 bytes. With a null format it returns the
     * Bitmap; otherwise it returns the path of a compressed file. Failures go to the callback and
     * return null.
     */
    private Object onTextureConvert(Bitmap.CompressFormat format, final VideoFrame.TextureBuffer tx, final IEffectCapturer.ISnapshotCallback callback) {
        String path = null;
        int[] frameBuffers = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        if (frameBuffers[0] < 1) {
            callback.onError(-1, new Exception("glGenFramebuffers error(" + GLES20.glGetError() + ")"));
            return null;
        }
        GLES20.glBindFramebuffer(36160, frameBuffers[0]);
        GLES20.glFramebufferTexture2D(36160, 36064, tx.getType().getGlTarget(), tx.getTextureId(), 0);
        ByteBuffer buffer = ByteBuffer.allocateDirect(tx.getWidth() * tx.getHeight() * 4);
        GLES20.glReadPixels(0, 0, tx.getWidth(), tx.getHeight(), 6408, 5121, buffer);
        try {
            GlUtil.checkAnyGLES2Error("glReadPixels error.");
        } catch (Exception e4) {
            // The temporary framebuffer is unbound and deleted on both the error and success
            // paths.
            GLES20.glBindFramebuffer(36160, 0);
            GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
            callback.onError(-1, e4);
            return null;
        }
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
        Bitmap mSnapshot = Bitmap.createBitmap(tx.getWidth(), tx.getHeight(), Bitmap.Config.ARGB_8888);
        mSnapshot.copyPixelsFromBuffer(buffer);
        if (format != null) {
            FileOutputStream fos = null;
            try {
                String filePostFix = format == Bitmap.CompressFormat.JPEG ? "jpeg" : format == Bitmap.CompressFormat.WEBP ? "webp" : "png";
                // The file is named after the current microsecond timestamp in the app's private
                // files directory.
                String filePath = this.mCfg.getContext().getFilesDir() + "/" + getCurrentTimestampUs() + "." + filePostFix;
                File file = new File(filePath);
                // createNewFile returns false when a file of that name already exists, which is
                // treated as a failure.
                if (!file.createNewFile() || !file.canWrite()) {
                    callback.onError(-1, new Exception("Create file " + file.getAbsoluteFile() + "failed."));
                    return null;
                }
                fos = new FileOutputStream(file);
                // Quality 70; when compression fails, path stays null and null is returned after
                // the stream is closed.
                if (mSnapshot.compress(format, 70, fos)) {
                    path = filePath;
                } else {
                    callback.onError(-1, new Exception("Bitmap compress failed with file " + filePath));
                }
            } catch (Exception e3) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Throwable e5) {
                    }
                }
                callback.onError(-1, e3);
                return null;
            }
            try {
                fos.close();
            } catch (Throwable e2) {
            }
            return path;
        }
        return mSnapshot;
    }

    /**
     * Wraps the shared OES texture in a new buffer on every tick, using the last camera matrix and
     * size when known, and the identity matrix and configured size otherwise.
     */
    private void onWrapperLastCamFrame() {
        int w, h;
        Matrix mx;
        w = this.mLastCameraBufferWidth == 0 ? this.mCfg.getCaptureWidth() : this.mLastCameraBufferWidth;
        h = this.mLastCameraBufferHeight == 0 ? this.mCfg.getCaptureHeight() : this.mLastCameraBufferHeight;
        mx = this.mLastCameraBufferMatrix;
        if (mx == null) {
            mx = new Matrix();
            mx.reset();
        }
        this.mLastCameraBuffer = new TextureBufferImpl(w, h, VideoFrame.TextureBuffer.Type.OES, this.mOesTexture, mx, new TextureBufferImpl.ToI420Interface() {
            @Override
            public VideoFrame.I420Buffer toI420(VideoFrame.TextureBuffer ts) {
                return null;
            }
        }, null);
    }

    /**
     * Runs onOpenCamera at the front of the GL queue and reads the captured exception right after,
     * so it relies on the task having run before the call returns; the error is then rethrown on
     * the calling thread for the to* routine to turn into an error status.
     */
    private void openCamera(final boolean front) throws Exception {
        final Exception[] catcher = new Exception[1];
        ThreadUtils.invokeAtFrontUninterruptibly(this.mGLHandler, new Runnable() {
            @Override
            public void run() {
                try {
                    onOpenCamera(front);
                } catch (Exception e) {
                    catcher[0] = e;
                }
            }
        });
        if (catcher[0] != null) {
            throw catcher[0];
        }
    }

    /**
     * Frames whose timestamp is not later than the previous one return early and change no state.
     * Example: a previous frame at 1,000,000 us and a new one at 1,100,000 us give 100,000 us,
     * which is above a 66,000 us limit, so a 100 ms timeout is reported.
     */
    private void processReport(long timestampUs, int device) {
        if (this.mLastTimestampUs != 0) {
            if (timestampUs <= this.mLastTimestampUs) {
                return;
            }
            long diffUs = timestampUs - this.mLastTimestampUs;
            if (diffUs > this.mAllowMaxFrameIntervalUs) {
                int diffMs = (int) diffUs / 1000;
                if (this.mReport != null) {
                    this.mReport.reportFrameIntervalTimeout(diffMs, this.mLastDeviceId, device);
                }
            }
        }
        this.mLastTimestampUs = timestampUs;
        this.mLastDeviceId = device;
        // A change of source device triggers the first-frame report; a previous value below 0
        // marks this as the first frame since start.
        if (this.mVideoStreamDeviceId != device) {
            onProcessFrameReport(this.mVideoStreamDeviceId < 0, device);
            this.mVideoStreamDeviceId = device;
        }
    }

    /**
     * Decides on the GL thread whether the running camera can stay. Already on the back camera
     * means nothing changes; a front camera with fast switching enabled is flipped in place; in
     * every other case the camera is reopened.
     */
    private void toCamBack(int videoCaptureDevice) {
        // A one-element array so the GL runnable can hand its decision back to this method.
        final boolean[] olCreate = {true};
        if (this.mCameraVideoCapture != null) {
            ThreadUtils.invokeAtFrontUninterruptibly(this.mGLHandler, new Runnable() {
                public void run() {
                    if (mCameraVideoCapture != null) {
                        if (!mCameraVideoCapture.isBackCam()) {
                            if (mCfg.usingFastCameraSwitchMode()) {
                                mCameraVideoCapture.switchCamera();
                                olCreate[0] = false;
                            }
                        } else {
                            olCreate[0] = false;
                        }
                    }
                }
            });
        }
        try {
            if (olCreate[0]) {
                openCamera(false);
            } else {
                AVLog.logKibana(Log.ERROR, TAG, "Camera already open with ignore it, current Cam " + this.mVideoCaptureDevice + " VS  " + videoCaptureDevice, null);
            }
            // The mode is recorded and a starting status becomes started even when the existing
            // camera was kept.
            this.mVideoCaptureDevice = videoCaptureDevice;
            if (this.mStatus.isStarting()) {
                this.mStatus.toStarted();
            }
        } catch (Exception e) {
            this.mStatus.toError(0, e);
        }
    }

    /**
     * Mirrors toCamBack: a camera already on the front is kept, a back camera is flipped when fast
     * switching is enabled, and in every other case the front camera is opened.
     */
    private void toCamFront(int videoCaptureDevice) {
        final boolean[] olCreate = {true};
        if (this.mCameraVideoCapture != null) {
            ThreadUtils.invokeAtFrontUninterruptibly(this.mGLHandler, new Runnable() {
                public void run() {
                    if (mCameraVideoCapture != null) {
                        if (mCameraVideoCapture.isBackCam()) {
                            if (mCfg.usingFastCameraSwitchMode()) {
                                mCameraVideoCapture.switchCamera();
                                olCreate[0] = false;
                            }
                        } else {
                            olCreate[0] = false;
                        }
                    }
                }
            });
        }
        try {
            if (olCreate[0]) {
                openCamera(true);
            } else {
                AVLog.logKibana(Log.ERROR, TAG, "Camera already open with ignore it, current Cam " + this.mVideoCaptureDevice + " VS  " + videoCaptureDevice, null);
            }
            this.mVideoCaptureDevice = videoCaptureDevice;
            if (this.mStatus.isStarting()) {
                this.mStatus.toStarted();
            }
        } catch (Exception e) {
            this.mStatus.toError(0, e);
        }
    }

    /**
     * Copies the known keys into a Bundle, using the given default for each missing key. Example:
     * "{}" yields false or 0 for every key except enableWideFov, which defaults to true. A parse
     * or type error stops at the failing key and keeps the keys already copied, and the error is
     * logged.
     */
    private Bundle toCameraBundle(String ts) {
        Bundle ret = new Bundle();
        try {
            JSONObject jo = new JSONObject(ts);
            ret.putBoolean("useCamera2API", getJsonValue("useCamera2API", jo, Boolean.FALSE).booleanValue());
            ret.putBoolean("enableCameraStabilization", getJsonValue("enableCameraStabilization", jo, Boolean.FALSE).booleanValue());
            ret.putBoolean("enableWideFov", getJsonValue("enableWideFov", jo, true).booleanValue());
            ret.putInt("camera_open_retry_cnt", getJsonValue("camera_open_retry_cnt", jo, 0).intValue());
            ret.putInt("camera_retry_start_preview_cnt", getJsonValue("camera_retry_start_preview_cnt", jo, 0).intValue());
            ret.putInt("resetFpsRange", getJsonValue("resetFpsRange", jo, 0).intValue());
            ret.putInt("destFps", getJsonValue("destFps", jo, 0).intValue());
            ret.putBoolean("isForceCloseCamera", getJsonValue("isForceCloseCamera", jo, false).booleanValue());
            ret.putBoolean("enableFallback", getJsonValue("enableFallback", jo, false).booleanValue());
            ret.putInt("camera_log_level", getJsonValue("camera_log_level", jo, 0).intValue());
            ret.putInt("videoCaptureMinFps", getJsonValue("videoCaptureMinFps", jo, 0).intValue());
        } catch (Throwable e) {
            AVLog.logKibana(-1, this.TAG, "toCameraBundle error with {" + ts + "}", e);
        }
        AVLog.iod("VideoCaptureLite", "Convert CameraBundle " + ret.toString());
        return ret;
    }

    /**
     * Releases the camera on the GL thread and switches to external mode, in which frames arrive
     * only through pushVideoFrame.
     */
    private void toExtern(int videoCaptureDevice) {
        if (this.mCameraVideoCapture != null) {
            this.mGLHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCameraVideoCapture != null) {
                        mCameraVideoCapture.stop();
                        mCameraVideoCapture.release();
                        mCameraVideoCapture = null;
                    }
                }
            });
        }
        this.mVideoCaptureDevice = videoCaptureDevice;
        if (this.mStatus.isStarting()) {
            this.mStatus.toStarted();
        }
    }

    /**
     * From a radio mode it only sets the stream device to 100, so the next frame is not treated as
     * a device change. From external or camera mode it goes through toRadioMode, which records
     * whether a camera was active so the last camera texture can be reused.
     */
    private void toLastCamFrameMode(int videoCaptureDevice) {
        if (isRadioMode()) {
            this.mVideoStreamDeviceId = videoCaptureDevice;
            AVLog.iod(this.TAG, "Radio mode to lastCamMode.");
        } else if (isExternMode()) {
            toRadioMode(videoCaptureDevice);
            AVLog.iod(this.TAG, "External mode to lastCamMode.");
        } else if (isCameraMode()) {
            AVLog.iod(this.TAG, "Camera mode to lastCamMode.");
            toRadioMode(videoCaptureDevice);
        }
    }

    private void toRadioMode(int videoCaptureDevice) {
        if (this.mCameraVideoCapture != null) {
            this.mGLHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCameraVideoCapture != null) {
                        mCameraVideoCapture.stop();
                        mCameraVideoCapture.release();
                        mCameraVideoCapture = null;
                    }
                }
            });
        }
        // Must be read before mVideoCaptureDevice changes, because it has to reflect the mode
        // being left.
        this.mNeedCopyCameraFrame = isCameraMode();
        this.mVideoCaptureDevice = videoCaptureDevice;
        if (this.mStatus.isStarting()) {
            this.mStatus.toStarted();
        }
        if (this.mTriggerRadioFrame == null) {
            this.mTriggerRadioFrame = new Runnable() {
                @Override
                public void run() {
                    onAutoRadioFrame();
                }
            };
        }
        // Removing any pending tick before posting keeps a single chain of the radio loop running.
        this.mGLHandler.removeCallbacks(this.mTriggerRadioFrame);
        this.mGLHandler.post(this.mTriggerRadioFrame);
    }

    /**
     * Stores the adapted values read by getWidth, getHeight and getFps and used for the radio tick
     * period, then forwards them to the crop helper or to the base class.
     */
    @Override
    public void adaptOutputFormat(int width, int height, int fps, boolean internal) {
        this.mAdaptedWidth = width;
        this.mAdaptedHeight = height;
        this.mAdaptedFps = fps;
        if (this.mVideoCropAndScale != null) {
            this.mVideoCropAndScale.adaptedFormat(width, height, fps);
        } else {
            super.adaptOutputFormat(width, height, fps, internal);
        }
        AVLog.iod(this.TAG, String.format("Adapted size (%dx%d@%d VS %dx%d@%d", new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(fps),
                Integer.valueOf(this.mCfg.getCaptureWidth()), Integer.valueOf(this.mCfg.getCaptureHeight()), Integer.valueOf(this.mCfg.getCaptureFps())}));
    }

    /**
     * Null sinks and sinks already attached are ignored; the change happens on the GL thread, like
     * frame delivery.
     */
    public void addVideoSink(final VideoSink sink) {
        if (sink != null) {
            this.mGLHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mVideoTrack != null && !mVideoTrack.containVideoSink(sink)) {
                        mVideoTrack.addVideoSink(sink);
                    }
                }
            });
        }
    }

    @Override
    public void cancelAudioFocus() {
        // Throws on every call; the camera focus cancel is cancelAutoFocus.
        throw new AndroidRuntimeException("No Implement, please used 'cancelAutoFocus' method.");
    }

    @Override
    public void cancelAutoFocus() {
        if (this.mCameraVideoCapture != null) {
            this.mCameraVideoCapture.cancelAutoFocus();
        }
    }

    /**
     * On the GL thread it checks the status and the track, then attaches a sink that removes
     * itself after its first frame. That frame is converted by onTextureConvert and reported
     * through the callback with its rotated size, or as an error when it is not a texture.
     */
    public void createSnapshot(final Bitmap.CompressFormat format, final IEffectCapturer.ISnapshotCallback callback) {
        this.mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStatus.isStarted() && !mStatus.isStarting()) {
                    callback.onError(mStatus.status(), new Exception("Invalid status."));
                    return;
                }
                final VideoTrack track = mVideoTrack;
                if (track == null) {
                    callback.onError(mStatus.status(), new Exception("VideoTrack is null with using mediaEngine " + mCfg.isUsingMediaEngine()));
                    return;
                }
                track.addVideoSink(new VideoSink() {
                    @Override
                    public void onFrame(final VideoFrame videoFrame) {
                        final VideoSink sink = this;
                        // one-shot sink: detach after the first frame
                        mGLHandler.postAtFrontOfQueue(new Runnable() {
                            @Override
                            public void run() {
                                track.removeVideoSink(sink);
                            }
                        });
                        VideoFrame.Buffer ts = videoFrame.getBuffer();
                        if (ts instanceof VideoFrame.TextureBuffer) {
                            Object formatSnapshot = onTextureConvert(format, (VideoFrame.TextureBuffer) ts, callback);
                            // onTextureConvert has already sent an error to the callback when it
                            // returned null.
                            if (formatSnapshot != null) {
                                callback.onComplete(format, videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight(), formatSnapshot);
                                return;
                            }
                            return;
                        }
                        callback.onError(-1, new Exception("Invalid VideoFrame format."));
                    }

                    @Override
                    public void OnDiscardedFrame() {

                    }
                });
            }
        });
    }

    @Override
    public boolean currentSupportISPControl() {
        return this.mCameraVideoCapture != null;
    }

    /**
     * Returns 0 when there is no config, the JSON does not parse, or the key is missing.
     */
    public int getCameraRetryCounts() {
        String bundle = this.mCfg.getCameraBundle();
        if (bundle != null) {
            try {
                return new JSONObject(bundle).getInt("camera_open_retry_cnt");
            } catch (Throwable th) {
            }
        }
        return 0;
    }

    /**
     * Rounds to the nearest integer: 29.6 + 0.5 = 30.1 becomes 30.
     */
    public int getCaptureFps() {
        return (int) (getInCaptureRealFps() + 0.5f);
    }

    public int getCaptureHeight() {
        return this.mCfg.getCaptureHeight();
    }

    public int getCaptureWidth() {
        return this.mCfg.getCaptureWidth();
    }

    public long getCurrentTimestampUs() {
        return TimeUtils.nanoTime() / 1000;
    }

    @Override
    public IVideoCapturerControl.Range getExposureCompensationRange() {
        if (this.mCameraVideoCapture != null) {
            return this.mCameraVideoCapture.getExposureCompensationRange();
        }
        return null;
    }

    /**
     * With the media engine this is the requested adapted fps; otherwise it is the measured output
     * rate of the Java track source, rounded.
     */
    public int getFps() {
        if (this.mCfg.isUsingMediaEngine()) {
            return this.mAdaptedFps;
        }
        return (int) (this.mAdaptedRealFps.getRealRatePerSecond() + 0.5f);
    }

    public int getHeight() {
        return this.mAdaptedHeight;
    }

    /**
     * In camera mode it reports the camera's own measured rate, or 0 when no camera exists; in
     * other modes it reports the count of radio ticks and pushVideoFrame calls.
     */
    @Override
    public float getInCaptureRealFps() {
        if (isCameraMode()) {
            if (this.mCameraVideoCapture != null) {
                return this.mCameraVideoCapture.getInCaptureRealFps();
            }
            return 0.0f;
        }
        return this.mCaptureRealFps.getRealRatePerSecond();
    }

    @Override
    public JSONObject getRealCameraStatus() {
        if (this.mCameraVideoCapture != null) {
            return this.mCameraVideoCapture.getRealCameraStatus();
        }
        return null;
    }

    public int getStatus() {
        return this.mStatus.status();
    }

    public int getVideoCaptureDevice() {
        return this.mVideoCaptureDevice;
    }

    public int getWidth() {
        return this.mAdaptedWidth;
    }

    public int pushVideoFrame(int texture, boolean oesTexture, int width, int height, int rotate, float[] texteMatrix, long timestampNs) {
        return pushVideoFrame(texture, oesTexture, width, height, rotate, texteMatrix, timestampNs, null);
    }

    @Override
    public int queryZoomAbility(boolean front, boolean isContinuous) {
        if (this.mCameraVideoCapture != null) {
            return this.mCameraVideoCapture.queryZoomAbility(front, isContinuous);
        }
        return -1;
    }

    /**
     * Stops first, then frees the track, OES texture and radio buffers on the GL thread. Going
     * through the work handler first places this cleanup behind the stop work already queued
     * there, including the camera teardown that onStop posts to the GL handler.
     */
    @Override
    public void release() {
        AVLog.ioi(this.TAG, "release this " + this);
        stop();
        this.mWorkHandler.post(() -> mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoTrack != null) {
                    mVideoTrack.release();
                    mVideoTrack = null;
                }
                if (mOesTexture > 0) {
                    GLES20.glDeleteTextures(1, new int[]{mOesTexture}, 0);
                    mOesTexture = 0;
                }
                if (mRadioBuffer != null) {
                    mRadioBuffer.release();
                    mRadioBuffer = null;
                }
                if (mRadioFrameBuffer != null) {
                    mRadioFrameBuffer.release();
                    mRadioFrameBuffer = null;
                }
            }
        }));
        // The release status is set on the work handler, which makes later stop calls return at
        // once.
        this.mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                mStatus.toRelease();
            }
        });
    }

    /**
     * Null sinks and sinks that are not attached are ignored.
     */
    public void removeVideoSink(final VideoSink sink) {
        if (sink != null) {
            this.mGLHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mVideoTrack != null && mVideoTrack.containVideoSink(sink)) {
                        mVideoTrack.removeVideoSink(sink);
                    }
                }
            });
        }
    }

    @Override
    public int setExposureCompensation(float factor) {
        if (this.mCameraVideoCapture != null) {
            return this.mCameraVideoCapture.setExposureCompensation(factor);
        }
        return -1;
    }

    @Override
    public int setFocusAreas(int x, int y, int width, int height) {
        if (this.mCameraVideoCapture != null) {
            return this.mCameraVideoCapture.setFocusAreas(x, y, width, height);
        }
        return -1;
    }

    /**
     * Applied on the GL thread; after release the track is null and the processor is dropped.
     */
    public void setVideoProcessor(final VideoProcessor processor) {
        this.mGLHandler.post(() -> {
            if (mVideoTrack != null) {
                mVideoTrack.setVideoProcessor(processor);
            }
        });
    }

    @Override
    public void start(final int width, final int height, final int fps) {
        // Taken on the caller's thread, so the first-frame latency includes the time spent waiting
        // in the work queue.
        final long startTimestamp = System.currentTimeMillis();
        this.mWorkHandler.post(() -> {
            // Only an idle capturer starts; repeated starts while starting or started are ignored.
            if (mStatus.isIdle()) {
                mStatus.toStarting();
                onStart(width, height, fps, startTimestamp);
            }
        });
    }

    @Override
    public int startZoom(boolean front, float ratio) {
        if (this.mCameraVideoCapture != null) {
            return this.mCameraVideoCapture.startZoom(front, ratio);
        }
        return -1;
    }

    /**
     * Returns 0 on every call; the state machine value is available through getStatus.
     */
    @Override
    public int status() {
        return 0;
    }

    /**
     * Reposts itself onto the work thread when called from elsewhere. It does nothing after
     * release or while already stopping or stopped.
     */
    @Override
    public void stop() {
        if (this.mWorkHandler.getLooper().getThread() == Thread.currentThread()) {
            if (this.mStatus.isRelease()) {
                return;
            }
            if (!this.mStatus.isStopped() && !this.mStatus.isStopping()) {
                this.mStatus.toStopping();
                onStop();
            }
            return;
        }
        this.mWorkHandler.post(() -> stop());
    }

    public void switchVideoCapture(int videoCaptureDevice) {
        final long startTimestamp = System.currentTimeMillis();
        this.mWorkHandler.post(() -> {
            int lastCaptureDevice = this.mVideoCaptureDevice;
            // Asking for the current device does no switch, but the elapsed time is still
            // reported.
            if (lastCaptureDevice != videoCaptureDevice) {
                onSwitchVideoCapture(videoCaptureDevice, startTimestamp);
            }
            if (this.mReport != null) {
                // Example: a request made at 5,000 ms that finishes on the work thread at 5,120 ms
                // reports 120 ms, queue wait included.
                int diff = (int) (System.currentTimeMillis() - startTimestamp);
                this.mReport.reportSwitchCaptureElapse(diff, lastCaptureDevice, videoCaptureDevice);
            }
        });
    }

    @Override
    public int toggleFlashLight(boolean enable) {
        if (this.mCameraVideoCapture != null) {
            return this.mCameraVideoCapture.toggleFlashLight(enable);
        }
        return -1;
    }

    public void updateImageOnRadio(final Object ts) {
        this.mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                onLoadTextureBuffer(ts);
            }
        });
    }

    /**
     * Every call counts toward the capture fps, including frames that are rejected. A frame is
     * used only in external mode, while starting or started, and at exactly the configured size.
     * It is wrapped and processed synchronously at the front of the GL queue, so the texture must
     * stay valid only until this returns. The frame gets the current time as its timestamp and
     * rotation 0, and the return value is -1 on every path.
     */
    public int pushVideoFrame(int texture, boolean oesTexture, int width, int height, int rotate, float[] texMatrix, final long timestampNs, Bundle bundle) {
        this.mCaptureRealFps.add();
        if (isExternMode() && (this.mStatus.isStarting() || this.mStatus.isStarted()) && width == this.mCfg.getCaptureWidth() && height == this.mCfg.getCaptureHeight()) {
            final int textureId = texture;
            final boolean isOes = oesTexture;
            final int frameWidth = width;
            final int frameHeight = height;
            final float[] matrixValues = texMatrix;
            ThreadUtils.invokeAtFrontUninterruptibly(this.mGLHandler, new Runnable() {
                @Override
                public void run() {
                    Matrix matrix = null;
                    VideoFrame.TextureBuffer.Type type = isOes ? VideoFrame.TextureBuffer.Type.OES : VideoFrame.TextureBuffer.Type.RGB;
                    if (matrixValues != null) {
                        matrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(matrixValues);
                    }
                    onProcessVideoFrame(new TextureBufferImpl(frameWidth, frameHeight, type, textureId, matrix, new TextureBufferImpl.ToI420Interface() {
                        @Override
                        public VideoFrame.I420Buffer toI420(VideoFrame.TextureBuffer ts) {
                            // Pushed textures offer no I420 conversion; a request for one throws.
                            throw new AndroidRuntimeException("BUG");
                        }
                    }, null), frameWidth, frameHeight, 0, getCurrentTimestampUs(), 4);
                }
            });
        }
        return -1;
    }

    /**
     * Without fast camera switching, the new size and fps are written into the config before the
     * switch, so a reopened camera starts with them.
     */
    public void switchVideoCapture(int videoCaptureDevice, int width, int height, int fps) {
        if (this.mCfg != null) {
            if (!this.mCfg.usingFastCameraSwitchMode()) {
                this.mCfg.setCaptureWidth(width);
                this.mCfg.setCaptureHeight(height);
                this.mCfg.setCaptureFps(fps);
            }
        }
        switchVideoCapture(videoCaptureDevice);
    }

    public int pushVideoFrame(ByteBuffer buffer, int width, int height, int rotate, long timestampNs) {
        // Raw byte buffers are not accepted; every call throws.
        throw new AndroidRuntimeException("No implement.");
    }

    public IEffectCapturer.IVideoCameraISP getVideoCameraISP() {
        return this;
    }

    /**
     * Holds the wall-clock start time of a start or switch request until the matching first frame
     * arrives.
     */
    public class ReportInfo {
        public long mNowMs;

        /**
         * Callers pass a System.currentTimeMillis value, so mNowMs is in milliseconds.
         */
        public ReportInfo(long timestampUs) {
            this.mNowMs = timestampUs;
            AVLog.iod("VideoCaptureLite", "Add " + toString());
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ReportInfo{");
            sb.append("mNowMs=");
            sb.append(this.mNowMs);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Camera capturer whose frames are sent into onCameraFrame, with the camera timestamp replaced
     * by the current monotonic time in microseconds so that all sources share one clock.
     */
    public class CameraWrapper extends CameraVideoCapturer {
        public CameraWrapper(Handler handler, boolean isFront, VideoCapturer.VideoCapturerObserver observer, Context context, int oesTexture, Bundle bundle) {
            super(handler, isFront, observer, context, oesTexture, bundle);
        }

        @Override
        public int onFrame(VideoFrame.Buffer ts, int width, int height, int rotation, long timestampUs) {
            return VideoCaptureLite.this.onCameraFrame(ts, width, height, rotation, VideoCaptureLite.this.getCurrentTimestampUs(), isBackCam());
        }

        @Override
        public void reportFirstFrame(CameraVideoCapturer capture, long elapse, boolean isBackCam) {
            super.reportFirstFrame(capture, elapse, isBackCam);
            EffectCaptureReporter reporter = VideoCaptureLite.this.mReport;
            if (reporter != null) {
                reporter.reportCameraFirstVideoFrame(elapse, isBackCam ? 1 : 2);
            }
        }
    }
}
