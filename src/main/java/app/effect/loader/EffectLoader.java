/*
 * Holds the requester for a scene type and downloads sticker effects while recording timing stats.
 * fetchEffect ignores stickers without download URLs or already reported as downloaded, starts a
 * download, and at once announces the pending sticker through refreshEffects; the download outcome
 * is later posted to the main thread for the registered listeners and the per-call callback. The
 * remaining methods wrap requester calls for download checks and panel or category updates.
 */
package app.effect.loader;

import android.text.TextUtils;

import com.bytedance.common.utility.concurrent.TTExecutors;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import app.effect.callback.EffectPlatformHolder;
import app.effect.callback.EffectRequester;
import app.effect.listener.EffectProgressListener;
import app.effect.listener.SimpleCallback;
import app.effect.listener.TaskCallback;
import app.live.recharge2.Sticker;
import app.loadstats.BaseLoadStats;
import app.loadstats.DownloadLoadStats;
import app.loadstats.ListLoadStats;
import app.loadstats.StickerConverter;
import app.loadstats.GarviniaLoadStats;
import app.net.generic.EffectError;
import commerce.filter.callback.EffectCenter;
import commerce.filter.callback.EffectConstants;
import commerce.filter.callback.EffectFilterManager;
import commerce.filter.callback.EffectRequestCallback;
import commerce.filter.callback.TimedEffectRequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 对特效的请求，并采集下载时间
 */
public abstract class EffectLoader {

    /**
     * Requester obtained once from EffectCenter for the scene type; subclasses issue their
     * requests through it.
     */
    public final EffectRequester manager;

    /**
     * Observers told of each download's start and outcome, each before the per-call callback.
     */
    public final List<EffectRequestCallback> listeners;
    public final List<String> ids;

    public EffectLoader(EffectFilterManager.EffectSceneType builder) {
        manager = EffectCenter.getInstance(builder).getRequester();
        listeners = new ArrayList<>();
        ids = new ArrayList<>();
    }

    public void fetchEffect(String panel, final Sticker sticker, EffectRequestCallback callback) {
        // Stickers with no effect or an empty URL list are ignored silently; no callback fires.
        if (sticker == null
                || sticker.effect == null
                || sticker.effect.getFileUrl() == null
                || sticker.effect.getFileUrl().getUrlList() == null
                || sticker.effect.getFileUrl().getUrlList().isEmpty())
            return;

        // Also returns silently when the download check reports true for this sticker.
        if (shouldSkipFetch(sticker)) return;

        // Stats type depends on the panel, see createFetcher; the same instance records the
        // outcome in the listener below.
        BaseLoadStats fetcher = createFetcher(panel);
        fetcher.startDownload();

        manager.downloadEffect(StickerConverter.toEffect(sticker), new EffectProgressListener() {
            @Override
            public void onSuccess2(Effect snapshot) {

            }

            public void handleDownloadSuccess(Effect snapshot, BaseLoadStats fetcher, String key, EffectRequestCallback callback) {
                // Success builds a new sticker from the snapshot flagged isDefault false and isHot
                // true; the sticker passed in is not changed here.
                Sticker result = StickerConverter.toSticker(snapshot);
                result.isDefault = false;
                result.isHot = true;
                fetcher.onDownloadSuccess();
                for (EffectRequestCallback listener : listeners) {
                    // Each notification is posted separately to the Android main thread, so
                    // receivers run there although this method runs on the background executor.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> listener.requestEffects(key, result));
                }
                if (callback != null) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> callback.requestEffects(key, result));
                }
            }

            @Override
            public void onSuccess(Effect snapshot) {
                TTExecutors.getNormalExecutor().submit(() -> { // 不在主线程操作sticker
                    handleDownloadSuccess(snapshot, fetcher, panel, callback);
                });
            }

            @Override
            public void onProgress(Effect sticker, int downloadStatus, long totalBytes) {
                // Progress is forwarded only to a TimedEffectRequestCallback; the listeners list
                // never receives it.
                if (callback instanceof TimedEffectRequestCallback) {
                    ((TimedEffectRequestCallback) callback).requestEffectsPaged(panel, downloadStatus, totalBytes);
                }
            }

            @Override
            public void onFailure(Effect snapshot, EffectError e) {
                // 说明下载失败了，移除对应文件的缓存记录，让它重新下载
                manager.deleteEffectCache(snapshot);
                // Failure results are also flagged isDefault false, unlike the pending sticker
                // announced below.
                Sticker result = StickerConverter.toSticker(snapshot);
                result.isDefault = false;
                fetcher.onDownloadError(e.errorCode, e.errorMessage);
                for (EffectRequestCallback listener : listeners) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> listener.requestEffectsWithCallback(panel, result, e));
                }
                if (callback != null) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> callback.requestEffectsWithCallback(panel, result, e));
                }
            }
        });

        // The caller's sticker is flagged isDefault true and announced synchronously on the
        // calling thread right after the download is requested.
        sticker.isDefault = true;
        for (EffectRequestCallback listener : listeners) {
            listener.refreshEffects(panel, sticker);
        }
        if (callback != null) {
            callback.refreshEffects(panel, sticker);
        }
    }

    /**
     * Download and list panels get their own stats types; panels in GARVINIA_PANELS get stats built
     * from their mapped value; any other panel, including null, gets BaseLoadStats.
     */
    public BaseLoadStats createFetcher(String panel) {
        if (EffectConstants.DOWNLOAD_PANEL.equals(panel)) {
            return new DownloadLoadStats();
        }
        if (EffectConstants.LIST_PANEL.equals(panel)) {
            return new ListLoadStats();
        }
        return EffectConstants.GARVINIA_PANELS.containsKey(panel) ? new GarviniaLoadStats(EffectConstants.GARVINIA_PANELS.get(panel)) : new BaseLoadStats();
    }

    /**
     * Returns true for null; otherwise returns the download check itself, through the new platform
     * when it is enabled, else through the requester. ChannelLoader passes this as the checker
     * predicate.
     */
    public boolean isEffectUnavailable(Effect effect) {
        if (effect == null) return true;
        if (EffectPlatformHolder.isNewPlatform()) {
            return EffectPlatformHolder.getPlatform().checkDownloaded(manager, effect);
        }
        return manager.isEffectDownloaded(effect);
    }

    /**
     * Same download check on a converted sticker; a null sticker counts as a skip.
     */
    public boolean shouldSkipFetch(Sticker sticker) {
        if (sticker == null) return true;
        if (EffectPlatformHolder.isNewPlatform()) {
            return EffectPlatformHolder.getPlatform().checkDownloaded(manager, StickerConverter.toEffect(sticker));
        }
        return manager.isEffectDownloaded(StickerConverter.toEffect(sticker));
    }

    public void fetchPanel(String key, String version, TaskCallback callback) {
        // A version whose upper-cased text equals NULL, such as "null" or "Null", is treated as
        // absent, and the request is replaced by a direct onStart call.
        if (manager != null
                && key != null
                && version != null
                && !TextUtils.equals("NULL", version.toUpperCase())) {
            manager.fetchEffectUpdate(key, version, callback);
        } else {
            callback.onStart();
        }
    }

    public void fetchCategory(String key, String version, final SimpleCallback callback) {
        // With no requester nothing happens and the callback is never invoked.
        if (manager != null) {
            manager.fetchEffectUpdateDetail(key, version, callback);
        }
    }

}
