// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the audio device module records and plays nothing; it keeps its parameters and switches.
package com.ss.avframework.engine;

import android.content.Context;
import android.os.Handler;
import com.ss.avframework.utils.TEBundle;

public class AudioDeviceModule {
    /** Hears device information. */
    public interface Observer {
        void onADMInfo(int code, int level, long extraCode);
    }

    /** The mixer of what is played; only switched on and off here. */
    public static class RenderMixer {
        private boolean enable;

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isEnable() {
            return enable;
        }
    }

    private final Observer observer;
    private final RenderMixer renderMixer = new RenderMixer();
    private final TEBundle parameter = new TEBundle();
    private boolean echoMode;

    public AudioDeviceModule(Observer observer, Context context, Handler handler) {
        this.observer = observer;
    }

    public void enableEchoMode(boolean enable) {
        echoMode = enable;
    }

    public RenderMixer getRenderMixer() {
        return renderMixer;
    }

    public void setupHeadsetListener() {
    }

    /** A copy of the parameters; hand it back through setParameter to apply changes. */
    public TEBundle getParameter() {
        TEBundle copy = new TEBundle();
        copy.putAll(parameter);
        return copy;
    }

    public void setParameter(TEBundle bundle) {
        parameter.putAll(bundle);
    }

    public void stopRecording() {
    }

    /** Starts playing; the stand-in plays nothing, so it answers success (0). */
    public int startPlayer() {
        return 0;
    }

    /** Stops playing; 0 is success. */
    public int stopPlayer() {
        return 0;
    }

    public void release() {
    }
}
