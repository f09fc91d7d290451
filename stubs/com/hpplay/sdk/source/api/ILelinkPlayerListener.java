// Replaces the cast-screen SDK's playback callbacks (com.hpplay.sdk.source.api.ILelinkPlayerListener):
// what the receiving device reports about the media it plays.
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    void onCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onInfo(int what, String extra);

    void onLoading();

    void onPause();

    void onPositionUpdate(long duration, long position);

    void onSeekComplete(int position);

    void onStart();

    void onStop();

    void onVolumeChanged(float volume);
}
