// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// this audio filter chain keeps every setting it is given, and tells the background-music
// listener that the music started when music is set and the chain is on, and that it stopped when
// it is cleared. It mixes and plays nothing.
package com.ss.avframework.livestreamv2.filter;

import android.os.Bundle;

import com.ss.avframework.livestreamv2.audioeffect.AudioEffectProcessor;

/**
 * Stores every setting in fields and answers it back through the getters; the stream info bundle
 * starts empty and nothing here fills it, and the strange-voice effect is a plain on/off switch.
 */
public class StandInAudioFilterManager implements IAudioFilterManager {
    private static class Filter implements IAudioFilter {
        private boolean enable;

        @Override
        public boolean isEnable() {
            return enable;
        }

        @Override
        public void setEnable(boolean value) {
            enable = value;
        }
    }

    private final Filter strangeVoice = new Filter();
    private final Bundle streamInfo = new Bundle();
    private boolean enable, mixerEnable, loopEnable, originEnable, echo, paused, earMonitor;
    private String accompanimentPath, originPath, tuningPath, tuningTitle;
    private long startTime;
    private float bgmVolume = 1f, voiceVolume = 1f;
    private float voiceTargetLufs, accompanyTargetLufs, accompanySourceLufs, accompanySourcePeak;
    private double pitchShift;
    private AudioEffectProcessor.CallbackV2 listener;

    @Override public boolean isEnable() { return enable; }
    @Override public void setEnable(boolean value) { enable = value; }
    @Override public void setMixerEnable(boolean value) { mixerEnable = value; }
    public boolean isMixerEnable() { return mixerEnable; }
    @Override public void setLoopEnable(boolean value) { loopEnable = value; }
    public boolean isLoopEnable() { return loopEnable; }
    @Override public void setOriginEnable(boolean value) { originEnable = value; }
    public boolean isOriginEnable() { return originEnable; }
    @Override public IAudioFilter getAudioStrangeVoice() { return strangeVoice; }
    @Override public Bundle getStreamInfo() { return streamInfo; }

    @Override
    public void setBGMMusic(String path) {
        setBGMMusic(path, null, 0);
    }

    /**
     * Clears the pause flag and, with a listener set, calls start and then onProgress(start), for
     * example onProgress(0) from the one-argument form; a null accompaniment calls stop only when
     * an accompaniment was set before.
     */
    @Override
    public void setBGMMusic(String accompaniment, String origin, long start) {
        boolean hadMusic = accompanimentPath != null;
        accompanimentPath = accompaniment;
        originPath = origin;
        startTime = start;
        paused = false;
        AudioEffectProcessor.CallbackV2 callback = listener;
        if (callback == null) return;
        if (accompaniment == null) {
            if (hadMusic) callback.stop();
        } else {
            callback.start();
            callback.onProgress(start);
        }
    }

    public String getAccompanimentPath() { return accompanimentPath; }
    public String getOriginPath() { return originPath; }
    public long getStartTime() { return startTime; }
    @Override public void setBGMProgressListener(AudioEffectProcessor.CallbackV2 value) { listener = value; }
    @Override public void setBGMVolume(float value) { bgmVolume = value; }
    public float getBGMVolume() { return bgmVolume; }
    @Override public void setVoiceVolume(float value) { voiceVolume = value; }
    public float getVoiceVolume() { return voiceVolume; }
    @Override public void setTuningParams(String path) { setTuningParams(path, null); }
    @Override public void setTuningParams(String path, String title) { tuningPath = path; tuningTitle = title; }
    public String getTuningPath() { return tuningPath; }
    @Override public double getPitchShift() { return pitchShift; }
    @Override public void setPitchShift(double value) { pitchShift = value; }
    @Override public void setEchoMode(boolean value) { echo = value; }
    public boolean isEchoMode() { return echo; }
    /** No device ear monitor is present. */
    @Override public boolean isSupportHardWareEarMonitor() { return false; }
    @Override public void initEarMonitor() { earMonitor = true; }
    @Override public void pause() { paused = true; }
    @Override public void resume() { paused = false; }
    public boolean isPaused() { return paused; }
    @Override public void setVoiceTargetLufs(float value) { voiceTargetLufs = value; }
    @Override public void setVoiceAccompanyTargetLufs(float value) { accompanyTargetLufs = value; }
    @Override public void setVoiceAccompanySourceLufs(float value) { accompanySourceLufs = value; }
    @Override public void setVoiceAccompanySourcePeak(float value) { accompanySourcePeak = value; }
}
