package app.download.model;

import java.io.File;

/**
 * The state of one download task: where it comes from and goes to, how far it got and how long it
 * took. The download service updates it while the task runs; listeners read it.
 */
public class AdContext {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PREPARE = 1;
    public static final int STATUS_RUNNING = 4;
    /** Finished: the file is there (callers test -3). */
    public static final int STATUS_SUCCESSFUL = -3;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_CANCELED = -4;

    private final int id;
    public final String url;
    private final String name;
    private final String savePath;
    /** The whole size in bytes, -1 while unknown. */
    public volatile long totalBytes = -1;
    private volatile long downloadedBytes;
    private volatile long downloadTime;
    private volatile int status = STATUS_IDLE;
    public String extra;
    /** Set when the task was answered by an earlier download of the same file. */
    public volatile boolean fromCache;
    /** The task cache's (LruDownloadCache) state of the task: restart and persist marks, the server's
     *  validators (Last-Modified, the etag as the cache passes it: a number), the mime type and the
     *  task's position. */
    public boolean needRestart;
    public boolean needPersist;
    public String lastModified;
    public long eTag;
    public String mimeType;
    public int position;

    public AdContext(int id, String url, String name, String savePath) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.savePath = savePath;
    }

    public int getId() {
        return id;
    }

    public int getDownloadId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getSavePath() {
        return savePath;
    }

    /** The file the download ends in: name under savePath. */
    public String getFilePath() {
        return new File(savePath, name).getPath();
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    /** The bytes downloaded so far (as getDownloadedBytes). */
    public long getBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    /** Sets how far the task got (the downloaded bytes). The task cache always passes false as the
     *  flag; nothing in the tree says what true would change, so it is not read. */
    public void setOffset(long offset, boolean flag) {
        this.downloadedBytes = offset;
    }

    /** Percent done, 0 to 100; 0 while the size is unknown. */
    public int getDownloadProgress() {
        long total = totalBytes;
        if (total <= 0) {
            return 0;
        }
        return (int) Math.min(100L, downloadedBytes * 100L / total);
    }

    /** Milliseconds the download took (so far). */
    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Whether the task finished and its file is there. */
    public boolean isDownloaded() {
        return status == STATUS_SUCCESSFUL && new File(getFilePath()).exists();
    }

    public String getExtra() {
        return extra;
    }
}
