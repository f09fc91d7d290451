package app.live.flag;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ss.avframework.livestreamv2.ILiveStream;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.livestreamv2.filter.IAudioFilterManager;
import com.ss.avframework.livestreamv2.filter.IFilterManager;
import com.ss.avframework.livestreamv2.recorder.IRecorderManager;

/**
 * Contract for a live stream session; it declares methods only and holds no state.
 */
public interface FrameSaver {
    /**
     * Returns an int whose meaning the interface does not fix.
     */
    int addSeiField(String key, Object value, int delayTimeMs, boolean flyTogether, boolean priority);

    boolean audioMute();

    /** The stream this session wraps, whose mute state is the device's own; null when it wraps none. */
    FrameSaver getStream();

    void changeVideoResolution(int width, int height);

    /**
     * 创建客户端
     *
     * @param client 互动配置信息
     */
    Client create(LiveCore.InteractConfig client);

    LiveCore getLiveCore();

    /**
     * Returns nothing, so the captured picture is only delivered through catchPicCallback.
     */
    void takeSnapshot(Bundle option, ILiveStream.CatchPicCallback catchPicCallback);

    IAudioFilterManager getAudioFilterMgr();

    IRecorderManager getRecorderMgr();

    LiveStatus getStatus();

    IFilterManager getVideoFilterMgr();

    void startStream();

    void stopStream();

    void release();

    void setAudioMute(boolean audioMute);

    void setErrorListener(ILiveStream.ILiveStreamErrorListener liveStreamErrorListener);

    void setInfoListener(ILiveStream.ILiveStreamInfoListener liveStreamInfoListener);

    void startAudioCapture();

    void startVideoCapture();

    void stopAudioCapture();

    void stopVideoCapture();

    /**
     * 切换摄像头
     *
     * @param cameraId 摄像头id
     */
    void switchVideoCapture(int cameraId);

    /**
     * Turns the capture to the other camera (front or back); the KTV video-mode preview's camera
     * button calls it. No stream engine ships with the app, so by default there is no camera to turn.
     */
    default void switchCamera() {
    }

    /**
     * Shows the picture behind the stream's video (the video avatar uses the blurred profile
     * picture). No stream engine ships with the app, so by default nothing is shown.
     */
    default void setBackGroundPhotoPath(Bitmap bitmap) {
    }

    /**
     * Saves the stream's current frame; LivePlayFragment calls it once a room is applied, when a hot
     * patch turns that check on. No stream engine ships with the app, so there is no frame to keep.
     */
    static void save() {
    }

    /**
     * Declares no fields or methods, so an instance carries no status data.
     */
    class LiveStatus {
    }
}
