/*
 * Callback contract for three stall kinds, each passing a buildTime value.
 */
package app.monitor.stall;

public interface StallListener {
    /**
     * 视频渲染卡顿
     */
    void onVideoRenderStall(Long buildTime);

    /**
     * 网络卡顿
     */
    void onStreamNetStall(Long buildTime);

    /**
     * 音频卡顿
     */
    void onAudioStall(Long buildTime);
}
