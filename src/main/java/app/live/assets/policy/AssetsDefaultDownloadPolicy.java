/*
 * Decides which live-room assets to download, and when, each time a new asset list arrives through
 * updateAssets. If sorting is on, that method may reorder the list by gift-panel position. It then
 * runs up to three passes over the list, each choosing assets by resource type and download type.
 * Each pass skips any asset whose last download started within 150 seconds. Chosen assets are
 * handed to actions on the RxJava single-thread scheduler, and the download* methods route through
 * recordDownload, which stamps the time and may add the outcome to a list. When logging is
 * enabled, that list is cleared at the start of each update and posted to observers at the end.
 */
package app.live.assets.policy;

import android.util.Log;
import android.util.Pair;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.resources.AssetsModel;
import com.bytedance.android.livesdk.config.LiveInitSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.assets.AssetsManager;
import app.gift.message2.GiftInfo;
import app.gift.effect.DownloadTracker;
import app.core.ServiceLocator;
import live.effect.download.ModelDownloaderFactory;
import app.gift.item.ItemBase;
import app.logging.LogUtils;
import app.gift.helper.GiftHelperKt;
import live.util2.LiveUtils;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

public class AssetsDefaultDownloadPolicy implements AssetsDownloadPolicy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the value read by the most recently built instance applies to all instances; when
     * true, the passes do not call markSkipped on their trackers.
     */
    public static boolean readSettingOptimize;
    // 是否输出经过AssetsDownloadPolicy处理后得到的资源信息
    public final boolean logEnabled;
    public AssetsManager assetsManager;
    // 记录每个资源上次发起下载的时间（key：资源 id，value：时间戳）
    public final LongSparseArray<Long> lastDownloadTimes = new LongSparseArray<>(10);
    /**
     * Holds (asset, download result) pairs; entries are added only when logEnabled is true, and
     * all access after construction goes through getValue, so the list object must stay non-null.
     */
    public final MutableLiveData<List<Pair<AssetsModel, Boolean>>> resultLiveData = new MutableLiveData<List<Pair<AssetsModel, Boolean>>>(new ArrayList<Pair<AssetsModel, Boolean>>());
    // 记录资源 id 的下载排序
    public final LongSparseArray<Integer> sortIndexMap = new LongSparseArray<>(10);
    // 是否进行下载排序
    public boolean sortEnabled = false;

    public final void addToResultList(AssetsModel info, boolean result) {
        if (PatchProxy.proxy(new Object[]{info, new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64222).isSupported) {
            return;
        }
        // The result list is filled only when logging is on.
        if (this.logEnabled) {
            this.resultLiveData.getValue().add(new Pair(info, result));
        }
    }

    /**
     * Same body as downloadWithTracker: the manager's result and nowTime are passed to
     * recordDownload, so the throttle window starts even when the download returned false.
     */
    public void downloadAndRecord(AssetsModel assetsInfo, int priority, DownloadTracker tracker, long nowTime) {
        if (PatchProxy.proxy(new Object[]{assetsInfo, new Integer(priority), tracker, new Long(nowTime)}, this, changeQuickRedirect, false, 64215).isSupported) {
            return;
        }
        boolean result = this.assetsManager.downloadAssetInternal(assetsInfo, null, priority, tracker);
        recordDownload(assetsInfo, result, nowTime);
    }

    public void downloadWithoutTracker(AssetsModel assetsInfo, int source, long nowTime) {
        if (PatchProxy.proxy(new Object[]{assetsInfo, new Integer(source), new Long(nowTime)}, this, changeQuickRedirect, false, 64219).isSupported) {
            return;
        }
        boolean result = this.assetsManager.downloadAsset(assetsInfo, source);
        recordDownload(assetsInfo, result, nowTime);
    }

    public void downloadWithTracker(AssetsModel assetsInfo, int priority, DownloadTracker tracker, long nowTime) {
        if (PatchProxy.proxy(new Object[]{assetsInfo, new Integer(priority), tracker, new Long(nowTime)}, this, changeQuickRedirect, false, 64217).isSupported) {
            return;
        }
        boolean result = this.assetsManager.downloadAssetInternal(assetsInfo, null, priority, tracker);
        recordDownload(assetsInfo, result, nowTime);
    }

    /**
     * Synchronized because it runs on the single scheduler thread while updateAssets reads
     * lastDownloadTimes and clears the result list under the same lock.
     */
    private synchronized void recordDownload(AssetsModel assetsInfo, boolean result, long nowTime) {
        this.lastDownloadTimes.put(assetsInfo.getId(), nowTime);
        addToResultList(assetsInfo, result);
    }

    /**
     * An asset that was never recorded yields 0, so for any real clock value, nowTime minus 0
     * exceeds 150000 and the first request always passes the throttle.
     */
    private synchronized long lastDownloadTime(long id) {
        return lastDownloadTimes.get(id, 0L).longValue();
    }

    public AssetsDefaultDownloadPolicy(AssetsManager assetsManager) {
        this.logEnabled = LiveInitSettingKeys.get_ENABLE_ASSET_DOWNLOAD_INFO_LOG();
        this.assetsManager = assetsManager;
        if (this.logEnabled) {
            // postValue is asynchronous; the list set at the field keeps getValue non-null meanwhile.
            this.resultLiveData.postValue(new ArrayList());
        }
        // Read once per construction and stored in the static field, overwriting any earlier
        // instance's value.
        readSettingOptimize = LiveSettingKeys.LIVE_ASSETS_MANAGER_READ_SETTING_OPTIMIZE.getValue().booleanValue();
    }

    @Override
    public LiveData<List<Pair<AssetsModel, Boolean>>> getAssetsLiveData() {
        return this.resultLiveData;
    }

    /**
     * The assets list is reordered in place when sorting applies, so callers must pass a mutable
     * list; every pass reads the same list after sorting.
     */
    @Override
    public void updateAssets(List<AssetsModel> assets, int downloadPriority, boolean forceNew) {
        if (PatchProxy.proxy(new Object[]{assets, new Integer(downloadPriority), new Byte(forceNew ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64224).isSupported) {
            return;
        }
        if (sortEnabled) {
            // Builds the sort index from the gift panel pages: each GiftInfo gets its running
            // position across all pages, e.g. pages [[A,B],[C]] give A→0, B→1, C→2, keyed by
            // primaryEffectId.
            List<List<ItemBase<?>>> groups = GiftHelperKt.getGiftPageGroups();
            if (!PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 64227).isSupported && sortEnabled && groups != null) {
                int index = 0;
                for (List<ItemBase<?>> modelList : groups) {
                    if (modelList != null) {
                        for (ItemBase<?> model : modelList) {
                            if (model != null) {
                                Object aData = model.data;
                                if (aData instanceof GiftInfo) {
                                    // put overwrites, so if two gifts share a primaryEffectId the
                                    // later position wins; entries from earlier calls that are not
                                    // overwritten stay in the map.
                                    sortIndexMap.put(((GiftInfo) aData).primaryEffectId, index);
                                    index++;
                                }
                            }
                        }
                    }
                }
                if (logEnabled) {
                    LogUtils.debug("AssetsDefaultDownloadPolicy", LiveUtils.createBuilder("observeState update SortIndex ").append(sortIndexMap).toString());
                }
            }
            if (!PatchProxy.proxy(new Object[]{assets}, this, changeQuickRedirect, false, 64226).isSupported) {
                if (sortIndexMap.size() == 0) {
                    LogUtils.debug("AssetsDefaultDownloadPolicy", "[sortIfNeed]-mSortIndexMap size is 0,no need sort");
                } else {
                    if (logEnabled) {
                        logAssetIds("before sort:", assets);
                    }
                    try {
                        // Sorting a copy means that, if the comparator throws, the caught
                        // exception leaves the caller's list in its original order; the list is
                        // only replaced after a successful sort.
                        List<AssetsModel> copyList = new ArrayList<>(assets);
                        Collections.sort(copyList, new SortIndexComparator(this));
                        assets.clear();
                        assets.addAll(copyList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (logEnabled) {
                        logAssetIds("after sort:", assets);
                    }
                }
            }
        }
        // Starts a fresh result list for this update; done under the lock so a concurrent
        // recordDownload cannot add to it while it is cleared.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64221).isSupported && logEnabled) {
            synchronized (this) {
                resultLiveData.getValue().clear();
            }
        }
        if (!PatchProxy.proxy(new Object[]{assets, new Integer(downloadPriority)}, this, changeQuickRedirect, false, 64225).isSupported) {
            long nowTime = System.currentTimeMillis();
            for (AssetsModel aInfo : assets) {
                // 150000 ms is 150 seconds; an asset last stamped at t=1000000 is allowed again
                // only once nowTime exceeds 1150000.
                boolean canDownload = nowTime - lastDownloadTime(aInfo.getId()) > 150000.0;
                // Resource types 1, 2, 6 and 7 get a scheduled action in this pass, with no
                // tracker.
                if (aInfo.getResourceType() == 1 || aInfo.getResourceType() == 6 || aInfo.getResourceType() == 7 || aInfo.getResourceType() == 2) {
                    if (canDownload) {
                        Completable.complete().observeOn(Schedulers.single()).subscribe(new DownloadTimestampAction(this, aInfo, downloadPriority, nowTime));
                    }
                }
            }
        }
        // Runs only when forceNew is true and handles only resource type 5; every other asset
        // counts as skipped on this pass's tracker.
        if (forceNew && !PatchProxy.proxy(new Object[]{assets, new Integer(downloadPriority)}, this, changeQuickRedirect, false, 64218).isSupported) {
            long nowTime = System.currentTimeMillis();
            DownloadTracker tracker = new DownloadTracker(this.assetsManager.cacheHelper);
            tracker.start();
            // The total is the full list size, including assets that this pass skips.
            tracker.totalCount = assets.size();
            for (AssetsModel aInfo : assets) {
                boolean canDownload = nowTime - lastDownloadTime(aInfo.getId()) > 150000.0;
                if (!canDownload) {
                    if (!readSettingOptimize) {
                        tracker.markSkipped();
                    }
                } else {
                    if (aInfo.getResourceType() == 5) {
                        // After scheduling the asset, any listed model requirements are requested
                        // right away through the broadcast service instead of waiting for the
                        // scheduled action.
                        Completable.complete().observeOn(Schedulers.single()).subscribe(new DownloadTrackAction(this, aInfo, downloadPriority, tracker, nowTime));
                        List<String> reqUrls = aInfo.modelRequirements;
                        if (reqUrls != null && !reqUrls.isEmpty()) {
                            ServiceLocator.getService(IBroadcastService.class).downloadRequirements(aInfo.modelRequirements);
                        }
                    } else {
                        if (!readSettingOptimize) {
                            tracker.markSkipped();
                        }
                    }
                }
            }
        }

        // Main pass with its own tracker; it handles every resource type except 5, which belongs
        // to the forceNew pass.
        if (!PatchProxy.proxy(new Object[]{assets, new Integer(downloadPriority), new Byte(forceNew ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64216).isSupported) {
            long nowTime = System.currentTimeMillis();
            DownloadTracker tracker = new DownloadTracker(this.assetsManager.cacheHelper);
            tracker.start();
            tracker.totalCount = assets.size();
            for (int i = 0; i < assets.size(); i++) {
                final AssetsModel aInfo = assets.get(i);
                boolean canDownload = nowTime - lastDownloadTime(aInfo.getId()) > 150000.0;
                if (!canDownload) {
                    if (!readSettingOptimize) {
                        tracker.markSkipped();
                    }
                } else {
                    if (aInfo.getResourceType() == 8) {
                        // Type 8 assets that carry extra model data also have their required
                        // models fetched directly, and then continue through the checks below like
                        // any other type.
                        if (aInfo.getLokiExtraModel() != null && ModelDownloaderFactory.Companion.getInstance() != null) {
                            ModelDownloaderFactory.Companion.getInstance().download(aInfo.getLokiExtraModel().requirements, aInfo.getLokiExtraModel().getParsedModelNames(), null);
                        }
                    }
                    // Download type 2 is fetched only on a forced update and is otherwise counted
                    // as skipped.
                    if (aInfo.getDownloadType() == 2 && !forceNew) {
                        if (!readSettingOptimize) {
                            tracker.markSkipped();
                        }
                    } else {
                        if (aInfo.getResourceType() == 5) {
                            if (!readSettingOptimize) {
                                tracker.markSkipped();
                            }
                        } else {
                            // Each allowed asset is queued on the single-thread scheduler, so
                            // downloads run one after another off the caller's thread, in list
                            // order.
                            Completable.complete().observeOn(Schedulers.single()).subscribe(new DownloadRecordAction(this, aInfo, downloadPriority, tracker, nowTime));
                        }
                    }
                }
            }
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64223).isSupported && logEnabled) {
            synchronized (this) {
                LogUtils.debug("AssetsDefaultDownloadPolicy", LiveUtils.createBuilder("DownloadSort:").append(resultLiveData.getValue()).toString());
                // Posts the same list object; recordDownload calls that run later on the scheduler
                // thread add to this list without a new post.
                resultLiveData.postValue(resultLiveData.getValue());
            }
        }
    }

    /**
     * Writes the ids as a comma-joined string with a trailing comma, e.g. ids 3 and 7 give "3,7,".
     */
    public final void logAssetIds(String annotation, List<AssetsModel> assets) {
        if (PatchProxy.proxy(new Object[]{annotation, assets}, this, changeQuickRedirect, false, 64220).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (AssetsModel aAsset : assets) {
            builder.append(aAsset.id + ",");
        }
        Log.d("AssetsDefaultDownloadPolicy", LiveUtils.createBuilder(annotation).append(builder.toString()).toString());
    }
}
