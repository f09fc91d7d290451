package app.media.effect.alpha.video.core.player.impl;

import android.content.Context;
import android.view.Surface;

import app.media.effect.alpha.video.core.player.model.VideoSize;

/**
 * Base of the gift video players (ExoGiftPlayer): it keeps the context the player was made with,
 * and each player creates its engine and passes the media calls on to it. T is the player's own
 * type. ExoGiftPlayer is the one player built on it.
 */
public abstract class AbsGiftPlayer<T extends AbsGiftPlayer<T>> {
    protected Context context;

    public AbsGiftPlayer(Context context) {
        this.context = context;
    }

    /** Keeps the screen on while the video plays, where the player supports it. */
    public abstract void setScreenOnWhilePlaying(boolean screenOn);

    /** The name the player reports its play results under. */
    public abstract String getPlayerName();

    /** Creates the engine; called once before the first data source is set. */
    public abstract void createPlayer();

    public abstract VideoSize getVideoSize();

    public abstract void pause();

    public abstract void prepareAsync();

    public abstract void release();

    public abstract void reset();

    public abstract void setDataSource(String path);

    public abstract void setLooping(boolean isLooping);

    public abstract void setSurface(Surface surface);

    public abstract void start();

    public abstract void stop();
}
