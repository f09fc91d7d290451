/*
 * Acts as a video sink that draws incoming frames on a RenderView chosen by setDisplay, and
 * exposes mirror, fit and frame-rate controls that act on that view. Each accessor copies
 * mRenderView to a local. While no view exists, each one does nothing or returns false or 0.
 * setDisplay and release replace or drop the view under the object's lock, but onFrame reads it
 * without locking. onInfo relays the first-render elapse time to the capture reporter.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.view.SurfaceView;
import android.view.View;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.livestreamv2.CanvasRenderView;
import com.ss.avframework.livestreamv2.RenderView;
import com.ss.avframework.opengl.GLRenderVideoSink;

public class EffectRender extends VideoSink implements IEffectCapturer.IVideoRender, GLRenderVideoSink.GlRenderInfoListener {

    public RenderView mRenderView;

    public IEffectCaptureObserver mObserver;

    public Handler mHandler;

    public boolean mAutoFullMode;

    public final EffectCaptureReporter mReport;

    public EffectRender(IEffectCaptureObserver observer, Handler handler, EffectCaptureReporter report) {
        mObserver = observer;
        mHandler = handler;
        mReport = report;
    }

    @Override
    public void setAutoFullAspectRatioOnFit(boolean fullAspectRatio) {
        // With no render view the call is dropped, and mAutoFullMode keeps its old value.
        RenderView videoRender = mRenderView;
        if (videoRender != null) {
            videoRender.setAutoFullAspectRatioOnFit(fullAspectRatio);
            mAutoFullMode = fullAspectRatio;
        }
    }

    @Override
    public boolean isAutoFullAspectRatioOnFit() {
        return mAutoFullMode;
    }

    @Override
    public void setDisplay(View display, long param) {
        synchronized (this) {
            // The old view is released first. If the SurfaceView check below throws, the object is
            // left with no view at all.
            if (mRenderView != null) {
                mRenderView.release();
                mRenderView = null;
            }

            // Example: param 0x24 picks the canvas renderer through bit 0x20 and turns fit on
            // through the same bit. It also sets the horizontal mirror through 0x4, while the
            // vertical mirror stays off because neither 0x8 nor 0x80 is set.
            RenderView videoRender;
            // bits 0x10..0x80 select the canvas renderer
            if (((param & 0x10L) != 0)
                    || ((param & 0x20L) != 0)
                    || ((param & 0x40L) != 0)
                    || ((param & 0x80L) != 0)) {
                if (!(display instanceof SurfaceView)) {
                    throw new AndroidRuntimeException("BUG!Can only support canvas render for SurfaceView");
                }
                videoRender = new CanvasRenderView((SurfaceView) display, true);
            } else {
                videoRender = new RenderView(display, true);
            }
            if (((param & 0x2L) != 0)
                    || ((param & 0x20L) != 0)) {
                videoRender.setFitMode(true);
            } else {
                videoRender.setFitMode(false);
            }
            // A second setMirror argument of true means horizontal, matching setHorizontalMirror
            // below. So 0x4 or 0x40 enables the horizontal mirror, and 0x8 or 0x80 enables the
            // vertical one.
            if (((param & 0x4L) != 0)
                    || ((param & 0x40L) != 0)) {
                videoRender.setMirror(true, true);
            } else {
                videoRender.setMirror(false, true);
            }
            if ((param & 0x8L) != 0
                    || (param & 0x80L) != 0) {
                videoRender.setMirror(true, false);
            } else {
                videoRender.setMirror(false, false);
            }
            // Registers this object as the view's render-info listener, which is how onInfo
            // receives the first-render report.
            videoRender.setGlRenderInfoListener(this);
            mRenderView = videoRender;
        }
    }

    @Override
    public void setHorizontalMirror(boolean horizontal) {
        RenderView videoRender = mRenderView;
        if (videoRender != null) {
            videoRender.setMirror(horizontal, true);
        }
    }

    @Override
    public void setVerticalMirror(boolean vertical) {
        RenderView videoRender = mRenderView;
        if (videoRender != null) {
            videoRender.setMirror(vertical, false);
        }
    }

    @Override
    public boolean isHorizontalMirror() {
        RenderView videoRender = mRenderView;
        return videoRender != null && videoRender.isMirror(true);
    }

    @Override
    public boolean isVerticalMirror() {
        RenderView videoRender = mRenderView;
        return videoRender != null && videoRender.isMirror(false);
    }

    @Override
    public void setFitMode(boolean fit) {
        RenderView videoRender = mRenderView;
        if (videoRender != null) {
            videoRender.setFitMode(fit);
        }
    }

    @Override
    public boolean isRenderFitMode() {
        RenderView videoRender = mRenderView;
        return videoRender != null && videoRender.isFitMode();
    }

    @Override
    public float getRenderFps() {
        RenderView videoRender = mRenderView;
        return videoRender != null ? videoRender.getRealRatePerSeconds() : 0.0f;
    }

    @Override
    public synchronized void release() {
        // Clears the field before releasing the view, so that later onFrame or accessor calls find
        // no view.
        RenderView release = mRenderView;
        mRenderView = null;

        if (release != null) {
            release.release();
        }

        super.release();
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // The local copy guards against release() nulling the field mid-call. Frames that arrive
        // while no view exists are dropped.
        RenderView videoRender = mRenderView;
        if (videoRender != null) {
            videoRender.onFrame(videoFrame);
        }
    }

    @Override
    public void OnDiscardedFrame() {
    }

    @Override
    public void onInfo(int code, int arg1, int arg2) {
        // code 3 carries the first-frame render elapse in arg1
        if (code == 3) {
            if (mReport != null) {
                mReport.reportVideoFrameFirstRenderElapseMs(arg1);
            }
        }
    }
}
