/*
 * Wraps a local video preview. The constructor starts a pooled work thread and a GL capture
 * thread, then builds a capture helper and an effect helper bound to their handlers.
 * startVideoCapture, pause, resume, stopVideoCapture and release post their work to the work
 * thread, so those tasks run in call order there. The video track is made from the capture source
 * with the effect filter manager as processor and the current render view as sink. setDisplay
 * builds a render view from a View and flag bits and swaps it in as the track's sink. Frames come
 * in through pushVideoFrame or through the inner class, which forwards textures from a shared
 * camera surface.
 */
package com.ss.avframework.livestreamv2.preview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ss.avframework.buffer.SurfaceTextureHelper;
import com.ss.avframework.buffer.SurfaceTextureSharedHandler;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.livestreamv2.CanvasRenderView;
import com.ss.avframework.livestreamv2.RenderView;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.livestreamv2.filter.FilterManager;
import com.ss.avframework.opengl.GLThread;
import com.ss.avframework.transport.ContextUtils;
import com.ss.avframework.transport.JNIUtils;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.SafeHandlerThread;
import com.ss.avframework.utils.SafeHandlerThreadPoolExecutor;

import live.util2.LiveUtils;

import java.nio.ByteBuffer;

/**
 *  本地预览封装
 */
public class LivePreview implements View.OnTouchListener {
    public static final String TAG = "LivePreview";

    /**
     * Flag values are bit masks that setDisplay tests with a bitwise AND, so callers OR them
     * together; this bit takes priority over VIEW_FLAG_RENDER_BY_CANVAS.
     */
    public static long VIEW_FLAG_WITHOUT_CALLBACK = 1;

    /**
     * Picks the canvas renderer only when the bit for no callback is clear and the view is a
     * SurfaceView; otherwise a plain RenderView is used.
     */
    public static long VIEW_FLAG_RENDER_BY_CANVAS = 16;
    public static long VIEW_FLAG_RENDER_WITH_FIT_MODE = 2;
    public static long VIEW_FLAG_RENDER_X_MIRROR = 4;
    public static long VIEW_FLAG_RENDER_Y_MIRROR = 8;

    public EffectHelper mEffectHelper;
    public Context mContext;
    public String mEffectPath;
    public AssetManager mAssetMgr;
    public Object mResourceFinder;
    public Handler mWorkThreadHandler;
    public SafeHandlerThread mWorkThread;
    public MediaEngineFactory mediaEngineFactory;
    /**
     * Stays null until the first startVideoCapture task runs on the work thread, and is set back
     * to null by the release task.
     */
    public VideoTrack mVideoTrack = null;
    public RenderView mRenderView;
    public SurfaceHolder mSurfaceHolder;
    public VideoCaptureHelper mVideoCaptureHelper;
    public GLThread mVideoCaptureThread;
    public Handler mVideoCaptureHandler;
    /**
     * The constructor overwrites these defaults. The setters below change only these fields, so
     * helpers built in the constructor keep the sizes and rate passed there.
     */
    public int mVideoCaptureWidth = 720;
    public int mVideoCaptureHeight = 1280;
    public int mVideoCaptureFPS = 30;

    public LivePreview(final int captureWidth,
                       final int captureHeight,
                       final int captureFps,
                       Context context,
                       String effectPath,
                       AssetManager assetMgr,
                       Object resourceFinder
    ) {
        mVideoCaptureWidth = captureWidth;
        mVideoCaptureHeight = captureHeight;
        mVideoCaptureFPS = captureFps;

        mEffectPath = effectPath;
        mAssetMgr = assetMgr;
        mResourceFinder = resourceFinder;

        if (mediaEngineFactory == null) {
            mediaEngineFactory = MediaEngineFactory.create();
        }
        mContext = context;

        // context must be non-null, since getApplicationContext is called on it before anything
        // else.
        ContextUtils.initApplicationContext(context.getApplicationContext());
        JNIUtils.setClassLoader(mContext.getClassLoader());

        // Both threads are borrowed from a pool and must be handed back with unlockThread, which
        // release does at its end.
        mWorkThread = SafeHandlerThreadPoolExecutor.lockThread("LivePreviewWorkThread");
        mWorkThread.start();
        mWorkThreadHandler = mWorkThread.getHandler();

        mVideoCaptureThread = SafeHandlerThreadPoolExecutor.lockGLThread("LivePreviewVideoCaptureThread");
        mVideoCaptureThread.start();
        mVideoCaptureHandler = mVideoCaptureThread.getHandler();

        // The threads are started first because both helpers are given the handlers taken from
        // them.
        initVideoCapture(mVideoCaptureWidth, mVideoCaptureHeight, mVideoCaptureFPS);
        initEffectHelper();
    }

    private void creatVideoTrack() {
        // The track is created only once; later calls do nothing. The filter manager and the
        // render view are first attached here; later setDisplay calls swap the render view sink.
        // If there is no filter manager, the track exists but nothing is attached.
        if (mVideoTrack == null) {
            if (mVideoCaptureHelper != null) {
                // If the capture helper is null, the track stays null and the next call tries
                // again.
                mVideoTrack = mediaEngineFactory.createVideoTrack(mVideoCaptureHelper.getVideoCapture());
            }

            if (mVideoTrack != null && mEffectHelper != null && mEffectHelper.getVideoFilterMgr() != null) {
                mVideoTrack.setVideoProcessor(mEffectHelper.getVideoFilterMgr());
                mVideoTrack.addVideoSink(mRenderView);
            }
        }
    }

    /**
     * dump thread stack
     */
    public static void dumpJavaThreadStackIfNeed(Thread lockedThread, String logTag) {
        if (lockedThread != null) {
            String traceTitle = LiveUtils.createBuilder("{status:")
                    .append(lockedThread.getState())
                    .append(",id:").append(lockedThread.getId())
                    .append(",name:")
                    .append(lockedThread.getName())
                    .append("}")
                    .toString();

            final String ioTag = logTag + ".ANR";
            AVLog.iow(ioTag, traceTitle);
            AVLog.w(ioTag, traceTitle);

            // Any Throwable from reading the stack is swallowed, so this diagnostic never throws
            // into its caller.
            try {
                StackTraceElement[] stackFrames = null;
                stackFrames = lockedThread.getStackTrace();

                if (stackFrames != null) {
                    StringBuilder title = new StringBuilder();
                    for (StackTraceElement frame : stackFrames) {
                        // One builder is reused, and it is cleared before each frame line is
                        // built.
                        title.setLength(0);

                        title.append("    at ").append(frame.getClassName()).append(".").append(frame.getMethodName()).
                                append("(").append(frame.getFileName()).append(" :").append(frame.getLineNumber()).append(")");
                        AVLog.iow(ioTag, title.toString());
                        AVLog.w(ioTag, title.toString());
                    }
                }
            } catch (Throwable t) {
                // NO ops
            }

        }
    }

    private void initEffectHelper() {
        mEffectHelper = new EffectHelper(mWorkThreadHandler, mVideoCaptureHandler, mContext, mEffectPath, mAssetMgr, mResourceFinder);
        // audio 参数: channels = 2, sampleRate = 44100
        mEffectHelper.init(mVideoCaptureWidth, mVideoCaptureHeight, 2, 44100);
    }

    private void initVideoCapture(int captureWidth, int captureHeight, int captureFps) {
        mVideoCaptureHelper = new VideoCaptureHelper(mVideoCaptureHandler, mContext);
        mVideoCaptureHelper.init(captureWidth, captureHeight, captureFps);
    }

    /**
     * The view is removed from the track's sinks before release is called on it. Does nothing when
     * no render view is set.
     */
    private void releaseSurface() {
        if (mRenderView != null) {
            mSurfaceHolder = null;
            if (mVideoTrack != null) {
                mVideoTrack.removeVideoSink(mRenderView);
            }
            mRenderView.release();
            mRenderView = null;
        }
    }

    /**
     * 控制推送数据时机
     */
    public class ControlIPushFrameAfterCapture implements LiveCore.IPushFrameAfterCapture {
        public boolean mStartPushFrameThroughLivePreview;
        public SurfaceTextureHelper mSurfaceTextureHelper;
        public int cameraCaptureWidth;
        public int cameraCaptureHeight;
        public Surface mSurface;
        public SurfaceTextureSharedHandler.SurfaceInternal mSurfaceShared;
        public SurfaceTexture texture;
        public SurfaceTextureHelper.OnTextureFrameAvailableListener mListener;

        public ControlIPushFrameAfterCapture(int captureWidth, int captureHeight) {
            cameraCaptureWidth = captureWidth;
            cameraCaptureHeight = captureHeight;
        }

        @Override
        public void release() {
            if (mSurface != null) {
                mSurface.release();
                AVLog.iod(TAG, "mSurface is released");
            }

            if (texture != null) {
                texture.release();
                AVLog.iod(TAG, "texture is released");
            }

            mSurfaceTextureHelper = null;
        }

        @Override
        public void start(Surface surface) {
            // Only the shared-surface subclass can supply the texture helper and frame listener;
            // any other Surface throws.
            if (!(surface instanceof SurfaceTextureSharedHandler.SurfaceInternal)) {
                throw new AndroidRuntimeException("BUG surface " + surface);
            }

            // A surface left over from a start with no stop is logged and replaced, not released.
            if (mSurfaceShared != null) {
                AVLog.logToIODevice(Log.ERROR, TAG, "Bug memory leak!, Surface not release.", null);
                mSurfaceShared = null;
            }

            mSurfaceShared = (SurfaceTextureSharedHandler.SurfaceInternal)surface;
            mSurfaceTextureHelper = mSurfaceShared.getSurfaceTextureHelper();
            mSurfaceShared.setListener(new SurfaceTextureHelper.OnTextureFrameAvailableListener() {
                @Override
                public void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs) {
                    // The field is read once into a local, so a stop on another thread cannot null
                    // it between the check and the calls that use it.
                    final SurfaceTextureSharedHandler.SurfaceInternal cameraSurfaceTexture = mSurfaceShared;
                    if (cameraSurfaceTexture != null) {
                        VideoCaptureHelper helper = mVideoCaptureHelper;
                        if (helper != null) {
                            // The timestamp goes from nanoseconds to microseconds by dividing by
                            // 1000, e.g. 33,000,000 ns becomes 33,000. Width and height come from
                            // the shared surface, not from the sizes passed to the constructor.
                            helper.pushVideoFrame(oesTextureId, true, cameraSurfaceTexture.getWidth(), cameraSurfaceTexture.getHeight(),
                                    0, transformMatrix, timestampNs / 1000, null);
                        }
                    }
                }
            });

            mStartPushFrameThroughLivePreview = true;
            AVLog.iod(TAG, " mStartPushFrameThroughLivePreview is set to true");
        }

        @Override
        public void stop() {
            mStartPushFrameThroughLivePreview = false;
            mSurfaceShared = null;
            AVLog.iod(TAG, " mStartPushFrameThroughLivePreview is set to false");
        }

        @Override
        public void toAddSurfaceViewCallback() {
            // Only a CanvasRenderView reacts; for other render views, or when none is set, this
            // only logs.
            AVLog.iod(TAG, "toAddSurfaceViewCallback()");
            RenderView renderView = getRenderView();
            if (renderView != null && renderView instanceof CanvasRenderView) {
                ((CanvasRenderView)renderView).addViewCallback();
            }
        }

        @Override
        public void toRemoveSurfaceViewCallback() {
            AVLog.iod(TAG, "toRemoveSurfaceViewCallback()");
            RenderView renderView = getRenderView();
            if (renderView != null && renderView instanceof CanvasRenderView) {
                ((CanvasRenderView)renderView).removeViewCallback();
            }
        }
    }

    /**
     * The sizes are stored in the new object and logged; each call returns a new instance.
     */
    public LiveCore.IPushFrameAfterCapture createControlPushFrameAfterCapture(int cameraCaptureWidth, int cameraCaptureHeight) {
        ControlIPushFrameAfterCapture controlIPushFrameAfterCapture = new ControlIPushFrameAfterCapture(cameraCaptureWidth, cameraCaptureHeight);
        AVLog.iod(TAG,"createControlPushFrameAfterCapture, width: " + cameraCaptureWidth + " height: " + cameraCaptureHeight);
        return controlIPushFrameAfterCapture;
    }

    public EffectHelper getEffectHelper() {
        return mEffectHelper;
    }

    public RenderView getRenderView() {
        return mRenderView;
    }

    public int getVideoCaptureFPS() {
        return mVideoCaptureFPS;
    }

    /**
     * Returns null once the release task has cleared the capture helper, even though the handler
     * field itself is still set.
     */
    public Handler getVideoCaptureHandler() {
        if (mVideoCaptureHelper != null) {
            return mVideoCaptureHandler;
        }

        return null;
    }

    public int getVideoCaptureHeight() {
        return mVideoCaptureHeight;
    }

    public VideoCaptureHelper getVideoCaptureHelper() {
        return mVideoCaptureHelper;
    }

    public int getVideoCaptureWidth() {
        return mVideoCaptureWidth;
    }

    /**
     * Returns null once release has cleared the effect helper.
     */
    public FilterManager getVideoFilterMgr() {
        if (mEffectHelper != null) {
            return mEffectHelper.getVideoFilterMgr();
        }

        return null;
    }

    public Handler getWorkThreadHandler() {
        return mWorkThreadHandler;
    }

    /**
     * Posted so it runs in order with the start, stop and release tasks on the work thread.
     */
    public void pause() {
        AVLog.iod(TAG, "pause");
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoCaptureHelper != null) {
                    mVideoCaptureHelper.pause();
                }

                if (mEffectHelper != null) {
                    mEffectHelper.getVideoFilterMgr().pauseEffect();
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, not posted, and does nothing after the release task has cleared
     * the helper.
     */
    public void pushVideoFrame(ByteBuffer byteBuffer, int format, int width, int height, long timestamp) {
        if (mVideoCaptureHelper != null) {
            mVideoCaptureHelper.pushVideoFrame(byteBuffer, format, width, height, timestamp);
        }
    }

    /**
     * Teardown runs on the work thread in a fixed order. The track's processor is cleared before
     * the track is released, and the effect and capture helpers are released after it. Each field
     * is nulled so later posted tasks skip it.
     */
    public void release() {

        AVLog.iod(TAG, "release");
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoTrack != null) {
                    mVideoTrack.setVideoProcessor(null);
                    mVideoTrack.release();
                    mVideoTrack = null;
                }

                if (mEffectHelper != null) {
                    mEffectHelper.release();
                    mEffectHelper = null;
                }

                if (mVideoCaptureHelper != null) {
                    mVideoCaptureHelper.release();
                    mVideoCaptureHelper = null;
                }
            }
        });

        // A second posted task acts as a fence: the handler runs tasks in order, so reaching it
        // means the teardown task has finished.
        final Object quitFence = new Object();
        // A one-element array lets the anonymous runnable write the flag. It starts true and only
        // the fence task sets it false.
        final boolean[] timeout = new boolean[] { true };

        // The lock is taken before posting, so the fence task blocks on quitFence until wait
        // releases it. Without this, notifyAll could fire before the wait starts and the wait
        // would always run to its full limit.
        synchronized (quitFence) {
            mWorkThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (quitFence) {
                        timeout[0] = false;
                        quitFence.notifyAll();
                    }
                }
            });

            try {
                // Waits at most 500 ms. The flag, not the return from wait, tells whether the
                // fence ran.
                quitFence.wait(500);

                // Still true means the work thread did not reach the fence in time, so its stack
                // is logged.
                if (timeout[0]) {
                    Looper workThreadLooper = mWorkThreadHandler.getLooper();
                    if (workThreadLooper != null) {
                        Thread workThread = workThreadLooper.getThread();
                        if (workThread != null) {
                            LivePreview.dumpJavaThreadStackIfNeed(workThread, TAG);
                        }
                    }
                }

            } catch (InterruptedException e) {

            }
        }

        // The threads go back to the pool even after a timeout or an interrupt; an interrupt only
        // skips the timeout check.
        SafeHandlerThreadPoolExecutor.unlockThread(mWorkThread);
        SafeHandlerThreadPoolExecutor.unlockThread(mVideoCaptureThread);
    }

    /**
     * Like pause, this is posted and runs in order on the work thread.
     */
    public void resume() {
        AVLog.iod(TAG, "resume");
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoCaptureHelper != null) {
                    mVideoCaptureHelper.resume();
                }

                if (mEffectHelper != null) {
                    mEffectHelper.getVideoFilterMgr().resumeEffect();
                }
            }
        });
    }

    /**
     * A null view releases the current render view. Otherwise the flags pick the renderer type,
     * fit mode and mirroring. Example: flags 6 (2|4) gives a plain RenderView with fit mode on, X
     * mirroring on and Y mirroring off.
     */
    public void setDisplay(View view, long flags) {

        AVLog.iod(TAG, "setDisplay, view: " + view + " flags: " + flags);

        if (view == null) {
            releaseSurface();
            return;
        }

        RenderView renderView = null;
        if ((VIEW_FLAG_WITHOUT_CALLBACK & flags) != 0) {
            renderView = new RenderView.SurfaceViewWithoutCallback(view);
        } else {
            if ((VIEW_FLAG_RENDER_BY_CANVAS & flags) != 0 && view instanceof SurfaceView) {
                renderView = new CanvasRenderView((SurfaceView)view);
            } else {
                renderView = new RenderView(view);
            }
        }

        // Fit mode and both mirror axes are always set explicitly, so each call fully replaces the
        // previous settings rather than adding to them.
        if ((VIEW_FLAG_RENDER_WITH_FIT_MODE & flags) != 0) {
            renderView.setFitMode(true);
        } else {
            renderView.setFitMode(false);
        }

        if ((VIEW_FLAG_RENDER_X_MIRROR & flags) != 0) {
            // The second argument selects the axis, true for X and false for Y, as the two blocks
            // below show.
            renderView.setMirror(true, true);
        } else {
            renderView.setMirror(false, true);
        }

        if ((VIEW_FLAG_RENDER_Y_MIRROR & flags) != 0) {
            renderView.setMirror(true, false);
        } else {
            renderView.setMirror(false, false);
        }

        // For a view that is not a SurfaceView, the holder is left as it was.
        if (view instanceof SurfaceView) {
            mSurfaceHolder = ((SurfaceView)view).getHolder();
        }

        // The old render view is detached and released only after the new one is fully configured.
        if (mRenderView != null) {
            if (mVideoTrack != null) {
                mVideoTrack.removeVideoSink(mRenderView);
            }
            mRenderView.release();
        }
        mRenderView = renderView;
        // If the track does not exist yet, creatVideoTrack attaches this render view when it runs.
        if (mVideoTrack != null) {
            mVideoTrack.addVideoSink(mRenderView);
        }
        // onTouch returns false, so registering this listener leaves event handling to the view.
        view.setOnTouchListener(this);
    }

    /**
     * These setters do not reconfigure the capture or effect helpers.
     */
    public void setVideoCaptureFPS(int captureFPS) {
        mVideoCaptureFPS = captureFPS;
    }

    public void setVideoCaptureHeight(int captureHeight) {
        mVideoCaptureHeight = captureHeight;
    }

    public void setVideoCaptureWidth(int captureWidth) {
        mVideoCaptureWidth = captureWidth;
    }

    /**
     * Returns the effect helper's result, or -1 once the helper has been released.
     */
    public int startAudioPlayer() {
        if (mEffectHelper != null) {
            return mEffectHelper.startAudioPlayer();
        } else {
            AVLog.ioe(TAG, "mEffectHelper is null, can't start Audio Player!");
        }

        return -1;
    }

    /**
     * The first call creates the track on the work thread before starting capture, so the track
     * exists before frames flow.
     */
    public void startVideoCapture() {
        AVLog.iod(TAG, "startVideoCapture");
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                creatVideoTrack();
                if (mVideoCaptureHelper != null) {
                    mVideoCaptureHelper.start();
                }
            }
        });
    }

    /**
     * Returns -1 once the effect helper has been released.
     */
    public int stopAudioPlayer() {
        if (mEffectHelper != null) {
            return mEffectHelper.stopAudioPlayer();
        } else {
            AVLog.ioe(TAG, "mEffectHelper is null, can't stop Audio Player!");
        }

        return -1;
    }

    /**
     * Only capture stops; the track and render sink stay attached, so a later startVideoCapture
     * reuses them.
     */
    public void stopVideoCapture() {
        AVLog.iod(TAG, "stopVideoCapture");
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoCaptureHelper != null) {
                    mVideoCaptureHelper.stop();
                }
            }
        });
    }

    /**
     * Returning false leaves every touch event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
