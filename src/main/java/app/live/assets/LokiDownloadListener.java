/*
 * Finishes an AssetDownloadListener's success path once the extra model download started in
 * onDownloadSuccess ends, reading that listener's callback, cache flag, start time and model.
 * onSuccess reports the file ready and, for a first download, its duration. onError reports the
 * failure to the callback and to AssetsManager.
 */
package app.live.assets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.gift.effect.AssetsReporter;
import commerce.filter.callback.LoadCallback;
import live.util2.LiveUtils;

public class LokiDownloadListener implements LoadCallback {
    public LokiDownloadListener(AssetDownloadListener listener, long downloadId, String filePath) {
        this.listener = listener;
        // The cache entry id and file path that onDownloadSuccess received, passed on unchanged to
        // onFileReady.
        this.id = downloadId;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64095).isSupported) {
            if (listener.callback != null) {
                listener.callback.onFileReady(id, filePath);
            }

            if (!listener.downloaded) {
                int firstDownloadTime = (int) ((System.currentTimeMillis() - listener.startTime) / 1000);
                AssetsReporter.reportFirstDownload(listener.model.id, listener.model.resourceType, listener.sourceType, firstDownloadTime);
                LiveUtils.appendAndDebug(LiveUtils.createBuilder("downloads first: "), filePath, "AssetsUtils");
            }

        }
    }

    @Override
    public void onError(Exception ex) {
        if (!PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 64096).isSupported) {
            if (listener.callback != null) {
                listener.callback.onError(new Throwable(ex));
            }

            // Unlike the file error path, this completes the effect callback even when the file
            // was already cached.
            if (!AssetsManager.readOptimizeEnabled && listener.effectCallback != null) {
                listener.effectCallback.onComplete();
            }

            listener.manager.reportDownloadFailure(listener.model, ex, listener.sourceType, (int) ((System.currentTimeMillis() - listener.startTime) / 1000));
        }
    }

    public final AssetDownloadListener listener;
    public final long id;
    public final String filePath;
    public static ChangeQuickRedirect changeQuickRedirect;
}
