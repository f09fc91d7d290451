/*
 * Downloads a cached resource to a local file and reports the file path to a consumer. produce
 * builds the target path from the directory the PathResolver gives for the entry plus a hash of
 * the entry's key, then starts a download of one of the entry's URLs to that path. The listener
 * passes the path to the consumer on success, or wraps the download error with its code and
 * context extras on failure, and reports each outcome as an event. When a setting is on, progress
 * and completion figures are collected in volatile fields that every download started by this
 * instance shares.
 */
package app.download2;

import com.bytedance.android.livesdk.config.LiveInitSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.logging.LogUtils;
import app.monitor.EventReporter;
import app.monitor.JsonPutUtils;
import app.resource.CacheEntry;
import app.resource.Consumer;
import app.resource.detail.ErrorDetail;
import app.resource.error.ResourceVerifyException;
import app.resource.path.PathResolver;
import app.resource.producer.Producer;
import app.resource.util.UrlHasher;
import app.download.callback.DownloadRequestBuilder;
import app.download.error.DownloadException;
import app.download.model.AdContext;
import app.common.util.CoroutineUtils;
import app.download.listener.BaseDownloadListener;
import live.util2.LiveUtils;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class DownloadProducer implements Producer<String> {
    /**
     * Passed to every PatchProxy.proxy call below; when the proxy reports the call as supported,
     * its result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PathResolver pathResolver;

    public DownloadProducer(PathResolver pathResolver) {
        this.pathResolver = pathResolver;
    }


    /**
     * The path is the directory string with the hash of key.getKey() appended directly, with no
     * separator added here, so directory D and hash H give DH; any exception propagates to
     * produce, which turns it into a consumer failure.
     */
    public String buildFilePath(CacheEntry key) throws IOException, NoSuchAlgorithmException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 65978);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String baseDir = CoroutineUtils.ensureDirectory(pathResolver.resolve(key));
        File file = new File(baseDir);
        // The exists check comes first because mkdirs returns false for a directory that already
        // exists, which would otherwise be thrown as an error.
        if (!file.exists()) {
            boolean dirCreate = file.mkdirs();
            if (!dirCreate) {
                throw new IOException(LiveUtils.concatWithFile("mkdirs return false, dir=",  file));
            }
        }
        return LiveUtils.newStringBuilder(baseDir).append(UrlHasher.hash(key.getKey())).toString();
    }


    /**
     * The result arrives asynchronously through the listener; this method only prepares the path
     * and starts the download.
     */
    @Override
    public void produce(CacheEntry key, Consumer<String> consumer) {
        if (PatchProxy.proxy(new Object[]{key, consumer}, this, changeQuickRedirect, false, 65976).isSupported) {
            return;
        }
        // A null key is only logged, so the consumer receives no callback at all in this case.
        if (key == null) {
            LogUtils.debug("TTDownloadProducer", "GetResourceRequest is null.");
            return;
        }
        final String filePath;
        try {
            filePath = buildFilePath(key);
        } catch (Exception exception) {
            // If the path cannot be built, the consumer gets a ResourceVerifyException and no
            // download is started.
            ResourceVerifyException exception1 = new ResourceVerifyException("write storage failed.", exception, key);
            consumer.onFailure(key, exception1);
            return;
        }
        // Math.min sends an index past the end to the last URL, e.g. three URLs with index 5 picks
        // urls[2]; name and savePath split filePath at its last '/', so "/a/b/h" gives name "/h"
        // and directory "/a/b".
        DownloadRequestBuilder.with(ScreenUtils2.getContext())
                .url(
                        key.urls[Math.min(
                                key.index,
                                key.urls.length - 1)])
                .name(
                        extractFileName(
                                filePath))
                .savePath(
                        extractDirectory(
                                filePath))
                .listener((new BaseDownloadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onProgress(AdContext context) {
                        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 65968).isSupported) {
                            return;
                        }
                        super.onProgress(context);
                        // Progress only updates the shared counters; the consumer hears nothing
                        // until success or failure.
                        DownloadProducer.this.reportProgress(context);
                    }

                    @Override
                    public void onSuccessed(AdContext context) {
                        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 65969).isSupported) {
                            return;
                        }
                        super.onSuccessed(context);
                        // The consumer is notified before totals and the event are recorded, so it
                        // already has the path if anything after this throws.
                        consumer.onSuccess(key, filePath);
                        DownloadProducer.this.reportFinish(context);
                        // 上报资源下载详情
                        JSONObject result = new JSONObject();
                        // The reported length is read from disk at this point and is 0 if the file
                        // is missing; the event status is 0 for success.
                        JsonPutUtils.putLong(result, "fileLength", getFileSize(DownloadProducer.this, filePath));
                        EventReporter.report("garvinia_gift_tt_download_result", EventReporter.EventChannel.LIVE_GIFT, 0, 0L, result);
                    }

                    @Override
                    public void onFailed(AdContext context, DownloadException exception) {
                        if (PatchProxy.proxy(new Object[]{context, exception}, this, changeQuickRedirect, false, 65970).isSupported) {
                            return;
                        }
                        super.onFailed(context, exception);
                        // The download's message, code and context extras travel with the wrapped
                        // error so the consumer can inspect them.
                        ResourceFormatException formatException = new ResourceFormatException(exception.getErrorMessage(), exception, key, exception.getErrorCode(), new ErrorDetail(context.extra));
                        consumer.onFailure(key, formatException);
                        // 上报资源下载详情
                        JSONObject result = new JSONObject();
                        JsonPutUtils.putInt(result, "errorCode", exception.getErrorCode());
                        JsonPutUtils.putString(result, "errorMsg", exception.getErrorMessage());

                        // The failure event uses the download error code as its status, while
                        // success always reports 0.
                        EventReporter.report("garvinia_gift_tt_download_result", EventReporter.EventChannel.LIVE_GIFT, exception.getErrorCode(), 0L, result);
                    }
                })).download();
    }


    private String extractFileName(String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 65971);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Keeps the '/' itself in the returned name; returns null when the path has no '/'.
        int index = filePath.lastIndexOf("/");
        return index != -1 ? filePath.substring(index) : null;
    }

    private String extractDirectory(String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 65977);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns everything before the last '/', or null when there is none.
        int index = filePath.lastIndexOf("/");
        return index != -1 ? filePath.substring(0, index) : null;
    }

    /**
     * Sum of byte counts of finished downloads, held as a float; updated only when the asset
     * download info setting is on.
     */
    public volatile float totalBytes = 0;

    /**
     * Holds the byte count of the most recent progress callback from any download, not a running
     * total.
     */
    public volatile float progress = 0;
    public volatile int completedCount = 0;

    /**
     * Overwrites progress rather than adding, so concurrent downloads replace each other's value.
     */
    private void reportProgress(AdContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 65972).isSupported) {
            return;
        }
        if (LiveInitSettingKeys.get_ENABLE_ASSET_DOWNLOAD_INFO_LOG()) {
            progress = context.getBytes();
        }
    }

    private void reportFinish(AdContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 65975).isSupported) {
            return;
        }
        if (LiveInitSettingKeys.get_ENABLE_ASSET_DOWNLOAD_INFO_LOG()) {
            // The lock is needed because += on a volatile field is a separate read and write; two
            // downloads finishing together could otherwise lose an update.
            synchronized (this) {
                totalBytes += context.getBytes();
                completedCount += 1;
            }
        }
    }

    /**
     * A missing file yields 0 rather than an error.
     */
    private long getFileSize(String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 65973);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        File file = new File(filePath);
        return file.exists() ? file.length() :0L;
    }

    /**
     * Static helper the listener calls with this producer passed explicitly; it delegates to the
     * instance method.
     */
    private static long getFileSize(DownloadProducer downloadProducer, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadProducer, str}, null, changeQuickRedirect, true, 65974);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return downloadProducer.getFileSize(str);
    }
}
