/*
 * Composes a side-by-side picture for a two-person game mode. Camera frames arriving through
 * onFrame and game textures passed to mixInteractVideoFrame are drawn by one mixer into two
 * half-width cells of a band whose vertical offset is fixed at init. The mixed picture is pushed
 * into a capturer-backed track whose processor is the filter manager. Each processed frame goes
 * both to the interact video sink and to a dedicated layer, each with a texture matrix that
 * selects one cell. init must run before frames are mixed or the encode track is requested; enable
 * switches between the plain camera layer and the mixed layer, and release dismantles the chain.
 */
package com.ss.avframework.livestreamv2.core.interact.dualgame;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;

import com.ss.avframework.buffer.TextureBufferImpl;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.capture.video.ExternalVideoCapturer;
import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.engine.VideoProcessor;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.livestreamv2.IDualGameEngine;
import com.ss.avframework.livestreamv2.IInputAudioStream;
import com.ss.avframework.livestreamv2.LiveStreamBuilder;
import com.ss.avframework.livestreamv2.core.ILayerControl;
import com.ss.avframework.livestreamv2.core.ILayerControlExt;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.video.VideoSink;
import com.ss.avframework.livestreamv2.filter.FilterManager;
import com.ss.avframework.livestreamv2.filter.IFilterManager;
import com.ss.avframework.mixer.VideoMixer;
import com.ss.avframework.opengl.RendererCommon;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.MiscUtils;
import com.ss.avframework.utils.TEBundle;
import com.ss.avframework.utils.TimeUtils;

public class DualGameEngine extends DualGameEngineExt {
    public static final String TAG = "DualGameEngine";

    // 外部接口及参数
    public Context mContext;                //插件所属的上下文
    public Handler mHandler;                //渲染线程对应的handler
    /**
     * Set to the same handler as mHandler in the constructor, so the filter manager is built on
     * the handler the capturers use.
     */
    public Handler mGlHandler;              //gl资源线程对应的handler
    public final IInputAudioStream mInputAudioStreamObserver;       // 输入的音频Stream
    /**
     * Toggled only by enable; mixInteractVideoFrame drops frames while false, and the mixed-frame
     * sink only switches the interact sink to fit mode while it is true.
     */
    public boolean mIsEnabled = false;      // 标示插件是否已经启动
    public ILayerControlExt mLayerControl = null;   // 推流和相机画面合成
    public LiveStreamBuilder mLiveStreamBuilder;    // 推流参数
    public AudioDeviceModule mAdm;                  // 引擎的mAdm

    // 直播输出接口
    public IDualGameEngine.IDualGameNotifierToLiveCore mDualGameNotifierToLiveCore;
    public VideoSink mInteractVideoSink;

    // 双人同面播放模式中待合成相机画面layer
    public ILayerControl.ILayer mCameraStreamLayer;

    // 混合连麦画面负责人直播源的基础设施
    public boolean mInitialized = false;
    public VideoTrack mVideoTrack;
    public ExternalVideoCapturer mExternalVideoCapturer;
    public FilterManager mFilterManager;
    /**
     * Frames the mixer emits are re-pushed into this object's own capturer so that they pass
     * through the filter manager before reaching sinks.
     */
    public VideoSinkSource mMixedSinkSource;
    public MediaEngineFactory mMeidaEngineFactory;

    /**
     * Set to true by every enable call that changes state; the first processed frame while enabled
     * turns on the interact sink's fit mode and clears it, so fit mode is applied once per enable.
     */
    public boolean mFirstInteractFrame = true;

    public DualGameVideoMixer mMixer;
    public VideoMixer.VideoMixerDescription mCameraMixerDescription;
    public VideoMixer.VideoMixerDescription mInteractMixerDescription;

    // 用于双人同面合成创建的独立的layer
    public ILayerControlExt.ILayerExt mLayerDualGame;

    /**
     * Both cells span from this value to this value plus 0.5, so the band stays inside the unit
     * frame only for values from 0 to 0.5.
     */
    public float mPositionY;

    public DualGameEngine(MediaEngineFactory mediaEngineFactory, Handler handler, LiveStreamBuilder liveData, IInputAudioStream IInputAudioStreamObserver, AudioDeviceModule adm, ILayerControlExt layerControl) {
        mMeidaEngineFactory = mediaEngineFactory;
        mHandler = handler;
        mLiveStreamBuilder = liveData;
        mGlHandler = handler;
        mContext = liveData.getContext();
        mInputAudioStreamObserver = IInputAudioStreamObserver;
        mAdm = adm;
        mLayerControl = layerControl;
        // layerControl is dereferenced here, so it must be non-null; the camera origin layer is
        // taken once and later toggled opposite to the mixed layer.
        mCameraStreamLayer = mLayerControl.getLocalOriginLayer();
    }

    @Override
    public boolean isEnable() {
        return mIsEnabled;
    }

    @Override
    public boolean mixInteractVideoFrame(int texture_id, int width, int height, int stride, float[] texture_matrix) {
        // Guards against use before init or after release, which clears mInitialized; false tells
        // the caller the frame was not mixed.
        if (!mInitialized || !mIsEnabled) {
            AVLog.ioe(TAG, "Failed to mixInteractVideoFrame,Maybe Engine not initialized,return.");
            return false;
        }
        if (mMixer != null) {
            Matrix matrix;
            // A missing texture matrix is treated as identity.
            if (texture_matrix == null) {
                matrix = new Matrix();
            } else {
                matrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(texture_matrix);
            }

            // With pre-concatenation these three steps map a texture y to 1 - y before the
            // caller's matrix applies, a vertical flip about the middle: y = 0 samples 1, y = 0.25
            // samples 0.75.
            matrix.preTranslate(0, 0.5f);
            matrix.preScale(1, -1);
            matrix.preTranslate(0, -0.5f);
            // Only the first slot of the texture list carries the 2D texture id; the other two are
            // zero.
            VideoMixer.VideoMixerTexture texture = new VideoMixer.VideoMixerTexture(width,
                    height,
                    stride,
                    VideoMixer.TEXTURE_TYPE_2D,
                    new int[] {texture_id, 0, 0},
                    RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix));
            mMixer.mixInteractFrame(texture);
            return true;
        }
        return false;
    }

    @Override
    public void enable(boolean enable) {
        AVLog.iod(TAG, "enable dual game:" + enable);
        // A call with the current state returns early, so the layer swap and notifications happen
        // once per change.
        if (mIsEnabled == enable) {
            AVLog.iod(TAG, new StringBuilder("dual game has been ").append(enable ? "started" : "stoped").toString());
            return;
        }
        AVLog.ioi(TAG, new StringBuilder("Notify Camera Game:").append(enable ? "start" : "stop").toString());
        if (enable) {
            // Created lazily on the first enable at stream resolution and kept across disable, so
            // later enables reuse it; release disposes it.
            if (mLayerDualGame == null) {
                String key = MiscUtils.getUUID("mixedvideo");
                mLayerDualGame = mLayerControl.createLayerExt(key, null, mLiveStreamBuilder.getVideoWidth(), mLiveStreamBuilder.getVideoHeight(), 4);
            }
            if(mCameraStreamLayer != null) {
                // The camera origin layer and the mixed layer are switched in opposite directions,
                // so only one of them is enabled at a time.
                mCameraStreamLayer.setEnable(false);
            }
            // The notifier is dereferenced without a check in both branches, so
            // setDualGameNotifierToLiveCore must be called before enable.
            mDualGameNotifierToLiveCore.onDualGameStatusChange(true);
            if(mLayerDualGame != null) {
                mLayerDualGame.setEnable(true);
            }
            if(mLayerControl != null) {
                mLayerControl.setFitMode(true);
            }
        } else {
            mDualGameNotifierToLiveCore.onDualGameStatusChange(false);
            if(mLayerDualGame != null) {
                mLayerDualGame.setEnable(false);
            }
            if(mCameraStreamLayer != null) {
                mCameraStreamLayer.setEnable(true);
            }
            if(mLayerControl != null) {
                mLayerControl.setFitMode(false);
            }
        }

        AVLog.ioi(TAG, new StringBuilder("Notify Interact Game:").append(enable ? "start" : "stop").toString());
        if (enable) {
            mIsEnabled = true;
        } else {
            // The interact sink is dereferenced here, so setInteractVideoSink must have been
            // called before a disable; this turns off the fit mode the mixed-frame sink turned on.
            mInteractVideoSink.setFitMode(false);
            mFirstInteractFrame = true;
            mIsEnabled = false;
        }
        mFirstInteractFrame = true;
    }

    @Override
    public synchronized void release() {
        // Cleared first so mixInteractVideoFrame and getEncodeVideoTrack refuse work during
        // teardown; synchronized keeps two release calls from interleaving.
        mInitialized = false;
        AVLog.iod(TAG, "release...");
        // The sink source is unlinked from the mixer and its processor cleared before the mixer
        // and filter manager below are released.
        if (mMixer != null && mMixedSinkSource != null) {
            mMixer.RemoveVideoSink(mMixedSinkSource);
            mMixedSinkSource.setVideoTrackProcessor(null);
        }
        AVLog.ioi(TAG, "Notify Camera onEngineDestroyed");
        if(mLayerDualGame != null) {
            mLayerDualGame.dispose();
            // Nulling the field makes the mixed-frame sink skip rendering, since it checks this
            // field before each render.
            mLayerDualGame = null;
        }
        if (mVideoTrack != null) {
            mVideoTrack.release();
            mVideoTrack = null;
        }
        if (mExternalVideoCapturer != null) {
            mExternalVideoCapturer.stop();
            mExternalVideoCapturer.release();
            mExternalVideoCapturer = null;
        }
        if (mMixer != null) {
            mMixer.release();
            mMixer = null;
        }
        // The sink source owns its own capturer and track, which are stopped and released here
        // before the source itself.
        if (mMixedSinkSource != null) {
            if (mMixedSinkSource.mVideoTrack != null) {
                mMixedSinkSource.mVideoTrack.release();
                mMixedSinkSource.mVideoTrack = null;
            }
            if (mMixedSinkSource.mExternalVideoCapturer != null) {
                mMixedSinkSource.mExternalVideoCapturer.stop();
                mMixedSinkSource.mExternalVideoCapturer.release();
                mMixedSinkSource.mExternalVideoCapturer = null;
            }
            mMixedSinkSource.release();
            mMixedSinkSource = null;
        }
        if (mFilterManager != null) {
            mFilterManager.release();
            mFilterManager = null;
        }
    }


    @Override
    public void setDualGameNotifierToLiveCore(IDualGameEngine.IDualGameNotifierToLiveCore dualGameNotifierToLiveCore) {
        mDualGameNotifierToLiveCore = dualGameNotifierToLiveCore;
    }

    @Override
    public void setInteractVideoSink(VideoSink interactVideoSink) {
        mInteractVideoSink = interactVideoSink;
    }

    @Override
    public void connectVideoTrack(VideoTrack videoTrack, boolean connect) {
        if (videoTrack != null) {
            if (connect) {
                // Registering this engine as a sink routes each camera frame of that track into
                // onFrame and from there into the mixer's camera cell.
                videoTrack.addVideoSink(this);
            } else {
                videoTrack.removeVideoSink(this);
            }
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // Frames arriving before init or after release find no mixer and are dropped.
        if (mMixer != null) {
           mMixer.mixCameraFrame(frame);
        }
    }

    @Override
    public void OnDiscardedFrame() {

    }

    @Override
    public void init(float position) {
        // A second init is ignored, so the band offset cannot change until release has cleared
        // mInitialized.
        if (mInitialized) {
            AVLog.iow(TAG, "Has been initialized..");
            return;
        }
        AVLog.iod(TAG, "init... positionY is:" + position);
        mPositionY = position;
        final LiveStreamBuilder liveStreamBuilder = mLiveStreamBuilder;
        final MediaEngineFactory mediaEngineFactory = mMeidaEngineFactory;
        // Created at the stream's width, height and frame rate; release stops and frees both.
        mExternalVideoCapturer = new ExternalVideoCapturer(null, mHandler);
        mExternalVideoCapturer.start(liveStreamBuilder.getVideoWidth(), liveStreamBuilder.getVideoHeight(), liveStreamBuilder.getVideoFps());
        mVideoTrack = mediaEngineFactory.createVideoTrack(mExternalVideoCapturer);

        // Configured before it becomes the mixed track's processor, with ROI off and its
        // double-view rect set to full width and a 0.5-high band starting at the stored offset,
        // matching the mixer's cells.
        mFilterManager = (FilterManager) FilterManager.create(mInputAudioStreamObserver, mContext, mGlHandler, null, mAdm);
        mFilterManager.setEffectAlgorithmAB(liveStreamBuilder.getEffectAlgorithmAB());
        mFilterManager.enableRoi(false);
        mFilterManager.configEffect(liveStreamBuilder.getVideoWidth(), liveStreamBuilder.getVideoHeight(), liveStreamBuilder.getEffectModePath(),
                Build.MODEL, false, false, "", null, liveStreamBuilder.getEffectResourceFinder());
        mFilterManager.setDoubleViewRect(0.0d, mPositionY, 1.0d, 0.5d);

        mFilterManager.enable(true);

        // The sink source and its track must exist before the filter manager is attached as
        // processor and before it is added as the mixer's output.
        mMixedSinkSource = new VideoSinkSource(mediaEngineFactory, mHandler, liveStreamBuilder.getVideoWidth(), liveStreamBuilder.getVideoHeight(), liveStreamBuilder.getVideoFps());
        mMixedSinkSource.setVideoTrackProcessor(mFilterManager);

        mMixer = new DualGameVideoMixer(mPositionY);
        mMixer.setMixResolution(liveStreamBuilder.getVideoWidth(), liveStreamBuilder.getVideoHeight());
        mMixer.AddVideoSink(mMixedSinkSource);
        // VideoSink VideoMixer->layerControl

        mMixedSinkSource.AddVideoSink(new com.ss.avframework.engine.VideoSink() {
            @Override
            public void onFrame(VideoFrame frame) {
                // mInteractVideoSink must be set before mixed frames flow; fit mode is turned on
                // here once per enable, on the first frame after enable reset the flag.
                if (mFirstInteractFrame && mIsEnabled) {
                    mInteractVideoSink.setFitMode(true);
                    mFirstInteractFrame = false;
                }
                // interact
                Matrix interact_matrix = new Matrix();
                interact_matrix.reset();
                interact_matrix.preScale(0.5f, 0.5f);
                // Scale then translate, pre-concatenated, map x to 0.5 + x/2 and y to p + y/2, so
                // the full texture square samples only the interact cell: with p = 0.25, y from 0
                // to 1 samples 0.25 to 0.75, x samples 0.5 to 1.
                interact_matrix.preTranslate(1f, mPositionY * 2f);
                VideoFrame.TextureBuffer textureBuffer = (VideoFrame.TextureBuffer) frame.getBuffer();
                // The timestamp is converted from nanoseconds to milliseconds, e.g. 3_000_000_000
                // ns becomes 3000.
                mInteractVideoSink.onTextureVideoFrame(textureBuffer.getTextureId(),
                        Config.VideoOutputFormat.TEXTURE_2D,
                        textureBuffer.getWidth(),
                        textureBuffer.getHeight(),
                        RendererCommon.convertMatrixFromAndroidGraphicsMatrix(interact_matrix),
                        0,
                        frame.getTimestampNs() / 1000_000);

                // layer
                Matrix camera_matrix = new Matrix();
                camera_matrix.reset();
                camera_matrix.preScale(0.5f, -0.5f);
                // These map x to x/2 and y to p + 0.5 - y/2, picking the camera cell flipped
                // vertically: with p = 0.25, y = 0 samples 0.75, y = 1 samples 0.25, x samples 0
                // to 0.5.
                camera_matrix.preTranslate(0f, -1.0f - mPositionY * 2f);
                textureBuffer = (VideoFrame.TextureBuffer) frame.getBuffer();
                // The extra retain keeps the source frame alive while the wrapping buffer exists;
                // the buffer's release callback gives it back once the wrapper is freed.
                frame.retain();
                VideoFrame.Buffer scaleBuffer = new TextureBufferImpl(frame.getRotatedWidth(), frame.getRotatedHeight(), VideoFrame.TextureBuffer.Type.RGB, textureBuffer.getTextureId(), camera_matrix, (TextureBufferImpl.ToI420Interface) null, () -> frame.release());


                // Rotation 0 with the source timestamp; the wrapper's size is the source's rotated
                // size.
                VideoFrame scaleFrame = new VideoFrame(scaleBuffer, 0, frame.getTimestampNs());


                // mLayerDualGame is created in enable(true). A frame arriving before the first
                // enable, or after release(), is not rendered to the layer.
                ILayerControlExt.ILayerExt layerDualGame = mLayerDualGame;
                // The field is read once into a local, so a release that nulls it between the
                // check and the call cannot cause a null dereference.
                if (layerDualGame != null) {
                    layerDualGame.renderFrame(scaleFrame);
                }
                // Drops this sink's reference to the wrapper; the source frame is released through
                // the callback once no other holder remains.
                scaleFrame.release();
            }

            @Override
            public void OnDiscardedFrame() {

            }
        });
        // Set last, so mixInteractVideoFrame and getEncodeVideoTrack keep refusing until the whole
        // chain above is built.
        mInitialized = true;
    }

    @Override
    public IFilterManager getDualGameFilterManager() {
        return mFilterManager;
    }

    @Override
    public VideoMixer getDualGameMixer() {
        return mMixer;
    }

    /**
     * Turns frames it receives as a sink back into a source: each texture is pushed into its own
     * capturer, whose track runs the attached processor and delivers to sinks added through
     * AddVideoSink.
     */
    public class VideoSinkSource extends com.ss.avframework.engine.VideoSink {
        public VideoTrack mVideoTrack;
        public ExternalVideoCapturer mExternalVideoCapturer;
        public VideoSinkSource(MediaEngineFactory mediaEngineFactory, Handler handler, int videoWidth, int videoHeight, int videoFps) {
            mExternalVideoCapturer = new ExternalVideoCapturer(null, handler);
            mExternalVideoCapturer.start(videoWidth, videoHeight, videoFps);
            mVideoTrack = mediaEngineFactory.createVideoTrack(mExternalVideoCapturer);
        }

        public  void AddVideoSink(com.ss.avframework.engine.VideoSink videoSink) {
            if (mVideoTrack != null) {
                mVideoTrack.addVideoSink(videoSink);
            }
        }

        public void setVideoTrackProcessor(VideoProcessor processor) {
            if (mVideoTrack != null) {
                mVideoTrack.setVideoProcessor(processor);
            }
        }

        public VideoTrack getVideoTrack() {
            return mVideoTrack;
        }

        @Override
        public void onFrame(VideoFrame videoFrame) {
            if (mExternalVideoCapturer != null) {
                VideoFrame.TextureBuffer buffer = (VideoFrame.TextureBuffer)videoFrame.getBuffer();
                // Forwards the texture id and size with a null matrix; the nanosecond timestamp is
                // divided by 1000, e.g. 2_000_000_000 becomes 2_000_000.
                mExternalVideoCapturer.pushVideoFrame(buffer.getTextureId(), false, buffer.getWidth(), buffer.getHeight(), null, videoFrame.getTimestampNs() / 1000, null, TimeUtils.currentTimeMs());
            }
        }

        @Override
        public void OnDiscardedFrame() {

        }
    }

    @Override
    public VideoTrack getEncodeVideoTrack() {
        // Returns null before init or after release; otherwise the filtered mixed track owned by
        // the sink source.
        if (!mInitialized) {
            AVLog.ioe(TAG, "Failed to getEncodeVideoTrack,Maybe Engine not initialized,return.");
            return null;
        }
        if (mMixedSinkSource != null) {
            return mMixedSinkSource.getVideoTrack();
        }
        return null;
    }

    /**
     * Mixer with two tracks created in order, camera first as the origin track, then interact,
     * laid out side by side in one band.
     */
    public class DualGameVideoMixer extends VideoMixer {
        public int mCameraTrack;
        public int mInteractTrack;
        public DualGameVideoMixer(float position) {
            super();
            mCameraTrack = createTrack();
            mInteractTrack = createTrack();
            setOriginTrackIndex(mCameraTrack);
            setEnable(true);

            // 图像合成参数
            mCameraMixerDescription = new VideoMixerDescription();
            // Camera takes the left half and interact the right half, both spanning position to
            // position + 0.5; with position 0.25 both cover 0.25 to 0.75, camera at zOrder 2 above
            // interact at 1.
            mCameraMixerDescription.left = 0.0f;
            mCameraMixerDescription.right = 0.5f;
            mCameraMixerDescription.top = position;
            mCameraMixerDescription.bottom = position + 0.5f;
            mCameraMixerDescription.zOrder = 2;
            mCameraMixerDescription.setMode(2);
            mInteractMixerDescription = new VideoMixerDescription();
            mInteractMixerDescription.left = 0.5f;
            mInteractMixerDescription.right = 1.0f;
            mInteractMixerDescription.top = position;
            mInteractMixerDescription.bottom = position + 0.5f;
            mInteractMixerDescription.zOrder = 1;
            mInteractMixerDescription.setMode(2);
            // super is called explicitly because the override below ignores updates, which keeps
            // this layout fixed once built.
            super.updateDescription(mCameraTrack, mCameraMixerDescription);
            super.updateDescription(mInteractTrack, mInteractMixerDescription);
        }

        @Override
        public void updateDescription(int trackId, VideoMixerDescription description) {

        }

        public void mixCameraFrame(VideoFrame videoFrame) {
            mixFrame(mCameraTrack, videoFrame);
        }

        public void mixInteractFrame(VideoMixerTexture texture) {
            mixFrame(mInteractTrack, texture);
        }

        public void setMixResolution(int width, int height) {
            // Current parameters are read first so only the width and height keys change when the
            // bundle is written back; the bundle is released afterwards.
            TEBundle params = new TEBundle();
            getParameter(params);
            params.setInt("vmixer_width", width);
            params.setInt("vmixer_height", height);
            setParameter(params);
            params.release();
        }
    }
}
