/*
 * Fetches the asset list for one scene from AssetsApi, keeps it in assetsList, and drives each
 * asset's download through the shared CacheManager's tasks map and queue. setSelected replaces the
 * whole list and updateState merges a single fetched asset into it. Both then notify listeners
 * from last to first and push the assets to liveDataSource; a full load also starts cleanup of
 * cached files on an io thread. Before each request, loadEffectSo tries to get the effect SDK's
 * native libraries loaded so that the SDK version can be sent. isReady records ready ids in
 * downloadedIds, which isDownloading consults until reset clears it, and most methods first return
 * PatchProxy's result, skipping their body, when it reports isSupported.
 */
package app.live.assets;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.bef.effectsdk.EffectSDKUtils;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.resources.AssetsModel;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveInitSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsApi;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.LocalTestUtils;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.gift.component.GiftComponent;
import app.gift.effect.AssetsReporter;
import app.gift.effect.EffectDownloadCallback;
import app.gift.effect.befview.BefViewLogHelper;
import app.gift.effect.befview.BefViewResourceReporter;
import app.download2.ResourceFormatException;
import app.interact.audience.ErrorLogConsumer;
import app.live.assets.policy.AssetsDownloadPolicy;
import app.live.assets.policy.GiftRenderer;
import app.live.stats.EventTracker;
import app.logging.LogUtils;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.perf.PerfReporter;
import app.prefs.LiveSettingKeys2;
import app.resource.cache.CacheEntry;
import app.resource.cache.CacheManager;
import app.resource.cache.ResourceStore;
import app.resource.cache.ResourceTask;
import app.resource.cache.error.DownloadException;
import app.resource.cache.error.ResourceNetworkException;
import app.resource.cache.error.ResourceNotFoundException;
import app.resource.cache.error.ResourceVerifyException;
import app.resource.resolver.Resolver;
import patch.util.FileUtils2;
import live.base.robust.JsonUtils;
import live.effect.download.ModelDownloaderFactory;
import live.util2.LiveUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One instance serves one scene string. GiftComponent injects its fields in the constructor, and
 * the renderer and resolver are built from the injected loader.
 */
public class AssetsManager implements AssetsManager2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both flags are static, so every instance shares them and the most recently constructed
     * instance decides their values. readOptimizeEnabled makes isDownloading use the cached
     * cacheEnabled value, and it stops downloadAssetInternal from completing effectCallback
     * itself.
     */
    public static boolean readOptimizeEnabled = false;
    public static boolean cacheEnabled = false;

    public static final String[] effectLibraries = new String[]{"yuv", "NailSLAM_jni", "ttffmpeg", "c++_shared", "AGFX", "bytenn", "audioeffect", "byteaudio", "gaia_lib", "effect"};
    public static final String[] optionalLibraries = new String[]{"yuv", "NailSLAM_jni", "ttffmpeg", "c++_shared", "AGFX", "bytenn", "IESSaliency", "audioeffect", "byteaudio", "gaia_lib", "effect"};

    /**
     * Plain ArrayList with no locking. addListener and removeListener keep it free of duplicates
     * and nulls.
     */
    public final List<AssetsManager2.ResultCallback> listeners = new ArrayList<>();
    /**
     * onAssetsLoaded swaps in a new list and onAssetsAppended edits this one in place. The
     * copy-on-write type lets onAssetsAppended remove items while iterating, and findById scans a
     * snapshot.
     */
    public CopyOnWriteArrayList<AssetsModel> assetsList = new CopyOnWriteArrayList();
    /**
     * Ids that isReady has found ready, always mapped to TRUE. Only reset removes entries, so an
     * id stays here even if its files are deleted later.
     */
    public ConcurrentHashMap<Long, Boolean> downloadedIds = new ConcurrentHashMap<>();
    public final AssetsDownloadPolicy liveDataSource;
    /**
     * Subscription of the most recent setSelected or updateState call; the response and error
     * handlers clear it once they finish.
     */
    public Disposable pendingRequest;
    public final String scene;
    /**
     * Maps an AssetsModel to its CacheEntry candidates through pickEntry, listEntries, isCached
     * and hasAnyResource.
     */
    public  final  Resolver cacheHelper;

    public boolean effectSoLoaded = false;

    /**
     * Set by injectGiftData in the constructor and read right after, so injection must come first.
     */
    public GiftRenderer loader;

    /**
     * The order matters: injection fills loader, loader then supplies liveDataSource (built with
     * this manager) and cacheHelper, and only then are the static settings read.
     */
    public AssetsManager(String scene) {
        this.scene = scene;
        GiftComponent.createComponent().injectGiftData(this);
        this.liveDataSource = loader.createRenderer(this);
        this.cacheHelper = loader.getSurface();
        // the cache setting is only read up front when the read optimization is on
        if (readOptimizeEnabled = LiveSettingKeys.LIVE_ASSETS_MANAGER_READ_SETTING_OPTIMIZE.getValue()) {
            cacheEnabled = LiveSettingKeys.LIVE_GIFT_ENABLE_ASSETS_DOWNLOAD_CACHE_KEY.getValue();
        }
    }

    /**
     * Deletes every folder under the cache root whose name is not the md5 of the first-choice
     * entry of any given asset. The index argument is not read.
     */
    public void deleteUselessResources(List<AssetsModel> assets, Integer index) {
        if (!PatchProxy.proxy(new Object[]{assets, index}, this, changeQuickRedirect, false, 64110).isSupported) {
            long lastTime = LiveSettingKeys2.ASSETS_CACHE_LAST_CHECK_TIME.get();
            // 86400000 ms is 24 hours. Example: with the time limit on, if the last check ran at
            // 10:00 a call at 13:00 returns at once, and a call at 10:01 the next day scans.
            if (LiveSettingKeys.ENABLE_ASSETS_DELETE_TIME_LIMIT.getValue() && System.currentTimeMillis() - lastTime < 86400000L) {
                return;
            }

            // With no stored time yet, one is written before the scan. If the root folder is then
            // missing and the method returns early, the 24-hour window has still begun.
            if (lastTime == 0) {
                LiveSettingKeys2.ASSETS_CACHE_LAST_CHECK_TIME.set(System.currentTimeMillis());
            }


            String path = CacheManager.getInstance().store.paths.root();
            File rootDir = new File(path);
            if (!rootDir.exists()) {
                LogUtils.error("AssetsManager", "delete useless resource failed: not found root path: " + path);
                return;
            }

            // Every child of the root is tested, plain files as well as folders.
            for (File folder : rootDir.listFiles()) {
                if (folder.exists()) {
                    String fileName = folder.getName();
                    boolean shouldDelete = true;

                    for (AssetsModel asset : assets) {
                        CacheEntry entry;
                        // A folder survives only when some asset's isMd5Matched accepts its name
                        // and that asset's priority-0 entry has exactly this md5. Example: folder
                        // "x" matched by an asset whose entry md5 is "y" is still deleted, unless
                        // another asset keeps it.
                        if (!asset.isMd5Matched(fileName) || (entry = cacheHelper.pickEntry(asset, 0)) == null || !TextUtils.equals(fileName, entry.md5)) continue;
                         shouldDelete = false;
                         break;
                    }

                    if (shouldDelete) {
                        FileUtils2.delete(folder);
                    }
                }
            }
            // The stamp is written after the scan, so the next scan waits a full day from now.
            LiveSettingKeys2.ASSETS_CACHE_LAST_CHECK_TIME.set(System.currentTimeMillis());
        }
    }

    /**
     * Each library is loaded on its own, and a Throwable is only printed, so one failing library
     * does not stop the rest. A setting chooses between loadLibraryV2 and loadLibrary; loadFlags
     * passes through unchanged.
     */
    public final void loadLibraries(String[] library, int loadFlags) {
        if (!PatchProxy.proxy(new Object[]{library, Integer.valueOf(loadFlags)}, this, changeQuickRedirect, false, 64129).isSupported) {
            IHostPlugin plugin = ServiceLocator.getService(IHostPlugin.class);
            for (String lib : library) {
                try {
                    LogUtils.error("AssetsManager", "start load library:" + lib);
                    String packageName = plugin.getHostPackageName();
                    if (LiveConfigSettingKeys.LIVE_OPT_LOAD_LIVECORE_SO.getValue()) {
                        plugin.loadLibraryV2(loadFlags, ScreenUtils2.getContext(), packageName, lib, null);
                    } else {
                        plugin.loadLibrary(loadFlags, ScreenUtils2.getContext(), packageName, lib, null);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * With a null asset the event is still sent, just without asset_id.
     */
    public final void reportResourceDelete(AssetsModel asset) {
        if (!PatchProxy.proxy(new Object[]{asset}, this, changeQuickRedirect, false, 64104).isSupported) {
            HashMap<String, String> params = new HashMap<>();
            if (asset != null) {
                params.put("asset_id", String.valueOf(asset.id));
            }
            EventTracker.getInstance().sendLog("livesdk_rd_gift_resource_delete", params);
        }
    }

    /**
     * Maps the exception class to an error code: not found 1, verify 2, download 3, network 4,
     * format 5, anything else -1. The first matching instanceof wins. asset and ex are
     * dereferenced, so neither may be null.
     */
    public void reportDownloadFailure(AssetsModel asset, Exception ex, int sourceId, int durationSeconds) {
        if (!PatchProxy.proxy(new Object[]{asset, ex, Integer.valueOf(sourceId), Integer.valueOf(durationSeconds)}, this, changeQuickRedirect, false, 64125).isSupported) {
            int errorCode;
            if (ex instanceof ResourceNotFoundException) {
                errorCode = 1;
            } else if (ex instanceof ResourceVerifyException) {
                errorCode = 2;
            } else if (ex instanceof DownloadException) {
                errorCode = 3;
            } else if (ex instanceof ResourceNetworkException) {
                errorCode = 4;
            } else if (ex instanceof ResourceFormatException) {
                errorCode = 5;
            } else {
                errorCode = -1;
            }
            AssetsReporter.reportError(asset.id, asset.resourceType, sourceId, errorCode, ex.toString(), durationSeconds);
        }
    }

    /**
     * Compares the given list with the list saved as JSON in ASSETS_CACHE_DATA. Assets that were
     * saved before but are missing now count as stale and have their cached files deleted. The
     * work runs on the io scheduler and errors go to ErrorLogConsumer. An empty or null list does
     * nothing.
     */
    @SuppressLint({"CheckResult"})
    public final void deleteStaleAssets(List<AssetsModel> assets) {
        if (!PatchProxy.proxy(new Object[]{assets}, this, changeQuickRedirect, false, 64117).isSupported && !Lists.isEmpty(assets)) {
            Single.just(1).observeOn(Schedulers.io()).subscribe(o -> {
                if (!PatchProxy.proxy(new Object[]{assets, o}, this, changeQuickRedirect, false, 64126).isSupported) {
                    long lastTime = LiveSettingKeys2.ASSETS_CACHE_LAST_CHECK_TIME.get();
                    String cachedData = LiveSettingKeys2.ASSETS_CACHE_DATA.get();
                    // Uses the same 24-hour throttle as deleteUselessResources, and shares its
                    // stored check time.
                    if (LiveSettingKeys.ENABLE_ASSETS_DELETE_TIME_LIMIT.getValue() && System.currentTimeMillis() - lastTime < 86400000L) {
                        return;
                    }
                    Gson gson = JsonUtils.getGson();

                    // First run or nothing saved yet: the current list is only snapshotted, and
                    // nothing is deleted.
                    if (lastTime == 0 || StringUtils.isEmpty(cachedData)) {
                        LiveSettingKeys2.ASSETS_CACHE_LAST_CHECK_TIME.set(System.currentTimeMillis());
                        LiveSettingKeys2.ASSETS_CACHE_DATA.set(gson.toJson(assets));
                        return;
                    }
                    // contains relies on AssetsModel.equals. Example: saved [A, B, C] and current
                    // [A, C] give a stale list of [B].
                    List<AssetsModel> oldList = (List) gson.fromJson(cachedData, new AssetsListTypeToken(this).getType());
                    ArrayList<AssetsModel> staleList = new ArrayList<>();

                    for (AssetsModel item : oldList) {
                        if (!assets.contains(item)) {
                            staleList.add(item);
                        }
                    }

                    // The new snapshot is saved before any files are deleted, so a failure in the
                    // deletion loop still leaves the current list recorded.
                    LiveSettingKeys2.ASSETS_CACHE_LAST_CHECK_TIME.set(System.currentTimeMillis());
                    LiveSettingKeys2.ASSETS_CACHE_DATA.set(gson.toJson(assets));

                    Iterator<AssetsModel> iterator = staleList.iterator();
                    while (iterator.hasNext()) {
                        AssetsModel item = iterator.next();
                        reportResourceDelete(item);
                        // ORs together checkFileState for each entry: bit 1 means a file was
                        // deleted and bit 2 means an entry was left untouched. Example: one
                        // deleted and one missing file give 3, which is removed and logged. An
                        // item with no entries stays at 0 and is kept.
                        int resultFlags = 0;
                        for (CacheEntry entry : cacheHelper.listEntries(item, 0)) {
                            resultFlags |= checkFileState(entry);
                        }
                        if (resultFlags != 0) {
                            iterator.remove();
                            if (item != null && (resultFlags & 1) == 1) {
                                LogUtils.debug("delete_assets", LiveUtils.createBuilder("assetsId").append(item.getName()).append("-").append(item.getId()).toString());
                            }
                        }
                    }
                    // stale assets whose files were not handled stay recorded for the next run
                    if (!staleList.isEmpty()) {
                        // The stale models go into a copy of the caller's list, so the live
                        // assetsList and findById do not see them.
                        List<AssetsModel> savedList = new ArrayList<>(assets);
                        savedList.addAll(staleList);
                        // Saving current plus leftover stale items means the next run finds those
                        // items missing again and retries them.
                        LiveSettingKeys2.ASSETS_CACHE_DATA.set(gson.toJson(savedList));
                    }
                }
            }, new ErrorLogConsumer());
        }
    }

    /**
     * Runs deleteUselessResources on the io scheduler. The emitted 1 becomes its unused index
     * argument.
     */
    @SuppressLint({"CheckResult"})
    public final void deleteUselessAssetsAsync(List<AssetsModel> assets) {
        if (!PatchProxy.proxy(new Object[]{assets}, this, changeQuickRedirect, false, 64103).isSupported && !Lists.isEmpty(assets)) {
            Single.just(1).observeOn(Schedulers.io()).subscribe(o -> deleteUselessResources(assets, o), new ErrorLogConsumer());
        }
    }

    /**
     * Returns whether the effect SDK answers getSdkVersion. If the first probe fails, it loads
     * effectLibraries in order and probes once more. Only this second path reports success or
     * failure through BefViewLogHelper.
     */
    public final boolean loadEffectSo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64109);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            // A Throwable here, such as a missing native library, is taken to mean the SDK is not
            // loaded.
            EffectSDKUtils.getSdkVersion();
            this.effectSoLoaded = true;
        } catch (Throwable th) {
            this.effectSoLoaded = false;
        }

        if (this.effectSoLoaded) {
            return true;
        }

        try {
            loadLibraries(effectLibraries, 2);
        } catch (Throwable th) {
        }

        try {
            EffectSDKUtils.getSdkVersion();
            this.effectSoLoaded = true;
        } catch (Throwable th) {
            this.effectSoLoaded = false;
        }

        if (this.effectSoLoaded) {
            BefViewLogHelper.tryEffectSoSuccess();
        } else {
            BefViewLogHelper.tryEffectSoFail();
        }

        return this.effectSoLoaded;
    }

    @Override
    public LiveData<List<Pair<AssetsModel, Boolean>>> getAssetsLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64121);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return this.liveDataSource != null ? this.liveDataSource.getAssetsLiveData() : null;
    }

    @Override
    public void setSelected(int type, boolean forceDownload) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(type), new Byte(forceDownload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64108).isSupported) {
            // The H.265 setting is sent to the server as the string "1" or "0".
            String h265Enable = LiveSettingKeys.LIVE_GIFT_H265_RESOURCE_ENABLE.getValue() ? "1" : "0";
            Observable<ApiResponse<AssetsResponse>> observable;

            if (loadEffectSo()) {
                if (PerfReporter.isEnabled()) {
                    PerfReporter.getInstance().addData("data_effect_sdk_version", EffectSDKUtils.getSdkVersion());
                }

                try {
                    observable = NetworkManager.getInstance().getService(AssetsApi.class).getAssets(this.scene, type, EffectSDKUtils.getSdkVersion(), h265Enable, forceDownload);
                    BefViewResourceReporter.reportSdkVersionStatus();
                } catch (Throwable th) {
                    // If reading the version throws while building the request, the overload
                    // without a version is used and the error is reported.
                    observable = NetworkManager.getInstance().getService(AssetsApi.class).getAssets(this.scene, type, h265Enable, forceDownload);
                    BefViewResourceReporter.reportSdkVersionError(th);
                }
            } else {
                observable = NetworkManager.getInstance().getService(AssetsApi.class).getAssets(this.scene, type, h265Enable, forceDownload);
            }

            // Each call replaces pendingRequest without disposing the earlier one. Its handlers
            // clear the field only while it holds this request, so a newer one keeps running.
            Disposable[] request = new Disposable[1];
            // The Disposable exists only once subscribe returns, so a one-element array lets both
            // handlers refer to their own request.
            request[0] = this.pendingRequest = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response -> {
                handleOwnResponse(request[0], () -> onAssetsLoaded(type, forceDownload, response));
            }), throwable -> {
                if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 64127).isSupported) {
                    Logger.e(AssetsManager.class.getSimpleName(), throwable.getMessage());
                    // Disposes and clears only when the field still holds this request; a newer
                    // request left in the field is not touched.
                    if (this.pendingRequest == request[0] && !(this.pendingRequest == null || this.pendingRequest.isDisposed())) {
                        this.pendingRequest.dispose();
                        this.pendingRequest = null;
                    }
                }
            });
        }
    }

    @Override
    public void removeListener(AssetsManager2.ResultCallback callback) {
        // A null callback, or one that was never added, is ignored.
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 64128).isSupported && callback != null && this.listeners.contains(callback)) {
            this.listeners.remove(callback);
        }
    }

    @Override
    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64113).isSupported) {
            // Empties the tasks map of the CacheManager singleton, which downloadAssetInternal and
            // getFilePath share, not just this manager's entries.
            CacheManager.getInstance().tasks.clear();
        }
    }

    @Override
    public void removeAt(int position) {
        // Re-fetches the full list, using position as the type and without forcing a download.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 64123).isSupported) {
            setSelected(position, false);
        }
    }

    @Override
    public void addListener(AssetsManager2.ResultCallback callback) {
        // A null callback, or one already present, is ignored, so each listener is notified at
        // most once per result.
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 64101).isSupported && callback != null && !this.listeners.contains(callback)) {
            this.listeners.add(callback);
        }
    }

    @Override
    public boolean isDownloaded(AssetsModel asset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{asset}, this, changeQuickRedirect, false, 64133);
        // True when cacheHelper has any resource for the asset. Unlike isReady, it skips the model
        // checks and does not record the id.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.cacheHelper.hasAnyResource(asset);
    }

    @Override
    public void updateState(int type, boolean forceDownload, long assetId) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(type), new Byte(forceDownload ? (byte) 1 : (byte) 0), Long.valueOf(assetId)}, this, changeQuickRedirect, false, 64114).isSupported) {
            String h265Enable = LiveSettingKeys.LIVE_GIFT_H265_RESOURCE_ENABLE.getValue() ? "1" : "0";
            Observable<ApiResponse<AssetsResponse>> observable;

            if (loadEffectSo()) {
                if (PerfReporter.isEnabled()) {
                    PerfReporter.getInstance().addData("data_effect_sdk_version", EffectSDKUtils.getSdkVersion());
                }

                try {
                    observable = NetworkManager.getInstance().getService(AssetsApi.class).getAssets(this.scene, type, assetId, EffectSDKUtils.getSdkVersion(), h265Enable, forceDownload);
                    BefViewResourceReporter.reportSdkVersionStatus();
                } catch (Throwable th) {
                    // Fallback request without the SDK version, as in setSelected.
                    observable = NetworkManager.getInstance().getService(AssetsApi.class).getAssets(this.scene, type, assetId, h265Enable, forceDownload);
                    BefViewResourceReporter.reportSdkVersionError(th);
                }
            } else {
                observable = NetworkManager.getInstance().getService(AssetsApi.class).getAssets(this.scene, type, assetId, h265Enable, forceDownload);
            }

            Disposable[] request = new Disposable[1];
            request[0] = this.pendingRequest = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response -> {
                handleOwnResponse(request[0], () -> onAssetsAppended(type, forceDownload, response));
            }), throwable -> {
                if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 64107).isSupported) {
                    Logger.e(AssetsManager.class.getSimpleName(), throwable.getMessage());
                    // The same guard as in setSelected: the request is disposed only while it is
                    // still the latest.
                    if (this.pendingRequest == request[0] && !(this.pendingRequest == null || this.pendingRequest.isDisposed())) {
                        this.pendingRequest.dispose();
                        this.pendingRequest = null;
                    }
                }
            });
        }
    }

    @Override
    public boolean download(long assetId, DownloadCallback callback, int priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(assetId), callback, Integer.valueOf(priority)}, this, changeQuickRedirect, false, 64135);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : downloadAssetWithListener(findById(assetId), callback, priority);
    }

    @Override
    public String getDirPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64131);
        return result.isSupported ? (String) result.result : CacheManager.getInstance().store.paths.root();
    }

    @Override
    public String getFilePath(long assetId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(assetId)}, this, changeQuickRedirect, false, 64106);
        if (result.isSupported) {
            return (String) result.result;
        }

        CacheEntry entry = this.cacheHelper.pickEntry(findById(assetId), 0);
        String path = null;

        if (entry == null) {
            return null;
        }

        CacheManager cache = CacheManager.getInstance();
        if (cache.isCached(entry)) {
            path = cache.pathOf(entry);
        } else {
            long entryId = entry.id;
            // One task per entry id, so repeated calls while a fetch runs do not start a second
            // one. The task is created here with no listener.
            if (!cache.tasks.containsKey(entryId)) {
                ResourceTask task = new ResourceTask(entry);
                cache.tasks.put(entryId, task);
                entry.touch();
                ResourceStore store = cache.store;
                store.fetcher.createTask(entry, store).start(entry, cache);
            }
        }

        return path;
    }

    @Override
    public void refreshFile(String filePath) {
        if (!PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 64122).isSupported) {
            AssetsUtils.recordResourceTime(filePath);
        }
    }

    @Override
    public boolean isDownloading(long assetId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(assetId)}, this, changeQuickRedirect, false, 64116);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (readOptimizeEnabled) {
            if (cacheEnabled && this.downloadedIds.size() > 0 && this.downloadedIds.containsKey(assetId)) {
                return true;
            }
        } else if (LiveSettingKeys.LIVE_GIFT_ENABLE_ASSETS_DOWNLOAD_CACHE_KEY.getValue() && this.downloadedIds.size() > 0 && this.downloadedIds.containsKey(assetId)) {
            return true;
        }

        // The fallback records the id in downloadedIds when the asset is ready, so later calls
        // take the fast path.
        return isReady(findById(assetId));
    }

    @Override
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64111).isSupported) {
            this.downloadedIds.clear();
        }
    }

    @Override
    public boolean isReady(AssetsModel asset) {
        boolean isReady = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{asset}, this, changeQuickRedirect, false, 64112);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        boolean cacheReady = this.cacheHelper.isCached(asset);

        if (asset != null && asset.getResourceType() == 5 && asset.modelRequirements != null && !asset.modelRequirements.isEmpty()) {
            boolean modelReady = ServiceLocator.getService(IBroadcastService.class).isRequirementsDownloaded(asset.modelRequirements);
            if (!cacheReady || !modelReady) {
                isReady = false;
            }
            cacheReady = isReady;
        } else if (asset != null && asset.getResourceType() == 8 && asset.getLokiExtraModel() != null) {
            boolean lokiReady = isLokiDownloadable(asset);
            if (!cacheReady || !lokiReady) {
                isReady = false;
            }
            cacheReady = isReady;
        }

        // Only ready, non-null assets are recorded.
        if (cacheReady && asset != null) {
            this.downloadedIds.put(asset.getId(), Boolean.TRUE);
        }

        return cacheReady;
    }

    @Override
    public AssetsModel findById(long assetId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(assetId)}, this, changeQuickRedirect, false, 64124);
        if (result.isSupported) {
            return (AssetsModel) result.result;
        }

        if (this.assetsList == null) {
            return null;
        }

        for (AssetsModel asset : this.assetsList) {
            if (asset.getId() == assetId) {
                return asset;
            }
        }
        return null;
    }

    @Deprecated
    public final void reportAssetList(List<AssetsModel> assets, int sourceId) {
        if (sourceId != 1) {
            ArrayList<Long> downloadType2Ids = new ArrayList<>();
            for (AssetsModel asset : assets) {
                if (asset.getDownloadType() == 2) {
                    downloadType2Ids.add(asset.getId());
                }
            }
        }
    }

    /**
     * Deletes the entry's cached file. Returns 0 for a null entry, 1 when a file existed and was
     * deleted, and 2 otherwise, including when the file was missing.
     */
    public final int checkFileState(CacheEntry entry) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 64119);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (entry == null) {
            return 0;
        }

        String filePath = CacheManager.getInstance().store.paths.pathOf(entry);
        File file = new File(filePath);

        // 1: the cached file was deleted, 2: nothing was deleted
        return (file.exists() && FileUtils2.delete(file)) ? 1 : 2;
    }

    /**
     * Same as downloadAssetWithListener with no callback.
     */
    public boolean downloadAsset(AssetsModel asset, int priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{asset, priority}, this, changeQuickRedirect, false, 64137);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : downloadAssetWithListener(asset, null, priority);
    }

    public boolean downloadAssetWithListener(AssetsModel asset, DownloadCallback callback, int priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{asset, callback, Integer.valueOf(priority)}, this, changeQuickRedirect, false, 64138);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : downloadAssetInternal(asset, callback, priority, null);
    }

    /**
     * Picks the entry for this priority, then either reports it cached right away, queues a new
     * ResourceTask, or attaches to the task already running. The listener gets every result.
     * Returns whether the file was cached before the call.
     */
    public boolean downloadAssetInternal(AssetsModel asset, DownloadCallback callback, int priority, EffectDownloadCallback effectCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{asset, callback, Integer.valueOf(priority), effectCallback}, this, changeQuickRedirect, false, 64118);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        long startTime = System.currentTimeMillis();
        CacheEntry entry = this.cacheHelper.pickEntry(asset, priority);

        if (entry == null) {
            // With no entry, the effect callback is completed only when read optimization is off.
            // The plain callback always gets an error, and false is returned.
            if (!readOptimizeEnabled && effectCallback != null) {
                effectCallback.onComplete();
            }

            if (callback != null) {
                callback.onError(new Exception("AssetsManager.downloadAssets: GetResourceRequest is null"));
            }

            return false;
        }

        // Captured before any work, so the return value and the listener both reflect the state at
        // call time.
        boolean downloaded = CacheManager.getInstance().isCached(entry);

        if (LiveInitSettingKeys.get_ENABLE_ASSET_DOWNLOAD_INFO_LOG()) {
            // The log labels the entry "264" when its md5 equals the asset's MD5, and "265"
            // otherwise.
            LogUtils.debug("AssetsManager", LiveUtils.createBuilder("downloadAssets use: ").append(TextUtils.equals(entry.md5, asset.getMD5()) ? "264" : "265").append("isDownloaded:").append(downloaded).append("\n").append(buildEntryDebugText(entry, asset)).toString());
        }

        if (!readOptimizeEnabled && downloaded && effectCallback != null) {
            effectCallback.onComplete();
        }

        // Only priority 4 marks the entry as urgent; any other value clears the flag.
        entry.priority = priority == 4;

        CacheManager cache = CacheManager.getInstance();
        AssetDownloadListener listener = new AssetDownloadListener(this, asset, callback, downloaded, startTime, priority, effectCallback);

        if (cache.isCached(entry)) {
            String path = cache.pathOf(entry);
            // An already cached file calls back synchronously on the calling thread, before this
            // method returns.
            listener.onDownloadSuccess(entry.id, path);
        } else if (!cache.tasks.containsKey(entry.id)) {
            // A new task carries the listener from the start. Urgent entries go to the front of
            // the queue and others to the back, then processQueue runs.
            ResourceTask task = new ResourceTask(entry);
            task.listeners.add(listener);
            cache.tasks.put(entry.id, task);
            entry.touch();

            if (entry.priority) {
                cache.queue.addFirst(entry);
            } else {
                cache.queue.add(entry);
            }

            cache.processQueue();
        } else {
            // When a task already exists, an urgent request removes the queued entry of that task
            // and puts this entry at the front. A non-urgent request keeps its place and only adds
            // its listener.
            if (entry.priority) {
                CacheEntry existing = cache.tasks.get(entry.id).entry;
                if (existing != null && cache.queue.contains(existing)) {
                    cache.queue.remove(existing);
                }
                entry.touch();
                cache.queue.addFirst(entry);
            }

            cache.tasks.get(entry.id).listeners.add(listener);
        }

        // Reports the download source only for assets that were not cached when the call began.
        if (!downloaded) {
            if (AssetsUtils.checkAssetsReady()) {
                LogUtils.debug("AssetsUtils", LiveUtils.createBuilder("resource: ").append(asset.getId()).append("has not downloaded before since hit delay downloads policy").toString());
            }

            AssetsReporter.reportDownloadSource(asset.getId(), priority, AssetsUtils.checkAssetsReady());
        }

        return downloaded;
    }

    /**
     * Debug text for the download log, or an empty string outside local tests.
     */
    private String buildEntryDebugText(CacheEntry entry, AssetsModel asset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry, asset}, this, changeQuickRedirect, false, 64102);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!LocalTestUtils.isLocalTest()) {
            return "";
        }
        return LiveUtils.createBuilder("---\n").append(new StringBuilder().append(!TextUtils.equals(asset.getMD5(), entry.md5) ? "265" : "264").append(entry).append(" isDownload:").append(CacheManager.getInstance().isCached(entry)).append("\n").toString()).append("---\n").toString();
    }

    /**
     * True for a null asset, for resource types other than 8, and for assets with no loki extra
     * model. Otherwise the model downloader must exist and report the model ready; a missing
     * downloader gives false.
     */
    public final boolean isLokiDownloadable(AssetsModel asset) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{asset}, this, changeQuickRedirect, false, 64120);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }

        if (asset == null) {
            return true;
        }

        return !(asset.getResourceType() == 8 && asset.getLokiExtraModel() != null && (ModelDownloaderFactory.Companion.getInstance() == null || !ModelDownloaderFactory.Companion.getInstance().isModelReady(asset)));
    }

    // Runs a response handler while pendingRequest holds the request that delivered the response,
    // so the handler's closing dispose ends that request and a newer one stays in the field.
    private void handleOwnResponse(Disposable request, Runnable handler) {
        // Example: request A's response arrives while the field holds the newer request B. The
        // field is set to A and the handler disposes A and clears it; B is then put back. When the
        // two are the same, whatever the handler left stays in place.
        Disposable newer = this.pendingRequest;
        this.pendingRequest = request;
        handler.run();
        if (newer != request) {
            this.pendingRequest = newer;
        }
    }

    /**
     * Replaces assetsList with the fetched assets, pushes them to the renderer, runs cleanup,
     * notifies listeners, and then disposes the request.
     */
    public void onAssetsLoaded(int type, boolean forceDownload, ApiResponse<AssetsResponse> response) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(type), new Byte(forceDownload ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 64134).isSupported) {
            this.assetsList = new CopyOnWriteArrayList<>(response.data.assets);
            AssetsUtils.initLocalResources();

            // The renderer is updated only when checkAssetsReady returns false.
            if (this.liveDataSource != null && !AssetsUtils.checkAssetsReady()) {
                this.liveDataSource.updateAssets(this.assetsList, type, forceDownload);
            }

            // A setting picks the cleanup path: folder-name matching (deleteUselessAssetsAsync) or
            // comparison with the saved list (deleteStaleAssets). Either way the work is done on
            // the io scheduler.
            if (LiveSettingKeys.LIVE_ASSET_CACHE_DELETE_NEW_STRATEGY.getValue()) {
                deleteUselessAssetsAsync(this.assetsList);
            } else {
                deleteStaleAssets(this.assetsList);
            }

            reportAssetList(this.assetsList, type);

            // Walking from the end lets a callback remove itself during onResult without skipping
            // the one before it.
            for (int i = this.listeners.size() - 1; i >= 0; i--) {
                this.listeners.get(i).onResult(this.assetsList);
            }

            // Because handleOwnResponse runs this, the request disposed here is the one that
            // delivered this response.
            if (!(this.pendingRequest == null || this.pendingRequest.isDisposed())) {
                this.pendingRequest.dispose();
                this.pendingRequest = null;
            }
        }
    }

    /**
     * Merges fetched assets into assetsList. Example: [1, 2, 3] merged with fetched [2, 4] becomes
     * [1, 3, 2, 4]. Only the new assets go to the renderer, listeners get the whole list, and no
     * cleanup runs.
     */
    public void onAssetsAppended(int type, boolean forceDownload, ApiResponse<AssetsResponse> response) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(type), new Byte(forceDownload ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 64136).isSupported) {
            CopyOnWriteArrayList<AssetsModel> newAssets = new CopyOnWriteArrayList<>(response.data.assets);
            // An id fetched again replaces its older copy in assetsList, so findById returns the
            // fresh model.
            for (AssetsModel asset : newAssets) {
                for (AssetsModel old : this.assetsList) {
                    if (old.getId() == asset.getId()) {
                        this.assetsList.remove(old);
                    }
                }
            }
            // New items are added after the removals, so each fetched id appears exactly once, at
            // the end.
            this.assetsList.addAll(newAssets);
            AssetsUtils.initLocalResources();

            if (this.liveDataSource != null && !AssetsUtils.checkAssetsReady()) {
                this.liveDataSource.updateAssets(newAssets, type, forceDownload);
            }

            // Iterated in reverse for the same reason as in onAssetsLoaded.
            for (int i = this.listeners.size() - 1; i >= 0; i--) {
                this.listeners.get(i).onResult(this.assetsList);
            }

            if (!(this.pendingRequest == null || this.pendingRequest.isDisposed())) {
                this.pendingRequest.dispose();
                this.pendingRequest = null;
            }
        }
    }
}
