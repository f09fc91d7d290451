// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the screen-living module: one stream controlled through it, and a listener that gets the stream's
// info, errors, data and logs. ScreenLivingModuleImpl implements it.
package com.ss.avframework.livestreamv2.modularization;

import org.json.JSONObject;

public interface IScreenLivingModule {
    interface ICallbackListener {
        void uploadLog(JSONObject log);

        void onInfo(int type, int value1, int value2);

        void onError(int type, int value1, Exception e);

        void onData(int dataId, int value1, int value2);
    }

    void start(String streamUrl);

    void stop();

    void startVideoCapture();

    void stopVideoCapture();

    void startAudioCapture();

    void stopAudioCapture();

    void switchAudioMode(int audioMode);

    void release();

    void setCallbackListener(ICallbackListener listener);
}
