/*
 * Bundles a FrameSaver, a ScreenRecorder click listener and pause, delay and enabled settings
 * given at construction.
 */
package app.live.events;

import app.live.flag.FrameSaver;
import live.ui.ScreenRecorder;

public class PlaybackSetting {
    public final ScreenRecorder.ClickListener source;
    public final FrameSaver config;
    /**
     * The false and 0 initializers are overwritten by the constructor; these two fields stay
     * mutable while the other three are final.
     */
    public boolean paused = false;
    public long delay = 0L;
    public final boolean enabled;

    public PlaybackSetting(FrameSaver config, ScreenRecorder.ClickListener source,
                           boolean paused, long delay, boolean flagged) {
        this.config = config;
        this.source = source;
        this.paused = paused;
        this.delay = delay;
        // The flagged argument is stored as enabled.
        this.enabled = flagged;
    }
}
