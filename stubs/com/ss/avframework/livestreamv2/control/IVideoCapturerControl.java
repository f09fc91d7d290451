// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// camera controls of a video capturer (focus, exposure, zoom, flash).
package com.ss.avframework.livestreamv2.control;

import org.json.JSONObject;

public interface IVideoCapturerControl {
    /** A range of values a control accepts. */
    class Range {
    }

    void cancelAudioFocus();

    void cancelAutoFocus();

    boolean currentSupportISPControl();

    Range getExposureCompensationRange();

    float getInCaptureRealFps();

    JSONObject getRealCameraStatus();

    int queryZoomAbility(boolean front, boolean isContinuous);

    int setExposureCompensation(float factor);

    int setFocusAreas(int x, int y, int width, int height);

    int startZoom(boolean front, float ratio);

    int toggleFlashLight(boolean enable);
}
