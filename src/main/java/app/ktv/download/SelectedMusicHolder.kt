/*
 * Keeps the list of KTV tuning effects, picks the effect to use and provides each effect's config
 * file on disk. The list lives in one shared copy-on-write list. loadTuningEffects rebuilds that
 * list from JSON strings stored in a setting. fetchTuningEffects replaces the list with the remote
 * one and saves it back to the setting, but only when the remote list differs. Both paths make
 * sure index 0 holds a default item. getSelectedEffect matches the saved choice against this list,
 * and downloadTuningEffect reuses the cached file or downloads it, replying on the main thread.
 */
package app.ktv.download

import app.common.util.FileUtils2
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.download.listener.BaseDownloadListener
import app.download.callback.DownloadRequestBuilder
import app.download.error.DownloadException
import app.download.model.AdContext
import app.download.task.TaskListener
import app.ktv.conflict.KtvFeatures
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.KtvReporter
import app.ktv.tuning.model.TuningEffectItem
import app.live.stats.EventTracker
import app.network.api.NetworkManager
import app.prefs.LiveSettingKeys2
import app.link.event.LinkLogger
import live.util2.LiveUtils
import live.search.params.EventParams
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.api.PriviNixAnchorApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.Gson
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * anchorMode only chooses which event and parameters the delayed report in applyTuningEffect
 * sends.
 */
class KtvTuningEffectManager(private val anchorMode: Boolean) {
    /**
     * A pending 30-second report; applyTuningEffect replaces it.
     */
    private var timerDisposable: Disposable? = null
    /**
     * The pending path lookup or download; a new downloadTuningEffect call disposes it so an older
     * result never reaches its callback.
     */
    private var loadDisposable: Disposable? = null
    private var downloader: TaskListener? = null

    /**
     * Cleared and refilled by load and refresh while getSelectedEffect reads it; copy-on-write
     * lets readers iterate a snapshot.
     */
    private val tuningEffects: MutableList<TuningEffectItem> = CopyOnWriteArrayList()
    /**
     * Ends with a separator, so getTuningEffectPath appends the effect name directly.
     */
    private val cachePath: String =
        KtvFeatures.cachePath + File.separator + "ktv_tunings" + File.separator

    /**
     * Tries the saved name, then "pop", then the first item, and returns null only when the list
     * is empty. Example: saved "rock" with list [default, pop] gives pop.
     */
    fun getSelectedEffect(): TuningEffectItem? {
        val lastSelectTuningEffect = LiveSettingKeys2.KTV_LAST_SELECTED_TUNING_EFFECT.value
        var effectItem = tuningEffects.firstOrNull {
            it.name == lastSelectTuningEffect
        }

        // "pop" is skipped when it was the saved name, because that lookup has already failed.
        if (effectItem == null && lastSelectTuningEffect != "pop") {
            //兜底逻辑 默认K歌效果为流行
            effectItem = tuningEffects.firstOrNull() {
                it.name == "pop"
            }
        }
        // The first item is usually the default item added by insertDefaultItem.
        return effectItem ?: tuningEffects.getOrNull(0)
    }

    fun applyTuningEffect(
        liveType: String,
        audioType: String,
        target: TuningEffectItem,
        isSelectedByUser: Boolean,
        functionType: String
    ) {
        // Cancels the earlier pending report, so an effect is reported only if it stays applied
        // for 30 seconds with no newer call.
        timerDisposable?.apply {
            if (!isDisposed) {
                timerDisposable?.dispose()
            }
        }
        // The report runs on the timer's scheduler; any error in sending it is swallowed by
        // IgnoreErrorConsumer.
        timerDisposable = Observable.timer(30, TimeUnit.SECONDS).subscribe({
            if (anchorMode) {
                KtvReporter.sendEvent("livesdk_anchor_privinix_audio_effect_effective_user",
                    mutableMapOf(
                        "live_type" to liveType,
                        "room_type" to audioType,
                        "effect_type" to target.name,
                        "function_type" to functionType
                    ))
            } else {
                // The audience branch takes its function type, user type and live type from
                // KtvLogger, not from the arguments.
                val logger = KtvLogger.instance
                val params = hashMapOf<String, String>(
                    "room_type" to audioType,
                    "effect_type" to target.name,
                    "function_type" to logger.getFunctionType(functionType),
                    "user_type" to logger.userType,
                    "live_type" to logger.getLiveType()
                )
                LinkLogger.putSeatFitStatus(params)
                EventTracker.getInstance()
                    .sendLog("anchor_privinix_audio_effect_effective_user", params, Room::class.java, EventParams())
            }
        }, IgnoreErrorConsumer)
        // Only choices made by the user are saved, so effects applied by the code don't change
        // what getSelectedEffect restores.
        if (isSelectedByUser) {
            LiveSettingKeys2.KTV_LAST_SELECTED_TUNING_EFFECT.value = target.name
        }
    }

    fun downloadTuningEffect(tuningEffectItem: TuningEffectItem, cb: PathCallback) {
        // A none item has no file, so the callback gets an empty path at once.
        if (tuningEffectItem.isNone()) {
            cb.onReady("")
            return
        }
        if (loadDisposable?.isDisposed == false) {
            loadDisposable?.dispose()
        }
        // Runs on the io scheduler. If the versioned file already exists it is reused; otherwise
        // it is downloaded.
        loadDisposable = Single.create<String> { emitter ->
            val path = getTuningEffectPath(tuningEffectItem)
            if (LiveUtils.fileExists(path)) {
                emitter.onSuccess(path)
            } else {
                // 先删除残留文件，再重新下载
                deleteExistingFile(path)
                // 特效下载
                downloader = DownloadRequestBuilder.with(ScreenUtils2.getContext())
                    .url(getDownloadUrl(tuningEffectItem))
                    .name(getDownloadFileName(path))
                    .savePath(getDownloadPackageName(path))
                    .listener(DownloadCallback(emitter, path))
                // The Single completes only from DownloadCallback.onSuccessed. On failure it never
                // emits, so cb is not called.
                downloader?.download()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(cb::onReady)
    }

    private fun getTuningEffectPath(tuningEffectItem: TuningEffectItem): String {
        // Example: name "pop", version 3 gives cachePath + "pop/pop_version_3.json", so a new
        // version gets a new file.
        return "$cachePath${tuningEffectItem.name}${File.separator}${tuningEffectItem.name}_version_${tuningEffectItem.version}.json"
    }

    private fun getDownloadUrl(tuningEffectItem: TuningEffectItem): String {
        val mUrls = tuningEffectItem.conf.mUrls
        // Only the first URL is used; an empty URL list gives an empty string.
        return mUrls.getOrElse(0) { "" }
    }

    private fun getDownloadFileName(savePath: String): String {
        // The path is split at its last "/". The part from the slash onward, slash included,
        // becomes the file name, and the part before it becomes the save directory.
        val separatorIndex = savePath.lastIndexOf("/")
        // Example: ".../ktv_tunings/pop/pop_version_3.json" gives "/pop_version_3.json".
        return if (separatorIndex != -1) {
            savePath.substring(separatorIndex)
        } else {
            "none.json"
        }
    }

    private fun getDownloadPackageName(savePath: String): String {
        val separatorIndex = savePath.lastIndexOf("/")
        // For the same example this gives ".../ktv_tunings/pop"; together the two parts rebuild
        // the full path.
        return if (separatorIndex != -1) {
            savePath.substring(0, separatorIndex)
        } else {
            "${cachePath}none${File.separator}"
        }
    }

    private fun saveInBackground(task: Single<Boolean>) {
        // Fire and forget: the disposable is dropped and errors are ignored.
        task.subscribe({}, IgnoreErrorConsumer)
    }

    private fun deleteExistingFile(path: String) {
        FileUtils2.deleteRecursively(File(path))
    }

    /**
     * Connects the download listener to the Single. Success emits the expected local path, not
     * anything read from info.
     */
    private class DownloadCallback(
        private val emitter: SingleEmitter<String>,
        private val path: String
    ) : BaseDownloadListener() {
        override fun onSuccessed(info: AdContext) {
            super.onSuccessed(info)
            emitter.onSuccess(path)
        }

        override fun onFailed(info: AdContext, exception: DownloadException) {
            super.onFailed(info, exception)
            // Shows a toast only; the emitter is left pending.
            ToastUtils.showResToast(R.string.garvinia_ktv_tuning_effect_download_failed)
        }
    }

    /**
     * Parses each stored JSON string into an item and sets enabled to false. It emits the shared
     * list itself, so the insertDefaultItem call in onNext changes tuningEffects directly.
     */
    fun loadTuningEffects(cb: ListCallback) = Flowable.create<MutableList<TuningEffectItem>>({ emitter ->
        val strTuningList = LiveSettingKeys2.KTV_TUNING_EFFECT_LIST.value
        val gson = Gson()
        tuningEffects.clear()
        // With an empty setting the list ends up holding only the default item.
        strTuningList.forEach {
            val item = gson.fromJson(it, TuningEffectItem::class.java)
            item.enabled = false
            tuningEffects.add(item)
        }
        emitter.onNext(tuningEffects)
        emitter.onComplete()
    }, BackpressureStrategy.BUFFER)
        .compose(RxTransformers.applySchedulers())
        .subscribe({ result ->
            insertDefaultItem(result)
            cb.onRefreshed(result)
        }, { error ->
            insertDefaultItem(tuningEffects)
            cb.onLoadFailed()
            KtvLogger.instance.logError("KtvTuningEffectManager", error)
        })

    private fun insertDefaultItem(tuningEffectList: MutableList<TuningEffectItem>) {
        // Examples: [pop, rock] becomes [default, pop, rock]; [] becomes [default]; [none, pop] is
        // left as it is. The isEmpty check guards the [0] access.
        if (tuningEffectList.isEmpty() || !tuningEffectList[0].isNone()) {
            tuningEffectList.add(0, TuningEffectItem())
        }
    }

    /**
     * A null remote list counts as empty. onLoaded gets the shared list whether or not refresh
     * replaced it.
     */
    fun fetchTuningEffects(cb: ListCallback) =
        NetworkManager.getInstance().getService(PriviNixAnchorApi::class.java)
            .getTuningInfoList()
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response ->
                refresh(response.data.tuningEffectList.orEmpty().toMutableList())
                cb.onLoaded(tuningEffects)
            }, { error ->
                insertDefaultItem(tuningEffects)
                cb.onFetchFailed()
                KtvLogger.instance.logError("KtvTuningEffectManager", error)
            })

    private fun refresh(tuningEffectListFromRemote: MutableList<TuningEffectItem>) {
        // The default item is added before comparing, because the stored list already holds it;
        // otherwise every fetch would look like a change.
        insertDefaultItem(tuningEffectListFromRemote)
        if (isChanged(tuningEffectListFromRemote)) {
            tuningEffects.clear()
            tuningEffects.addAll(tuningEffectListFromRemote)
            // The saved strings include the default item. On a later load, insertDefaultItem adds
            // no second one if that item reports isNone().
            saveInBackground(Single.create<Boolean> {
                val gson = Gson()
                val toJson = tuningEffectListFromRemote.map { item -> gson.toJson(item) }
                LiveSettingKeys2.KTV_TUNING_EFFECT_LIST.value = toJson
                it.onSuccess(true)
            }.subscribeOn(Schedulers.io()))
        }
    }

    // 数量或任一项不同即需要更新
    private fun isChanged(changeTo: List<TuningEffectItem>): Boolean {
        // Lists of different sizes count as changed without a loop. Otherwise items are compared
        // pairwise with TuningEffectItem's equals.
        var needUpdate = true
        if (changeTo.size == tuningEffects.size) {
            needUpdate = false
            var index = 0
            while (index < changeTo.size) {
                if (changeTo[index] == tuningEffects[index]) {
                    ++index
                } else {
                    needUpdate = true
                    break
                }
            }
        }
        return needUpdate
    }

    /**
     * onLoaded and onFetchFailed come from fetchTuningEffects; onRefreshed and onLoadFailed come
     * from loadTuningEffects.
     */
    interface ListCallback {
        fun onLoaded(effectList: List<TuningEffectItem>)
        fun onLoadFailed()
        fun onFetchFailed()
        fun onRefreshed(effectList: List<TuningEffectItem>)
    }

    interface PathCallback {
        /**
         * Receives the local JSON path, or an empty string for a none item.
         */
        fun onReady(filePath: String)
    }

    /**
     * Passed as onError so RxJava does not send unhandled errors to its global error handler.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }

}
