package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.View;

import com.ss.avframework.livestreamv2.control.IVideoCapturerControl;
import com.ss.avframework.livestreamv2.core.IAudioDeviceControl;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.livestreamv2.filter.IFilterManager;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * Height comes before width in start, adaptedVideoFormat and every pushVideoFrame, and the builder
 * defaults (1280 high, 720 wide) follow the same order.
 */
public interface IEffectCapturer {
    /**
     * For setDisplay, EffectRender reads param as bit flags: 0x2 is fit, 0x4 and 0x8 are
     * horizontal and vertical mirror, and 0x10 to 0x80 choose a canvas renderer, which requires a
     * SurfaceView.
     */
    interface IVideoRender {
        /**
         * 创建视频渲染
         *
         * @param view  显示内容的view
         * @param param 配置
         */
        void setDisplay(View view, long param);

        /**
         * 是否启用自适应全面屏
         *
         * @param fullAspectRatio 是否启用宽高比适配
         */
        void setAutoFullAspectRatioOnFit(boolean fullAspectRatio);

        /**
         * 当前自适应全面屏状态
         */
        boolean isAutoFullAspectRatioOnFit();

        /**
         * 是否水平镜像
         *
         * @param horizontal true开启水平镜像，false不开启
         */
        void setHorizontalMirror(boolean horizontal);

        /**
         * 是否垂直镜像
         *
         * @param vertical true开启垂直镜像，false不开启
         */
        void setVerticalMirror(boolean vertical);

        /**
         * 当前是否水平镜像
         */
        boolean isHorizontalMirror();

        /**
         * 当前是否垂直镜像
         */
        boolean isVerticalMirror();

        /**
         * true, fit模式 keep 画面完整显示
         * false, center clip 画面中心裁切显示
         *
         * @param fit fit keep mode
         */
        void setFitMode(boolean fit);

        /**
         * 当前是否处于FitMode keep画面完整显示
         */
        boolean isRenderFitMode();

        /**
         * 获取渲染帧率
         */
        float getRenderFps();
    }

    interface IAudioRender {
        /**
         * 创建音频播放track
         *
         * @param name       track name
         * @param sampleRate 采样率
         * @param channel    声道数
         */
        IAudioDeviceControl.IAudioTrack createTrack(String name, int sampleRate, int channel, int mode);

        /**
         * 获取track
         *
         * @param name track name
         */
        IAudioDeviceControl.IAudioTrack getTrack(String name);
    }

    /**
     * A snapshot ends in one of the two methods, onComplete with the image or onError with a code.
     */
    interface ISnapshotCallback {
        /**
         * 成功快照回调
         *
         * @param format 图像格式
         * @param w      宽
         * @param h      高
         * @param buffer 图像数据
         */
        void onComplete(Bitmap.CompressFormat format, int w, int h, Object buffer);

        /**
         * 快照失败回调
         *
         * @param code      错误码
         * @param exception 异常
         */
        void onError(int code, Exception exception);
    }

    /**
     * Adds no members; it exposes IVideoCapturerControl under this name.
     */
    interface IVideoCameraISP extends IVideoCapturerControl {
    }

    interface IVideoCapturerEffect extends IFilterManager {

        /**
         * 强制使能贴纸拓展信息
         *
         * @param materialsType 拓展贴纸类型
         */
        void enableVideoExtData(long materialsType, int dataBufferSize);

        /**
         * 强制使能贴纸轨迹效果
         *
         * @param enable true 使能 false 不使能
         */
        void enableVideoRoi(boolean enable);

        /**
         * 黑帧检测结果
         */
        int getBlackFrameDetectResult();

        boolean isEnableRoi();
    }

    /**
     * <p>意义: 设置视频流, 输入 surface 用于获取视频帧。
     *
     * @param surface 视频帧
     */
    void setVideoFrameCallback(SurfaceTexture surface);

    /**
     * <p>意义: 添加视频帧回调 {@link com.ss.avframework.livestreamv2.core.LiveCore.ILiveCoreTextureFrameAvailableListener}
     *
     * @param listener 视频帧
     */
    void addVideoFrameCallback(LiveCore.ILiveCoreTextureFrameAvailableListener listener);

    /**
     * Removes a listener added by addVideoFrameCallback.
     */
    void removeVideoFrameCallback(LiveCore.ILiveCoreTextureFrameAvailableListener listener);

    /**
     * <p>意义: 开始采集
     */
    void start(int height, int width, int videoCaptureDevice);

    /**
     * <p>意义: 停止采集
     */
    void stop();

    /**
     * <p>意义: 释放音视频采集
     */
    void release();

    /**
     * <p>意义: 获取当前正在使用的音频渲染接口
     */
    IAudioRender getAudioRender();

    /**
     * <p>意义: 获取当前正在使用的视频渲染接口
     */
    IVideoRender getVideoRender();

    /**
     * <p>意义: 获取视频Effect接口
     */
    IVideoCapturerEffect getVideoEffect();

    /**
     * <p>意义: 获取当前使用的Isp控制 {@link IVideoCameraISP}
     */
    IVideoCameraISP getCameraISPControl();

    /**
     * <p>意义: 设置当前Effect Capture的观测回调
     */
    void setObserver(IEffectCaptureObserver observer);

    /**
     * <p>意义: 调整视频采集格式
     *
     * @param videoFormat 视频采集格式
     * @param height      视频高
     * @param width       视频宽
     */
    void adaptedVideoFormat(int videoFormat, int height, int width);

    /**
     * 切换相机
     *
     * @param index 目标相机索引
     */
    void switchVideoCapture(int index);

    /**
     * 切换相机
     *
     * @param index 目标相机
     */
    void switchVideoCapture(int index, int h, int v, int captureFps);

    /**
     * <p>意义: 初始化Effect
     */
    void initEffect();

    /**
     * <p>意义: 释放Effect
     */
    void releaseEffect();

    /**
     * <p>意义: 采集数据push接口
     */
    int pushVideoFrame(ByteBuffer buffer, int format, int height, int width, long pst);

    /**
     * Unlike the ByteBuffer form, the texture forms take a float[] named pst and a separate long
     * timestamp as the last argument.
     */
    int pushVideoFrame(int textureId, boolean matrix, int format, int height, int width, float[] pst, long timestampUa);

    /**
     * Same as the previous overload, plus a Bundle.
     */
    int pushVideoFrame(int textureId, boolean matrix, int format, int height, int width, float[] pst, long timestampUa, Bundle bundle);

    void updateImageOnRadio(Object bitmap);

    /**
     * <p>意义: 获取当前视频采集设备
     */
    int getCurrentVideoCaptureDevice();

    /**
     * <p>意义: 获取当前正在使用的采集宽。
     *
     * @return 宽
     */
    int getCaptureWidth();

    /**
     * <p>意义: 获取当前正在使用的采集高。
     *
     * @return 高
     */
    int getCaptureHeight();

    /**
     * <p>意义: 获取当前正在使用的采集帧率。
     *
     * @return 帧率
     */
    int getCaptureFps();

    int getWidth();

    int getHeight();

    /**
     * <p>意义: 获取实时帧率
     *
     * @return 实时帧率
     */
    float getRealFps();

    /**
     * <p>意义: 获取Effect Capture中内部的统计信息。
     */
    JSONObject getReport();

    /**
     * @param compressFormat 格式 {@link android.graphics.Bitmap.CompressFormat#JPEG},{@link android.graphics.Bitmap.CompressFormat#PNG}.
     * @param callback
     */
    void createVideoSnapshot(Bitmap.CompressFormat compressFormat, ISnapshotCallback callback);

    int VIDEO_CAPTURE_DEVICE_LAST_CAM_FRAME_MODE = 100;

}
