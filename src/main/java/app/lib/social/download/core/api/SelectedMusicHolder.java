package app.lib.social.download.core.api;

/**
 * A download's retry delay strategy: set on a request (DownloadRequestBuilder.musicHolder), the
 * download service asks it for the wait before each retry instead of the request's
 * retryDelayTimes.
 */
public abstract class SelectedMusicHolder {
    /** The wait in milliseconds before the retry with this number (1 for the first retry). */
    public abstract int calculateDelay(long retryCount);
}
