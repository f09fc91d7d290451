package app.player2;

/**
 * Playback callbacks, invoked as playback starts, pauses and ends.
 */
public interface PlayerControlListener {

    void onStart(); // 播放开始

    void onPause(); // 暂停播放

    void onEnd(); // 播放结束
}
