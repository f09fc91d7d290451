package app.download.model;

import android.text.TextUtils;

/**
 * One download: where it comes from, where it is written and how it is retried. Two sessions for
 * the same url and path are the same download (DownloadTaskManager.findTask matches by equals).
 */
public class DownloadSession {

    public String url;
    public String path;
    /** Higher runs first once all executor threads are busy (PriorityTask). */
    public int priority;
    /** Runs on Wi-Fi only: a mobile network pauses it (state 6). */
    public boolean isOnlyWifi;
    /** Starts over instead of continuing a file already on disk. */
    public boolean forceNew;
    /** Starts without waiting for a network. */
    public boolean ignoreNetwork;
    /** Continues a partial file with a range request. */
    public boolean resumable;
    public long retryDelay;
    public int maxRetry;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadSession)) {
            return false;
        }
        DownloadSession other = (DownloadSession) o;
        return TextUtils.equals(url, other.url) && TextUtils.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return (url == null ? 0 : url.hashCode()) * 31 + (path == null ? 0 : path.hashCode());
    }

    public static class Builder {

        private final DownloadSession session = new DownloadSession();

        public Builder url(String url) {
            session.url = url;
            return this;
        }

        public Builder path(String path) {
            session.path = path;
            return this;
        }

        public Builder forceNew(boolean forceNew) {
            session.forceNew = forceNew;
            return this;
        }

        public Builder ignoreNetwork(boolean ignoreNetwork) {
            session.ignoreNetwork = ignoreNetwork;
            return this;
        }

        public Builder resumable(boolean resumable) {
            session.resumable = resumable;
            return this;
        }

        public Builder retryDelay(long retryDelay) {
            session.retryDelay = retryDelay;
            return this;
        }

        public Builder maxRetry(int maxRetry) {
            session.maxRetry = maxRetry;
            return this;
        }

        public DownloadSession build() {
            return session;
        }
    }
}
