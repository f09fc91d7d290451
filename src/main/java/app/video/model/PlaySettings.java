package app.video.model;

import com.ss.ttvideoengine.Resolution;

/**
 * The play options one video source carries to the player that plays it.
 */
public class PlaySettings {
    public boolean useHijack;
    public boolean loop;
    public boolean coverVisible;
    public boolean startMuted;
    public boolean mute;
    public Resolution resolution;
}
