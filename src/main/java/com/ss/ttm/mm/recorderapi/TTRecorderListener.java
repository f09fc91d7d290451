/*
 * Callback interface through which a recorder reports finished recordings, saved segments, segment
 * removal, PCM audio, start and open results, progress, audio failures and errors. Stub implements
 * every method as an empty no-op, so a caller can extend it and override only the events it cares
 * about.
 */
package com.ss.ttm.mm.recorderapi;

public interface TTRecorderListener {
    void onRecorderFinished(String targetFile, long duration);
    void onVideoSegmentSaved(String segmentFile, long duration);
    void onRemoveAllSegFinish(long duration);
    void onPCMData(short[] pcmdata);
    void onRecorderStartFinish(int result);
    void onAudioDenied();
    void onAudioOpenFail();
    /**
     * Progress takes an int duration, while the finish, segment and removal callbacks take a long.
     */
    void onRecordProgressUpdate(int duration);
    void onError(int irit, int code, String message);    // error code, when error happen
    void onLogErrorInfo(int irit, int code, String message);

    void onOpenFinished(int result);

    /**
     * As a class nested in an interface it is implicitly public and static, so it can be
     * instantiated without any enclosing object.
     */
    class Stub implements TTRecorderListener{
        @Override
        public void onRecorderFinished(String targetFile, long duration){}

        @Override
        public void onVideoSegmentSaved(String segmentFile, long duration){}

        @Override
        public void onRemoveAllSegFinish(long duration){}

        @Override
        public void onPCMData(short[] pcmdata){}

        @Override
        public void onRecorderStartFinish(int result){}

        @Override
        public void onAudioDenied(){}

        @Override
        public void onAudioOpenFail(){}

        @Override
        public void onRecordProgressUpdate(int duration){}

        @Override
        public void onError(int irit, int code, String message){}

        @Override
        public void onLogErrorInfo(int irit, int code, String message){}

        @Override
        public void onOpenFinished(int result){}
    }
}
