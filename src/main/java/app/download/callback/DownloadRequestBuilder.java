package app.download.callback;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.download.model.HttpHeader;
import app.download.task.TaskEntity;
import app.download.task.TaskListener;
import app.lib.social.download.core.api.SelectedMusicHolder;

/**
 * One download request: where from (url, then the backup urls), where to (savePath/name), how
 * (headers, timeout, retries, resume, md5 check, Wi-Fi only) and who hears it. download(),
 * start() and enqueue() hand it to the DownloadService and return the task id.
 */
public class DownloadRequestBuilder implements TaskListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final Context context;
    String url;
    String name;
    String savePath;
    TaskEntity listener;
    final List<HttpHeader> headers = new ArrayList<>();
    final List<String> backUpUrls = new ArrayList<>();
    int retryCount;
    boolean enableRetry;
    String retryDelayTimes;
    /** The retry delay strategy; when set, it decides the wait before each retry instead of retryDelayTimes. */
    public SelectedMusicHolder musicHolder;
    boolean enableResume;
    boolean force;
    boolean onlyWifi;
    String md5;
    String extra;
    long connectTimeoutMillis;
    /** Set by callers that want no user-visible notice of the download. */
    public boolean silent;
    boolean showNotification;
    boolean enableHttpsDowngrade;
    boolean cdnNegotiate;
    int backUpUrlRetryCount;
    int threadCount = 1;
    JSONObject downloadSettings;
    private int taskId;
    private boolean started;

    private DownloadRequestBuilder(Context context) {
        this.context = context;
    }

    public static DownloadRequestBuilder with(Context context) {
        return new DownloadRequestBuilder(context);
    }

    public DownloadRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequestBuilder name(String name) {
        this.name = name;
        return this;
    }

    public DownloadRequestBuilder savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /** The listener of this request (null clears it, also after the start). */
    @Override
    public DownloadRequestBuilder listener(TaskEntity listener) {
        this.listener = listener;
        if (started) {
            DownloadService.getInstance(context).setListener(taskId, listener);
        }
        return this;
    }

    public DownloadRequestBuilder extraHeaders(List<HttpHeader> headers) {
        if (headers != null) {
            this.headers.addAll(headers);
        }
        return this;
    }

    public DownloadRequestBuilder backUpUrls(List<String> urls) {
        if (urls != null) {
            this.backUpUrls.addAll(urls);
        }
        return this;
    }

    public DownloadRequestBuilder backUpUrlRetryCount(int count) {
        this.backUpUrlRetryCount = count;
        return this;
    }

    public DownloadRequestBuilder retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public DownloadRequestBuilder enableRetry(boolean enableRetry) {
        this.enableRetry = enableRetry;
        return this;
    }

    /** The waits before the retries in ms, comma separated; the last one holds for later retries. */
    public DownloadRequestBuilder retryDelayTimes(String retryDelayTimes) {
        this.retryDelayTimes = retryDelayTimes;
        return this;
    }

    public DownloadRequestBuilder enableResume(boolean enableResume) {
        this.enableResume = enableResume;
        return this;
    }

    /** Downloads again even when the same task already finished. */
    public DownloadRequestBuilder force(boolean force) {
        this.force = force;
        return this;
    }

    public DownloadRequestBuilder onlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
        return this;
    }

    /** The expected MD5 of the file (hex); a file that does not match fails. */
    public DownloadRequestBuilder md5(String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloadRequestBuilder extra(String extra) {
        this.extra = extra;
        return this;
    }

    public DownloadRequestBuilder connectTimeout(long millis) {
        this.connectTimeoutMillis = millis;
        return this;
    }

    public DownloadRequestBuilder showNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadRequestBuilder enableHttpsDowngrade(boolean enable) {
        this.enableHttpsDowngrade = enable;
        return this;
    }

    public DownloadRequestBuilder cdnNegotiate(boolean negotiate) {
        this.cdnNegotiate = negotiate;
        return this;
    }

    public DownloadRequestBuilder threadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public DownloadRequestBuilder downloadSettings(JSONObject settings) {
        this.downloadSettings = settings;
        return this;
    }

    @Override
    public synchronized int download() {
        taskId = DownloadService.getInstance(context).enqueue(this);
        started = true;
        return taskId;
    }
}
