// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the audio filter chain of the karaoke mode (background music, voice, pitch, echo).
package com.ss.avframework.livestreamv2.filter;

import android.os.Bundle;

import com.ss.avframework.livestreamv2.audioeffect.AudioEffectProcessor;

public interface IAudioFilterManager {
    /** One switchable audio effect. */
    interface IAudioFilter {
        boolean isEnable();

        void setEnable(boolean enable);
    }

    boolean isEnable();

    void setEnable(boolean enable);

    void setMixerEnable(boolean enable);

    void setLoopEnable(boolean enable);

    void setOriginEnable(boolean enable);

    IAudioFilter getAudioStrangeVoice();

    /** Facts about the music stream, e.g. receiver_total_duration in milliseconds. */
    Bundle getStreamInfo();

    void setBGMMusic(String path);

    void setBGMMusic(String accompanimentPath, String originPath, long startTime);

    void setBGMProgressListener(AudioEffectProcessor.CallbackV2 listener);

    void setBGMVolume(float volume);

    void setVoiceVolume(float volume);

    void setTuningParams(String effectFilePath);

    void setTuningParams(String effectFilePath, String effectTitle);

    double getPitchShift();

    void setPitchShift(double pitchShift);

    void setEchoMode(boolean echo);

    boolean isSupportHardWareEarMonitor();

    void initEarMonitor();

    void pause();

    void resume();

    void setVoiceTargetLufs(float lufs);

    void setVoiceAccompanyTargetLufs(float lufs);

    void setVoiceAccompanySourceLufs(float lufs);

    void setVoiceAccompanySourcePeak(float peak);
}
