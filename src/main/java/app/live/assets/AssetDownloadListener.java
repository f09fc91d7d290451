/*
 * Receives download events for one asset from the resource cache and passes them on to three
 * places: the caller's DownloadCallback, the optional EffectDownloadCallback and the
 * AssetsManager's failure reporting. AssetsManager.downloadAssetInternal builds one instance per
 * request and captures whether the file was already cached and when the request started. For an
 * entry that is already cached, it calls onDownloadSuccess directly. Otherwise it registers the
 * instance on the entry's ResourceTask. On success, an asset whose extra model is not ready is
 * handed to the model downloader with a LokiDownloadListener, which reads this object's public
 * fields to finish the same reporting later.
 */
package app.live.assets;

import com.bytedance.android.live.core.resources.AssetsModel;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.gift.effect.AssetsReporter;
import app.gift.effect.EffectDownloadCallback;
import app.resource.cache.DownloadListener2;
import live.effect.download.ModelDownloaderFactory;
import live.util2.LiveUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class AssetDownloadListener implements DownloadListener2 {
    public AssetDownloadListener(AssetsManager assetsManager, AssetsModel assetsModel, DownloadCallback callback, boolean isDownloaded, long startTime, int priority, EffectDownloadCallback downloadCallback) {
        this.manager = assetsManager;
        this.model = assetsModel;
        this.callback = callback;
        this.downloaded = isDownloaded;
        this.startTime = startTime;
        this.sourceType = priority;
        this.effectCallback = downloadCallback;
    }

    @Override
    public void onDownloadError(Throwable th2) {
        if (!PatchProxy.proxy(new Object[]{th2}, this, changeQuickRedirect, false, 64097).isSupported) {
            if (this.callback != null) {
                this.callback.onError(th2);
            }

            // With the read optimization off, a previously cached asset already had its effect
            // callback completed in downloadAssetInternal, so here it is completed only for a
            // fresh download.
            if (!AssetsManager.readOptimizeEnabled && this.effectCallback != null && !this.downloaded) {
                this.effectCallback.onComplete();
            }

            if (!this.downloaded) {
                // Duration is whole seconds since the request began, truncated by integer
                // division: a failure after 2500 ms is reported as 2.
                this.manager.reportDownloadFailure(this.model, new Exception(th2), this.sourceType, (int) ((System.currentTimeMillis() - this.startTime) / 1000));
            }
        }
    }

    @Override
    public void onDownloadProgress(int progress) {
        if (!PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 64100).isSupported && this.callback != null) {
            this.callback.onProgress(progress);
        }
    }

    @Override
    public void onDownloadBegin(long j) {
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 64098).isSupported) {
            if (this.callback != null) {
                this.callback.onStart(j);
            }

            // Same rule as the error path: for a fresh download the effect callback is completed
            // as soon as the download begins, not when it ends.
            if (!AssetsManager.readOptimizeEnabled && this.effectCallback != null && !this.downloaded) {
                this.effectCallback.onComplete();
            }

        }
    }

    @Override
    public void onDownloadSuccess(long j, String str) {
        if (!PatchProxy.proxy(new Object[]{new Long(j), str}, this, changeQuickRedirect, false, 64099).isSupported) {
            // isLokiDownloadable is false only for a type 8 asset with an extra model that no
            // downloader exists for or that is not ready yet, so this branch covers plain files
            // and already-ready models.
            if (manager.isLokiDownloadable(model)) {
                if (callback != null) {
                    callback.onFileReady(j, str);
                }

                if (!downloaded) {
                    int firstDownloadTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
                    AssetsReporter.reportFirstDownload(model.id, model.resourceType, sourceType, firstDownloadTime);
                    LiveUtils.logMessage("downloads first: ", str, "AssetsUtils");
                }

            } else {
                // The file is reported ready only after the model files arrive;
                // LokiDownloadListener relays onFileReady or onError to the same callback when the
                // model download ends.
                if (ModelDownloaderFactory.Companion.getInstance() != null) {
                    ModelDownloaderFactory.Companion.getInstance().download(this.model.getLokiExtraModel().requirements, this.model.getLokiExtraModel().getParsedModelNames(), new LokiDownloadListener(this, j, str));
                } else {
                    // Without a model downloader the request fails: the same message goes to the
                    // callback and to the failure report with the elapsed seconds.
                    if (this.callback != null) {
                        this.callback.onError(new Throwable("downloadable model support is not supported in this host."));
                    }

                    this.manager.reportDownloadFailure(this.model, new Exception("downloadable model support is not supported in this host."), this.sourceType, (int) ((System.currentTimeMillis() - this.startTime) / 1000));
                }

                // This runs whether or not the model download was started.
                // effectCallback.onFileReady receives the Single's emitter and runs on the io
                // scheduler, unless the offline asset-count setting is on.
                if (!AssetsManager.readOptimizeEnabled && this.effectCallback != null && !this.downloaded) {
                    if (!LiveSettingKeys.LIVE_GIFT_ENABLE_ASSETS_COUNT_OFFLINE.getValue()) {
                        LiveUtils.subscribeSingle(Single.create(emitter -> effectCallback.onFileReady(j, emitter)).subscribeOn(Schedulers.io()));
                    }
                }

            }
        }
    }

    public final AssetsManager manager;
    public final AssetsModel model;
    public final DownloadCallback callback;
    /**
     * Cache state of the entry before this request. It gates first-download timing reports and
     * some effect-callback completions, so a cache hit never reports a first download.
     */
    public final boolean downloaded;
    public final long startTime;
    /**
     * The priority passed to downloadAssetInternal, reported as the download source in both
     * success and failure reports.
     */
    public final int sourceType;
    public final EffectDownloadCallback effectCallback;
    public static ChangeQuickRedirect changeQuickRedirect;
}
