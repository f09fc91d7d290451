// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the camera capturer opens no camera and delivers no frames; its controls answer unsupported (-1).
package com.ss.avframework.livestreamv2.capture;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import com.ss.avframework.capture.video.VideoCapturer;
import com.ss.avframework.livestreamv2.control.IVideoCapturerControl;
import org.json.JSONObject;

public class CameraVideoCapturer extends VideoCapturer implements IVideoCapturerControl {
    private boolean front;

    public CameraVideoCapturer(Handler handler, boolean isFront, VideoCapturer.VideoCapturerObserver observer,
                               Context context, int oesTexture, Bundle bundle) {
        this.front = isFront;
    }

    @Override
    public void start(int width, int height, int fps) {
    }

    @Override
    public void stop() {
    }

    @Override
    public int status() {
        return 0;
    }

    public boolean isBackCam() {
        return !front;
    }

    /** Turns to the other camera. */
    public void switchCamera() {
        front = !front;
    }

    /** Told when the first camera frame came, elapse ms after opening. */
    public void reportFirstFrame(CameraVideoCapturer capture, long elapse, boolean isBackCam) {
    }

    @Override
    public void cancelAudioFocus() {
    }

    @Override
    public void cancelAutoFocus() {
    }

    @Override
    public boolean currentSupportISPControl() {
        return false;
    }

    @Override
    public Range getExposureCompensationRange() {
        return null;
    }

    @Override
    public float getInCaptureRealFps() {
        return 0.0f;
    }

    @Override
    public JSONObject getRealCameraStatus() {
        return null;
    }

    @Override
    public int queryZoomAbility(boolean front, boolean isContinuous) {
        return -1;
    }

    @Override
    public int setExposureCompensation(float factor) {
        return -1;
    }

    @Override
    public int setFocusAreas(int x, int y, int width, int height) {
        return -1;
    }

    @Override
    public int startZoom(boolean front, float ratio) {
        return -1;
    }

    @Override
    public int toggleFlashLight(boolean enable) {
        return -1;
    }
}
