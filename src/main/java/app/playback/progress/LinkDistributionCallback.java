package app.playback.progress;

/** Hears of the link distribution setting that the interact service shows. */
public interface LinkDistributionCallback {
}
