/*
 * Declares the operations a recorder exposes: lifecycle calls create, init and release, a listener
 * for callbacks, integer key/value settings, a target file, export directory and display surface,
 * and recording control through start, stop and finish. It also covers raw PCM input, queries and
 * removal of recorded segments, and keyed notifications. Most methods return an int whose meaning
 * the interface itself does not fix.
 */
package com.ss.ttm.mm.recorderapi;

import android.content.Context;
import android.view.Surface;

public interface ITTRecorder {
    void create(Context context);

    void release();

    void setRecorderListener(TTRecorderListener listener);

    int setIntValue(int key, int value);

    int init();

    int setTargetFile(String mediaFilePath);

    int setDisplay(Surface surface);

    int startRecord();

    int getCurrentRecordingTime();

    int addRawAudio();

    int stopRecord();

    int finishRecord();

    int writePCMBuffer(byte[] data);

    int setExportingDir(String path);

    int getTotalDuration();

    int getSegmentDuration(int index);

    int getVideoCount();

    int removeLastSegment();

    int removeAllSegment();

    void logInfo(int key, int status, String val);

    public void notify(int key, long arg);

    public void payloadNotify(int key, long arg, short[] payload);

    public short[] getAudioWaveFromFileShort(String path);

    boolean isLoadFail();

}
