package app.playback.progress;

/**
 * Hears of the link distribution setting that the interact service shows: the link distribute
 * setting dialog's progress callback, receiving the chosen status value after every pick.
 */
public interface LinkDistributionCallback extends ProgressCallback {
}
