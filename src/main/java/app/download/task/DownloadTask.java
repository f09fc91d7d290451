/*
 * Mutable holder for one download's state: its key and type, byte range, resume offset, progress
 * counters, timings, HTTP validators such as etag and lastModified, and the owner it belongs to.
 * Instances come from obtain(), which delegates to the static factory. Fields are public and
 * unsynchronized except finishedFlag.
 */
package app.download.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 下载任务
 */
public class DownloadTask<T extends TaskOwner> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String key;

    public int downloadType;

    /**
     * The range bounds start at -1 until assigned.
     */
    public int startIndex = -1;

    public int endIndex = -1;

    public String tag = "";

    public long offset;

    public boolean breakPoint;

    public long fileSize;

    public String path;

    public long downloadedBytes;

    public long totalSize;

    public boolean paused = false;

    public boolean cancelled = false;

    public JSONObject extraJson;

    public long startTime;

    public String failReason;

    public long loadTime;
    public long connectTime;
    public long readTime;
    public long speed;
    public long lastReadPosition;
    public long waitTime;

    public long length;
    public long lastModified;
    public String etag;
    public long endTime;
    /**
     * Starts at -1 until an expiry is set.
     */
    public long expireTime = -1;

    public String mimeType;

    public boolean fromCache = false;

    /**
     * Atomic, so a compareAndSet on it succeeds for only one thread.
     */
    public volatile AtomicBoolean finishedFlag = new AtomicBoolean(false);

    public T owner;

    /**
     * Makes failReason non-null on a fresh task.
     */
    public DownloadTask() {
        failReason = "";
    }

    /**
     * Public and non-final, so it can be replaced; obtain() reads it on every call.
     */
    public static Factory factory = new Factory() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public DownloadTask create() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 102704);
            if (proxyResult.isSupported) {
                return (DownloadTask) proxyResult.result;
            }
            return new DownloadTask();
        }
    };

    public interface Factory {
        DownloadTask create();
    }

    public static DownloadTask obtain() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 102705);
        if (proxyResult.isSupported) {
            return (DownloadTask) proxyResult.result;
        }
        return factory.create();
    }
}
