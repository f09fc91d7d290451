// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// this is its audio player interface with the listener types the app implements.
package com.ss.avframework.player;

import android.content.Context;

public interface IAVPlayer {
    interface EventListener {
        void onPrepared(IAVPlayer player, int msg);

        void onStarted(IAVPlayer player, int msg);

        void onPause(IAVPlayer player, int msg);

        void onStop(IAVPlayer player, int msg);

        void onProgress(IAVPlayer player, long progress);

        void onCompletion(IAVPlayer player);

        void onSeeked(IAVPlayer player, long seekTime, boolean success);
    }

    interface ErrorListener {
        void onError(IAVPlayer player, int what, Exception exception);
    }

    void setEventListener(EventListener listener);

    void setErrorListener(ErrorListener listener);

    void setDataSource(Context context, String source);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void seekTo(long position);

    boolean isPlaying();

    void setVolume(float volume);

    void release();
}
