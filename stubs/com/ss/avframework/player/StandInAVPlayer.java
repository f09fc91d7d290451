// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// this player keeps its source, position, volume and state (idle, prepared, started, paused,
// stopped, released) and calls its listener back in that order on the main thread. It decodes
// and plays nothing, so its position stays where it was started or sought.
package com.ss.avframework.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StandInAVPlayer implements IAVPlayer {
    public enum State { IDLE, INITIALIZED, PREPARED, STARTED, PAUSED, STOPPED, RELEASED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener eventListener;
    private ErrorListener errorListener;
    private String source;
    private long position;
    private float volume = 1f;
    private State state = State.IDLE;

    @Override
    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setDataSource(Context context, String value) {
        if (state == State.RELEASED) return;
        source = value;
        position = 0;
        state = State.INITIALIZED;
    }

    public String getDataSource() {
        return source;
    }

    @Override
    public void prepareAsync() {
        if (state == State.RELEASED) return;
        if (source == null || source.isEmpty()) {
            handler.post(() -> {
                if (errorListener != null) errorListener.onError(this, -1, new IllegalStateException("no data source"));
            });
            return;
        }
        state = State.PREPARED;
        handler.post(() -> {
            if (eventListener != null && state != State.RELEASED) eventListener.onPrepared(this, 0);
        });
    }

    @Override
    public void start() {
        if (state != State.PREPARED && state != State.PAUSED && state != State.STARTED) return;
        state = State.STARTED;
        handler.post(() -> {
            if (eventListener != null) eventListener.onStarted(this, 0);
        });
    }

    @Override
    public void pause() {
        if (state != State.STARTED) return;
        state = State.PAUSED;
        handler.post(() -> {
            if (eventListener != null) eventListener.onPause(this, 0);
        });
    }

    @Override
    public void stop() {
        if (state == State.RELEASED || state == State.IDLE) return;
        state = State.STOPPED;
        handler.post(() -> {
            if (eventListener != null) eventListener.onStop(this, 0);
        });
    }

    @Override
    public void seekTo(long value) {
        if (state == State.RELEASED) return;
        position = Math.max(0, value);
        final long target = position;
        handler.post(() -> {
            if (eventListener != null) eventListener.onSeeked(this, target, true);
        });
    }

    public long getCurrentPosition() {
        return position;
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    @Override
    public void setVolume(float value) {
        volume = value;
    }

    public float getVolume() {
        return volume;
    }

    public State getState() {
        return state;
    }

    @Override
    public void release() {
        state = State.RELEASED;
        eventListener = null;
        errorListener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
