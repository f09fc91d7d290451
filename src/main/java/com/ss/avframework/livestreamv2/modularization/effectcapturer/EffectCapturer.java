/*
 * Builds a camera capture pipeline with an effect stage and exposes it through IEffectCapturer.
 * The constructor starts a work thread and a GL thread and shares the observer and reporter with
 * VideoCaptureLite. Captured frames go to an EffectRender sink. When the builder gives an effect
 * mode path, it also sets up an AudioDeviceModule and installs a VideoEffectMgr as the capture's
 * video processor. Most public methods read mVideoCapture into a local and forward to it, falling
 * back to 0, -1, null or nothing once release has cleared it. release tears the parts down, waits
 * a bounded time for each thread to drain, then quits both loopers.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AndroidRuntimeException;

import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.livestreamv2.TextureFrameAvailableSink;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.livestreamv2.filter.FilterManager;
import com.ss.avframework.opengl.GLThread;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.SafeHandlerThread;
import com.ss.avframework.utils.TEBundle;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fields are public and read without a lock by the forwarding methods, while release, initEffect
 * and releaseEffect are synchronized on this; the same monitor guards mTextureFrameList.
 */
public class EffectCapturer implements IEffectCapturer {
    public static final String TAG = "EffectCapturer";
    public EffectCapturerBuilder mBuilder;
    public EffectCapturerObserver mObserver;
    public EffectRender mEffectRender;
    public VideoCaptureLite mVideoCapture;
    public MediaEngineFactory mFactory;
    /**
     * Looper of the work thread, shared by the observer, reporter, capture, render and audio
     * modules; release quits it after waiting for its queue.
     */
    public Handler mWorkHandler;
    /**
     * Handler of the GL thread, given to the capture and to the effect manager; release drains and
     * quits it after the work thread.
     */
    public Handler mGlWorkHandler;
    /**
     * Assigned only in the constructor when an effect mode path exists; release, initEffect and
     * releaseEffect cast it to VideoEffectMgr.
     */
    public IVideoCapturerEffect mVideoEffectMgr;
    public EffectCaptureReporter mReporter;
    /**
     * Set by the constructor or by initEffect, and cleared by releaseEffect or release, which stop
     * recording and playback before releasing it.
     */
    public AudioDeviceModule mAudioDeviceModule;
    /**
     * Created lazily by the first addVideoFrameCallback and holding one sink per listener, matched
     * by identity; guarded by this.
     */
    public ArrayList<TextureFrameAvailableSink> mTextureFrameList;

    public EffectCapturer(EffectCapturerBuilder builder) {
        mBuilder = builder;
        AVLog.iod(TAG, "Construct EffectCapture with " + mBuilder.toString());

        // The thread is started before its looper is read, because HandlerThread.getLooper returns
        // null for a thread that is not alive.
        HandlerThread workThread = new HandlerThread("EffectCapWorkThread");
        workThread.start();

        mWorkHandler = new Handler(workThread.getLooper());

        // The observer is built before the reporter and capture because both receive it, and it
        // posts through the work handler.
        mObserver = new EffectCapturerObserver(builder, mWorkHandler);

        SafeHandlerThread glThread = new GLThread("EffectCapGlThread");
        glThread.start();

        mReporter = new EffectCaptureReporter(mWorkHandler, builder, mObserver);
        mReporter.start();

        mGlWorkHandler = glThread.getHandler();

        boolean usingMediaEngine = builder.isUsingMediaEngine();
        // Outside media engine mode mFactory stays null, and VideoCaptureLite receives null for
        // it.
        if (usingMediaEngine) {
            mFactory = MediaEngineFactory.create();
        }
        AVLog.iod(TAG, "Using MediaEngine factory mode [" + usingMediaEngine + "]");

        mVideoCapture = new VideoCaptureLite(mWorkHandler, glThread.getHandler(), builder, mObserver, mFactory, mReporter);

        mEffectRender = new EffectRender(mObserver, mWorkHandler, mReporter);
        // Registering the render as a sink routes captured frames into it; release removes this
        // sink before releasing the capture.
        mVideoCapture.addVideoSink(mEffectRender);

        // Without an effect mode path no audio module or effect manager is built, so
        // getVideoEffect returns null until the end of life.
        if (builder.getEffectModePath() != null) {
            AudioDeviceModule deviceModule = new AudioDeviceModule(new AudioDeviceModule.Observer() {
                @Override
                public void onADMInfo(int code, int level, long extraCode) {

                }
            }, mBuilder.getContext(), mWorkHandler);

            deviceModule.enableEchoMode(false);
            deviceModule.getRenderMixer().setEnable(true);
            deviceModule.setupHeadsetListener();

            // Playback and main audio use 44100 Hz stereo, VoIP capture uses 16000 Hz mono,
            // samples are 16-bit and AEC auto switching is off; the bundle is filled, written
            // back, then released.
            TEBundle parameter = deviceModule.getParameter();
            parameter.setInt("audio_sample", 44100);
            parameter.setInt("audio_channels", 2);
            parameter.setInt("adm_audio_cap_sample_voip_mode", 16000);
            parameter.setInt("adm_audio_cap_channel_voip_mode", 1);
            parameter.setInt("adm_audio_player_sample", 44100);
            parameter.setInt("adm_audio_player_channel", 2);
            parameter.setDouble("adm_aec_volume_coeff", 2.0);
            parameter.setBool("VoIPMode", true);
            parameter.setInt("audio_bit_width", 16);
            parameter.setInt("audio_aec_auto_switch", 0);
            deviceModule.setParameter(parameter);
            parameter.release();

            mAudioDeviceModule = deviceModule;

            if (mBuilder != null && mGlWorkHandler != null && mObserver != null) {
                mVideoEffectMgr = VideoEffectMgr.create(
                        mBuilder,
                        mGlWorkHandler,
                        mObserver,
                        deviceModule);

                // The capture takes a FilterManager as its processor, so any other manager type
                // ends construction with an AndroidRuntimeException.
                if (!(mVideoEffectMgr instanceof FilterManager)) {
                    throw new AndroidRuntimeException("Need optimized.");
                }

                mVideoCapture.setVideoProcessor((FilterManager) mVideoEffectMgr);
            }
        }
    }

    // Posts a marker to the handler and waits until it runs or the timeout elapses.
    private void requestThreadQuitWithTimeMill(Handler handler, int mill) {
        // Marker fence: the posted Runnable flips timeout[0] and notifies under this lock, and the
        // caller checks the flag and waits under the same lock.
        final Object fence = new Object();
        // A one-element array lets the anonymous Runnable write the flag, since captured locals
        // must be effectively final.
        final boolean[] timeout = {true};
        if (handler == null) {
            return;
        }

        // The post happens while holding the fence. The flag is checked again under the fence
        // before waiting, so a marker that has already run is never waited for.
        synchronized (fence) {
            boolean result = handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (fence) {

                        fence.notifyAll();

                        timeout[0] = false;
                    }
                }
            });
            // Handler.post returns false when the looper is already exiting; then there is nothing
            // to wait for and the method returns at once.
            if (!result) {
                AVLog.ioe(TAG, "request thread exit failed, invalid thread +"
                        + "handler.getLooper().getThread().getName()" + "+");
                return;
            }
        }


        // With mill 3000, a marker that runs after 1 s wakes the caller at about 1 s; a thread
        // busy with earlier messages makes the caller return after 3 s.
        if (timeout[0]) {
            synchronized (fence) {
                try {
                    if (timeout[0]) {
                        fence.wait(mill);
                    }

                } catch (InterruptedException e) {
                    AVLog.iow(TAG, "Waiting thread("
                            + handler.getLooper().getThread().getName()
                            + ") exit timeout");
                }
            }
        }
    }

    @Override
    public synchronized void release() {
        VideoCaptureLite videoCapture = mVideoCapture;
        mVideoCapture = null;
        EffectRender effectRender = mEffectRender;
        mEffectRender = null;

        // The capture is stopped and detached from its processor and render sink before being
        // released, so it no longer feeds those objects when they are released below.
        if (videoCapture != null) {
            videoCapture.stop();
            videoCapture.setVideoProcessor(null);

            if (effectRender != null) {
                videoCapture.removeVideoSink(effectRender);
            }

            videoCapture.release();
        }

        if (effectRender != null) {
            effectRender.release();
        }

        MediaEngineFactory factory = mFactory;
        mFactory = null;

        if (factory != null) {
            factory.release();
        }

        // The field is typed as the interface, but teardown assumes the concrete VideoEffectMgr
        // built in the constructor.
        VideoEffectMgr videoEffect = (VideoEffectMgr) mVideoEffectMgr;
        mVideoEffectMgr = null;
        if (videoEffect != null) {
            videoEffect.release();
        }

        EffectCaptureReporter reporter = mReporter;
        mReporter = null;
        if (reporter != null) {
            reporter.stop();
        }

        AudioDeviceModule deviceModule = mAudioDeviceModule;
        mAudioDeviceModule = null;
        if (deviceModule != null) {
            deviceModule.stopRecording();
            deviceModule.stopPlayer();
            deviceModule.release();
        }

        // Each wait lets already-queued work finish, up to 3000 ms per thread, so release can
        // block its caller for about 6 s before quitSafely runs.
        requestThreadQuitWithTimeMill(mWorkHandler, 3000);

        requestThreadQuitWithTimeMill(mGlWorkHandler, 3000);

        Handler workHandler = mWorkHandler;
        mWorkHandler = null;
        if (workHandler != null) {
            workHandler.getLooper().quitSafely();
        }

        Handler glWorkHandler = mGlWorkHandler;
        mGlWorkHandler = null;
        if (glWorkHandler != null) {
            glWorkHandler.getLooper().quitSafely();
        }
    }

    @Override
    public void setVideoFrameCallback(SurfaceTexture SurfaceTexture) {
        // This entry point always throws; frame callbacks are registered through
        // addVideoFrameCallback instead.
        throw new AndroidRuntimeException("BUG");
    }

    @Override
    public void setObserver(IEffectCaptureObserver observer) {
        EffectCapturerObserver capturerObserver = mObserver;
        if (capturerObserver != null) {
            capturerObserver.setObserver(observer);
        }
    }

    @Override
    public void adaptedVideoFormat(int width, int height, int fps) {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            videoCapture.adaptOutputFormat(width, height, fps, false);
        }
    }

    @Override
    public void start(int width, int height, int fps) {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            videoCapture.start(width, height, fps);
        }
    }

    @Override
    public void stop() {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            videoCapture.stop();
        }
    }

    @Override
    public void switchVideoCapture(int capture) {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            videoCapture.switchVideoCapture(capture);
        }
    }

    @Override
    public int getWidth() {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            return videoCapture.getWidth();
        }
        return 0;
    }

    @Override
    public int getHeight() {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            return videoCapture.getHeight();
        }
        return 0;
    }

    @Override
    public int getCaptureFps() {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            return videoCapture.getCaptureFps();
        }
        return 0;
    }

    @Override
    public float getRealFps() {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            return videoCapture.getFps();
        }
        return 0.0f;
    }

    @Override
    public int getCaptureWidth() {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            return videoCapture.getCaptureWidth();
        }
        return 0;
    }

    @Override
    public int getCaptureHeight() {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            return videoCapture.getCaptureHeight();
        }
        return 0;
    }

    @Override
    public int getCurrentVideoCaptureDevice() {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            return videoCapture.getVideoCaptureDevice();
        }
        // After release the device configured in the builder is reported, because there is no live
        // capture to ask.
        return mBuilder.getVideoCaptureDevice();
    }

    @Override
    public IVideoCapturerEffect getVideoEffect() {
        IVideoCapturerEffect effect = mVideoEffectMgr;
        VideoEffectMgr mgr = (VideoEffectMgr) effect;
        return effect;
    }

    @Override
    public synchronized void initEffect() {
        Context context = mBuilder.getContext();
        AudioDeviceModule deviceModule = new AudioDeviceModule(new AudioDeviceModule.Observer() {
            @Override
            public void onADMInfo(int code, int level, long extraCode) {

            }
        }, context, mWorkHandler);

        deviceModule.enableEchoMode(false);
        deviceModule.getRenderMixer().setEnable(true);
        deviceModule.setupHeadsetListener();

        TEBundle parameter = deviceModule.getParameter();
        parameter.setInt("audio_sample", 44100);
        parameter.setInt("audio_channels", 2);
        parameter.setInt("adm_audio_cap_sample_voip_mode", 16000);
        parameter.setInt("adm_audio_cap_channel_voip_mode", 1);
        parameter.setInt("adm_audio_player_sample", 44100);
        parameter.setInt("adm_audio_player_channel", 2);
        parameter.setDouble("adm_aec_volume_coeff", 2.0);
        parameter.setBool("VoIPMode", true);
        parameter.setInt("audio_bit_width", 16);
        parameter.setInt("audio_aec_auto_switch", 0);
        deviceModule.setParameter(parameter);
        parameter.release();

        mAudioDeviceModule = deviceModule;

        VideoEffectMgr mgr = (VideoEffectMgr) mVideoEffectMgr;

        if (mgr != null) {
            mgr.initEffectWrapper(deviceModule, mBuilder.isEdgeEffectRender());
        }
    }

    @Override
    public synchronized void releaseEffect() {
        VideoEffectMgr mgr = (VideoEffectMgr) mVideoEffectMgr;
        if (mgr != null) {
            mgr.releaseEffectWrapper();
        }

        AudioDeviceModule deviceModule = mAudioDeviceModule;
        mAudioDeviceModule = null;
        if (deviceModule != null) {
            deviceModule.stopRecording();
            deviceModule.stopPlayer();
            deviceModule.release();
        }
    }

    @Override
    public void switchVideoCapture(int capture, int width, int height, int fps) {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            videoCapture.switchVideoCapture(capture, width, height, fps);
        }
    }

    @Override
    public IAudioRender getAudioRender() {
        return null;
    }

    @Override
    public IVideoRender getVideoRender() {
        return mEffectRender;
    }

    /**
     * Wraps a listener in a TextureFrameAvailableSink and attaches it to the capture; a listener
     * already in the list, compared by identity, gets no second sink.
     */
    @Override
    public void addVideoFrameCallback(LiveCore.ILiveCoreTextureFrameAvailableListener listener) {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null && listener != null) {

            TextureFrameAvailableSink sink = null;
            // The lookup and the add run in separate synchronized blocks, and addVideoSink runs
            // outside the lock.
            synchronized (this) {
                if (mTextureFrameList == null) {
                    mTextureFrameList = new ArrayList<>();
                }
                for (TextureFrameAvailableSink item : mTextureFrameList) {
                    if (item.getListener() == listener) {
                        sink = item;
                        break;
                    }
                }
            }
            // The listener already has a sink, so returning here keeps frames from being delivered
            // twice.
            if (sink != null) {
                return ;
            }


            sink = new TextureFrameAvailableSink();
            sink.setListener(listener);

            synchronized (this) {
                mTextureFrameList.add(sink);
            }

            videoCapture.addVideoSink(sink);
        }
    }

    @Override
    public void removeVideoFrameCallback(LiveCore.ILiveCoreTextureFrameAvailableListener listener) {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null && listener != null) {

            TextureFrameAvailableSink sink = null;
            synchronized (this) {
                if (mTextureFrameList != null) {
                    for (TextureFrameAvailableSink item : mTextureFrameList) {
                        if (item.getListener() == listener) {
                            sink = item;
                            break;
                        }
                    }
                    // An unregistered listener leaves the capture untouched.
                    if (sink == null) {
                        return ;
                    }

                    mTextureFrameList.remove(sink);
                }
            }

            videoCapture.removeVideoSink(sink);
        }
    }

    @Override
    public int pushVideoFrame(int texture, boolean renderASync, int width, int height, int orientation, float[] matrix, long timestamp) {
        // Same as the full overload with a null bundle.
        return pushVideoFrame(texture, renderASync, width, height, orientation, matrix, timestamp, null);
    }

    @Override
    public int pushVideoFrame(int texture, boolean renderASync, int width, int height, int orientation, float[] matrix, long timestamp, Bundle bundle) {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            return videoCapture.pushVideoFrame(texture, renderASync, width, height, orientation, matrix, timestamp, bundle);
        }
        // -1 signals that no capture exists, as after release.
        return -1;
    }

    @Override
    public int pushVideoFrame(ByteBuffer byteBuffer, int width, int height, int orientation, long timestamp) {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            return videoCapture.pushVideoFrame(byteBuffer, width, height, orientation, timestamp);
        }
        return -1;
    }

    @Override
    public void updateImageOnRadio(Object bitmap) {
        VideoCaptureLite videoCapture = mVideoCapture;
        // A null image is ignored rather than forwarded.
        if (videoCapture != null && bitmap != null) {
            videoCapture.updateImageOnRadio(bitmap);
        }
    }

    @Override
    public void createVideoSnapshot(Bitmap.CompressFormat format, IEffectCapturer.ISnapshotCallback callback) {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            // A snapshot is requested only when a callback is given; otherwise nothing is captured
            // and nothing is reported back.
            if (callback != null) {
                videoCapture.createSnapshot(format, callback);
            }
        }
    }

    @Override
    public IVideoCameraISP getCameraISPControl() {
        VideoCaptureLite videoCapture = mVideoCapture;
        if (videoCapture != null) {
            return videoCapture.getVideoCameraISP();
        }
        return null;
    }

    @Override
    public JSONObject getReport() {
        try {
            // The reporter builds the report from this object, the current capture (null after
            // release) and the builder; any exception is logged and null is returned.
            return EffectCaptureReporter.getReport(this, mVideoCapture, mBuilder);
        } catch (Exception e) {
            AVLog.ioe(TAG, "getReport error", e);
        }
        return null;
    }
}
