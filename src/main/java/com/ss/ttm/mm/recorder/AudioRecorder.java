/*
 * Captures raw PCM audio from the microphone through AudioRecord. startRecord runs
 * prepareAudioRecord, which builds a recorder from the static rate, channel and encoding, and
 * scans fallback configurations if that fails. It then starts capture and checks it with a test
 * read. Callers then call readData repeatedly, and each call refills the shared mAudioData buffer;
 * stopRecord releases the recorder. The configuration fields are static, so a fallback found by
 * one instance becomes the starting configuration of every later one.
 */
package com.ss.ttm.mm.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioRecorder {
    public static  final String TAG = "AudioRecorder";
    public AudioRecord mAudioRecord;
    public int mAudioSource = MediaRecorder.AudioSource.MIC ;
    /**
     * Static and rewritten by searchMatchConfig, so getSampleRate reports the rate actually in use
     * after a fallback.
     */
    public static int mSampleRate = 16000;
    public static int mChannel = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    public static int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT ;
    public int mBufferSizeInBytes = 0;
    public byte[] mAudioData;
    public long mHandle;
    /**
     * Tried in this order inside each channel mask of mChannelSuggested; the first pair with a
     * positive minimum buffer size whose constructor does not throw is kept.
     */
    public static int[] mSampleRateSuggested = {8000, 48000, 11025, 16000, 22050};
    public static int[] mChannelSuggested = {
            AudioFormat.CHANNEL_CONFIGURATION_MONO,
            AudioFormat.CHANNEL_CONFIGURATION_DEFAULT
    };


    /**
     * Returns 0 on success or -20 when no usable recorder exists; on success mAudioData matches
     * the buffer size, so readData fills it in one call.
     */
    private int prepareAudioRecord( ) {
        /** create a recorder */
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(mSampleRate, mChannel,
                mAudioFormat);
        Log.i(TAG, "buffersize is " + mBufferSizeInBytes);
        try {
            mAudioRecord = new AudioRecord(mAudioSource, mSampleRate, mChannel,
                    mAudioFormat, mBufferSizeInBytes);
        } catch (IllegalArgumentException err) {
            err.printStackTrace();
            Log.v(TAG, " no suitable audio configuration " +
                    mAudioRecord);
            mAudioRecord = null;
        }

        // A null recorder means the constructor rejected the static configuration; the search
        // either installs another one or the method fails.
        if (null == mAudioRecord) {
            if (!searchMatchConfig()) {
                Log.e(TAG, "failed : no suitable audio configurations on this device.");
                return -20;
            }
        }

        // A recorder built without an exception can still be uninitialized; stopRecord releases it
        // so a later attempt starts from a null field.
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            stopRecord();
            Log.e(TAG, "audio record init fail");
            return -20;
        }
        mAudioData = new byte[mBufferSizeInBytes];
        Log.d(TAG, "AudioRecorder prepareAudioRecord!!!!!!!!");
        return 0;
    }

    // 检测当前设备支持的最佳配置
    private boolean searchMatchConfig() {

        for (int channel : mChannelSuggested) {
            for (int rate : mSampleRateSuggested) {
                try {
                    // getMinBufferSize returns a negative error code for unsupported combinations,
                    // so size > 0 filters those out before constructing.
                    int size = AudioRecord.getMinBufferSize(rate, channel, mAudioFormat);
                    if (size > 0) {
                        mAudioRecord = new AudioRecord(
                                mAudioSource, rate, channel, mAudioFormat, size);
                        mChannel = channel;
                        mSampleRate = rate;
                        mBufferSizeInBytes = size;
                        Log.v(TAG, "config: " + mChannel + " " + mSampleRate + " " + mBufferSizeInBytes);
                        return true;
                    }
                } catch (IllegalArgumentException err) {
                    Log.e("TTRecorder", "apply audio record sample rate " + rate + " failed: " + err.getMessage());
                    mAudioRecord = null;
                }
            }
        }
        return false;
    }

    public byte[] getAudioData( ) {
        return mAudioData;
    }


    public int getSampleRate() {
        return mSampleRate;
    }

    public int getChannel( ) {
        // With the platform constants, mono maps to 1 and stereo to 2; any other mask, including
        // the default mask the search may pick, yields 0.
        if(mChannel == AudioFormat.CHANNEL_CONFIGURATION_MONO || mChannel == AudioFormat.CHANNEL_CONFIGURATION_STEREO)
            return (mChannel - AudioFormat.CHANNEL_CONFIGURATION_DEFAULT);
        return 0;
    }

    public int getAudioFormat( ) {
        // Maps the encoding to a small index: 8-bit PCM to 0, 16-bit to 1, float to 2, anything
        // else to -1.
        if(mAudioFormat == AudioFormat.ENCODING_PCM_8BIT) {
            return (mAudioFormat - AudioFormat.ENCODING_PCM_8BIT);
        } else if(mAudioFormat == AudioFormat.ENCODING_PCM_16BIT) {
            return (mAudioFormat - 1);
        } else if(mAudioFormat == AudioFormat.ENCODING_PCM_FLOAT){
            return (mAudioFormat - 2);
        }
        return (-1);
    }

    public int readData( ) {
        Log.d(TAG, "read data");
        // Blocks until up to mBufferSizeInBytes bytes arrive and returns the byte count or a
        // negative AudioRecord error code; needs a successful startRecord, since mAudioRecord is
        // null before it and after stopRecord.
        int readSize = mAudioRecord.read(mAudioData, 0, mBufferSizeInBytes);
        Log.i(TAG, "read size " + readSize);
        return readSize;
    }

    public void setHandle(long handle){
        System.out.println("audioRecorder sethandle");
        String handleText = new String();
        handleText = String.format("%d", handle);
        Log.i("camera handle", handleText );
        mHandle = handle;
        return;
    }

    /**
     * Returns 0 when started, -20 when preparation failed, -21 when startRecording threw, and -22
     * when the recording state is not reached or the test read returns nothing; every failure
     * after preparation releases the recorder.
     */
    public int startRecord( ) {

        int initStatus = prepareAudioRecord();
        if (initStatus != 0) {
            return initStatus;
        }

        try {
            Log.d(TAG, "before start audio record");
            mAudioRecord.startRecording();
            Log.d(TAG, "after start audio record");
        } catch (IllegalStateException e) {
            Log.e(TAG, "startRecording() called on an uninitialized AudioRecord.");
            stopRecord();
            return -21;
        }

        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            Log.e(TAG, "audio is denied");
            stopRecord();
            return -22;
        }

        // The 1024-byte test read proves data actually flows; those bytes are discarded and never
        // reach readData.
        byte[] buf = new byte[1024];
        int readSize = mAudioRecord.read(buf, 0 , 1024);
        if(readSize == AudioRecord.ERROR_INVALID_OPERATION || readSize <= 0) {
            Log.e(TAG, "readSize illegal : " + readSize );
            stopRecord();
            return -22;
        }

        return 0;
    }

    public void stopRecord( ) {
        try {
            Log.d(TAG, "stop audio record");
            if (null != mAudioRecord) {
                // stop is only valid on an initialized recorder, but release runs either way, and
                // clearing the field lets prepareAudioRecord build a new one.
                if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    Log.d(TAG,"before stop");
                    mAudioRecord.stop();
                    Log.d(TAG,"after stop");
                }
                if (null != mAudioRecord) {
                    Log.d(TAG,"before release");
                    mAudioRecord.release();
                    Log.d(TAG,"after release");
                    mAudioRecord = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
