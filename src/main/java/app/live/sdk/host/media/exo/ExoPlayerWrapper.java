/*
 * Each wrapper builds its own ExoPlayer in the constructor and turns that player's Player.Listener
 * callbacks into the simpler Listener calls, skipping each one when no listener was passed. The
 * prepared flag makes onPrepared fire once per source: setDataSource and reset clear it, and the
 * first READY state after that sets it. Calls follow media-player order: setDataSource, then
 * prepareAsync, then start. After release, the player cannot be used again.
 */
package app.live.sdk.host.media.exo;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * The host's ExoPlayer in the media-player form the gift players use (setDataSource,
 * prepareAsync, start, pause, stop, reset, release); the player's events go to the listener.
 */
public class ExoPlayerWrapper {

    /** Player events; each has an empty default, so a listener gives only those it needs. */
    public interface Listener {
        default void onPrepared() {
        }

        default void onRenderedFirstFrame() {
        }

        default void onVideoSizeChanged(int width, int height) {
        }

        default void onCompletion() {
        }

        default void onError(Exception error) {
        }
    }

    private final ExoPlayer player;
    private final Listener listener;
    /**
     * True once the current source has first reached READY, so later READY states, such as after
     * rebuffering, do not repeat onPrepared.
     */
    private boolean prepared;

    public ExoPlayerWrapper(Context context, Listener listener) {
        this.listener = listener;
        this.player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !prepared) {
                    prepared = true;
                    if (ExoPlayerWrapper.this.listener != null) {
                        ExoPlayerWrapper.this.listener.onPrepared();
                    }
                } else if (state == Player.STATE_ENDED && ExoPlayerWrapper.this.listener != null) {
                    ExoPlayerWrapper.this.listener.onCompletion();
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                if (ExoPlayerWrapper.this.listener != null) {
                    ExoPlayerWrapper.this.listener.onRenderedFirstFrame();
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                if (ExoPlayerWrapper.this.listener != null) {
                    ExoPlayerWrapper.this.listener.onVideoSizeChanged(videoSize.width, videoSize.height);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (ExoPlayerWrapper.this.listener != null) {
                    ExoPlayerWrapper.this.listener.onError(error);
                }
            }
        });
    }

    public void setDataSource(String path) {
        // Cleared first so that the new source reports onPrepared again once it becomes ready.
        prepared = false;
        player.setMediaItem(MediaItem.fromUri(path));
    }

    /** ExoPlayer prepares in the background; the listener's onPrepared tells when it is ready. */
    public void prepareAsync() {
        player.prepare();
    }

    public void start() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    /**
     * Unlike reset, this keeps the media item and the prepared flag.
     */
    public void stop() {
        player.stop();
    }

    /** Back to the idle state without a source, as a media player's reset. */
    public void reset() {
        player.stop();
        player.clearMediaItems();
        prepared = false;
    }

    public void release() {
        player.release();
    }

    /**
     * REPEAT_MODE_ONE replays the current item endlessly; OFF plays it once and then ends.
     */
    public void setLooping(boolean looping) {
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    public void setSurface(Surface surface) {
        player.setVideoSurface(surface);
    }

    /**
     * Reads the player's current video size, which stays zero until the size is known.
     */
    public int getVideoWidth() {
        return player.getVideoSize().width;
    }

    public int getVideoHeight() {
        return player.getVideoSize().height;
    }
}
