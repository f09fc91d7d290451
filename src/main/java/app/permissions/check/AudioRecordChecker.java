/*
 * Probes microphone access by actually recording rather than asking the system for the granted
 * state. It starts a 44100 Hz stereo 16-bit PCM recording, reads one minimum-size buffer, and
 * reports access only when that read returns data.
 */
package app.permissions.check;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecordChecker implements PermissionChecker2 {
    public AudioRecordChecker() {
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        // Both arguments are ignored; the answer comes only from the live recording probe.
        return AudioRecordChecker.doesMicrophoneHavePermission();
    }

    /**
     * 判断是否有录音权限
     *
     * @return true 有权限 ,false 没有权限
     */
    private static boolean doesMicrophoneHavePermission() {
        AudioRecord record = null;
        int bufferSize = 0;
        try {
            // 返回音频硬件记录所需的最小缓冲区大小，以字节为单位。
            bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_CONFIGURATION_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // 构造AudioRecord对象
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // 开始录音
            record.startRecording();
        } catch (Exception e) {
            // Any failure while building or starting the recorder counts as no access, and a
            // partly built recorder is released first.
            e.printStackTrace();
            if (record != null) {
                try {
                    record.release();
                } catch (Exception e1) {
                }
            }
            return false;
        }

        // 读取录音数据
        int bufferReadResult = 0;
        // A non-positive size skips the read, leaving bufferReadResult at 0 so the method returns
        // false.
        if (bufferSize > 0) {
            byte[] audioData = new byte[bufferSize];
            // read returns the number of bytes read or a negative error code, so only a positive
            // count proves the microphone delivered audio.
            bufferReadResult = record.read(audioData, 0, audioData.length);
            try {
                record.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For example, a read of 3528 bytes gives true, while 0 or a negative code gives false.
        if (bufferReadResult > 0){
            return true;
        }
        return false;
    }
}
