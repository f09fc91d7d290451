package app.live.sdk.service.gift.play.controller;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;

import live.vs.room.player.PlayerController2;
import live.vs.room.progress.PlayerActionListener;
import live.vs.room.progress.ProgressListener2;

/**
 * Stand-in for the streaming SDK's gift video player (outside code that this build can't have).
 * It renders nothing: play() of a file that exists tells the listener on the main thread that the
 * play started and then that it ended, so that the gift queue goes on; of a missing file, that the
 * play stopped; stop() during a play tells it that the play stopped.
 */
public class GiftVideoPlayer implements PlayerController2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerActionListener playerListener;
    private boolean playing;
    private View surface;
    private final Runnable endTask = () -> {
        playing = false;
        if (playerListener != null) {
            playerListener.onComplete();
        }
    };

    public void setImage(String key, Bitmap image, int width, int height, float scale) {
    }

    public void setText(String key, String text) {
    }

    public void enablePauseMode() {
    }

    public void disablePauseMode() {
    }

    public void play(String path, long startTime) {
        handler.removeCallbacks(endTask);
        // Only a file that exists plays; a missing one stops at once, with no start and no end.
        boolean exists = path != null && new File(path).isFile();
        playing = exists;
        handler.post(() -> {
            if (!exists) {
                if (playerListener != null) {
                    playerListener.onStop();
                }
                return;
            }
            if (playerListener != null) {
                playerListener.onStart();
            }
            handler.post(endTask);
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlayerListener(PlayerActionListener listener) {
        this.playerListener = listener;
    }

    public void setProgressListener(ProgressListener2 listener, long interval) {
    }

    public void setPlayerOptions(PlayerOptions options) {
    }

    public void attach(FrameLayout container) {
        attachTo(container);
    }

    public void detach(FrameLayout container) {
        detachFrom(container);
    }

    @Override
    public View getView() {
        return surface;
    }

    @Override
    public void attachTo(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        if (surface == null) {
            surface = new View(parent.getContext());
        }
        if (surface.getParent() == parent) {
            return;
        }
        if (surface.getParent() instanceof ViewGroup) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
        parent.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void detachFrom(ViewGroup parent) {
        if (parent != null && surface != null && surface.getParent() == parent) {
            parent.removeView(surface);
        }
    }

    @Override
    public void setProgressSource(PlayerActionListener source) {
        setPlayerListener(source);
    }

    @Override
    public void start(String playUrl, boolean autoPlay) {
        if (autoPlay) {
            play(playUrl, 0L);
        }
    }

    @Override
    public void pause() {
        reset();
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (playing) {
            playing = false;
            if (playerListener != null) {
                playerListener.onStop();
            }
        }
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
    }

    @Override
    public void release() {
        reset();
        playerListener = null;
    }

    public int getDuration() {
        return 0;
    }
}
