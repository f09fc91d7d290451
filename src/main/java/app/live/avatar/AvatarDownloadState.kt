/*
 * Loads digital-avatar stickers from the livedigitavatar effect panel and keeps them in memory:
 * one default anchor sticker and one sticker per Gender. loadDefaultSticker and loadSticker answer
 * from the cache when they can. Otherwise they call fetchSticker with a wrapper callback that
 * stores the result and passes it to the caller through a weak reference. fetchSticker asks the
 * default-scene EffectCenter for the panel, and StickerFetchCallback finds the effect by id, then
 * either converts it at once or downloads it through EffectDownloadListener. Each failure path
 * shown ends in reportFailure, which reports the error and then calls onError.
 */
package app.live.avatar

import app.effect.callback.DownloadableModelSupport
import app.effect.callback.EffectRequester
import app.effect.listener.EffectProgressListener
import app.live.recharge2.Sticker
import app.link.event.SytaToReporter
import app.loadstats.StickerConverter
import app.logging.LogUtils
import app.net.generic.EffectError
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectChannelCallback
import commerce.filter.callback.EffectFilterManager
import java.lang.ref.WeakReference

/**
 * 贴纸下载状态管理 (单例)
 *
 * 负责数字人贴纸的按性别下载和缓存。
 */
object AvatarDownloadState {

    /** 回调接口 */
    interface StickerCallback {
        /**
         * Receives the converted Sticker, either right away on a cache hit or after the channel
         * fetch and any download finish.
         */
        fun onSuccess(sticker: Sticker)
        /**
         * Receives the error from a failure path, after it has already been reported.
         */
        fun onError(error: Exception)
    }

    /** 按性别缓存的贴纸 */
    @JvmField
    val stickerCache = mutableMapOf<Gender, Sticker>()

    /** 默认贴纸缓存（主播贴纸） */
    @JvmField
    var cachedSticker: Sticker? = null

    // ===== 默认贴纸 =====

    /**
     * 获取默认贴纸（主播贴纸），已缓存则直接返回
     */
    @JvmStatic
    fun loadDefaultSticker(callback: StickerCallback?) {
        // When PatchProxy reports the call as supported, the method returns at once and neither
        // the cache nor the callback is touched; every method here starts with the same check.
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(callback), null, changeQuickRedirect, true, 16741).isSupported;
        if (patchRedirect) {
            return
        }
        // Copied to a local so that the null check and the delivered value refer to the same
        // sticker.
        val cached = cachedSticker
        if (cached != null) {
            callback?.onSuccess(cached)
            return
        }

        // The caller's callback is held weakly, so a caller that is gone when the fetch ends gets
        // nothing, while a successful sticker is still cached. A null callback gives a null
        // reference, and the fetch still runs to fill the cache.
        val callbackRef = callback?.let { WeakReference(it) }
        fetchSticker("livedigitavatar", AvatarStickIds.anchorStickId, object : StickerCallback {
            override fun onSuccess(sticker: Sticker) {
                val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(sticker), this, changeQuickRedirect, false, 16731).isSupported;
                if (patchRedirect) {
                    return
                }
                // The cache is written before the caller is told, so a call made from inside the
                // caller's onSuccess already hits it. Calls made before any fetch succeeds each
                // start their own fetch.
                cachedSticker = sticker
                callbackRef?.get()?.onSuccess(sticker)
            }

            override fun onError(error: Exception) {
                val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 16732).isSupported;
                if (patchRedirect) {
                    return
                }
                // Errors are not cached, so the next call tries the fetch again.
                callbackRef?.get()?.onError(error)
            }
        })
    }

    // ===== 按性别贴纸 =====

    /**
     * 按性别获取贴纸，已缓存则直接返回，否则拉取并下载
     */
    @JvmStatic
    fun loadSticker(gender: Gender, callback: StickerCallback) {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(gender, callback), null, changeQuickRedirect, true, 16744).isSupported;
        if (patchRedirect) {
            return
        }
        // Each Gender has its own slot, so a sticker cached for one gender does not answer a
        // request for another; that request fetches with its own gender's stick id.
        val cached = stickerCache[gender]
        if (cached != null) {
            callback.onSuccess(cached)
            return
        }

        // The callback is non-null here but is still held weakly, with the same result when the
        // caller is gone.
        val callbackRef = WeakReference(callback)
        fetchSticker("livedigitavatar", gender.getStickId(), object : StickerCallback {
            override fun onSuccess(sticker: Sticker) {
                val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(sticker), this, changeQuickRedirect, false, 16733).isSupported;
                if (patchRedirect) {
                    return
                }
                // The entry is stored under the gender captured from this call, so loads for
                // different genders fill separate entries.
                stickerCache[gender] = sticker
                callbackRef.get()?.onSuccess(sticker)
            }

            override fun onError(error: Exception) {
                val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 16734).isSupported;
                if (patchRedirect) {
                    return
                }
                callbackRef.get()?.onError(error)
            }
        })
    }

    // ===== 内部实现 =====

    /**
     * 拉取面板贴纸并触发下载（创建 EffectChannelCallback）
     */
    @JvmStatic
    fun fetchSticker(
        panel: String,
        stickId: String,
        callback: StickerCallback?
    ) {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(panel, stickId, callback), null, changeQuickRedirect, true, 16742).isSupported;
        if (patchRedirect) {
            return
        }
        // The requester comes from the same default-scene EffectCenter and is handed to
        // StickerFetchCallback, which uses it for the readiness checks and the download.
        val channel = EffectCenter.getInstance(EffectFilterManager.EffectSceneType.DEFAULT).requester

        // The result arrives through StickerFetchCallback's onChannelLoaded or onChannelFailed.
        EffectCenter.getInstance(EffectFilterManager.EffectSceneType.DEFAULT).channelLoader
            .fetchChannel(
                panel,
                StickerFetchCallback(stickId, panel, channel, callback)
            )
    }

    /**
     * 清除缓存
     */
    @JvmStatic
    fun clearCache() {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 16743).isSupported;
        if (patchRedirect) {
            return
        }
        // Both caches are emptied together. A fetch that is already running still writes its
        // sticker into the cache if it succeeds.
        stickerCache.clear()
        cachedSticker = null
    }

    /**
     * EffectChannelCallback 实现：
     * - [onChannelLoaded]：从 channel 响应中查找目标 Effect，判断缓存状态后下载。
     * - [onChannelFailed]：通知上层加载失败。
     */
    class StickerFetchCallback(
        val stickId: String,
        val panel: String,
        val channel: EffectRequester,
        val callback: StickerCallback?
    ) : EffectChannelCallback {

        override fun onChannelLoaded(response: EffectChannelResponse?) {
            val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 16738).isSupported;
            if (patchRedirect) {
                return
            }
            // Searches the effects of every category for the first one whose effectId equals
            // stickId; a null response or no match leaves effect null.
            val effect = response
                ?.getAllCategoryEffects()
                ?.firstOrNull { it.effectId == stickId }
            if (effect == null) {
                // 未找到目标贴纸，视为加载失败，通知上层并上报
                reportFailure(Exception("在{$panel}中没有找到相应贴纸stickId=$stickId"))
                return
            }


            // With DownloadableModelSupport ready, only isModelReady is consulted and
            // isEffectDownloaded is skipped. An enabled but not-ready effect always goes to
            // download.
            if (DownloadableModelSupport.isReady()
                && DownloadableModelSupport.getInstance().isModelReady(channel, effect)
            ) {
                // In this branch the model is already usable, so the sticker is converted and
                // delivered without a download.
                LogUtils.info(
                    "KtvDigitAvatar",
                    "DownloadableModelSupport isEffectReady=true. stickerId=$stickId"
                )
                val sticker = StickerConverter.toSticker(effect)
                callback?.onSuccess(sticker)
            } else if (!DownloadableModelSupport.isReady()
                && channel.isEffectDownloaded(effect)
            ) {
                // 子贴纸包本地已存在，直接转换为 Sticker 对象通知上层
                val sticker = StickerConverter.toSticker(effect)
                callback?.onSuccess(sticker)
            } else {
                // 子贴纸包未下载，触发下载流程
                channel.downloadEffect(effect, EffectDownloadListener(this))
            }
        }

        /**
         * The channel failure carries no error, so one is built from panel and stickId.
         */
        override fun onChannelFailed() {
            val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16737).isSupported;
            if (patchRedirect) {
                return
            }
            // sync channel 失败，同样通知上层并上报
            reportFailure(Exception("贴纸sync失败。[panel=${panel}, stickId=$stickId]"))
        }

        /**
         * 封装失败通知逻辑：上报贴纸下载失败，并通过 [callback] 通知调用方。
         */
        fun reportFailure(error: Exception) {
            // Reporting happens before onError and does not depend on callback, so a null callback
            // still produces a report.
            val patchRedirect =
                PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 16739).isSupported;
            if (patchRedirect) {
                return
            }
            // 上报贴纸加载失败
            SytaToReporter.reportStickerDownloadFailed(stickId, error)
            callback?.onError(error)
        }

        /**
         * 子贴纸包下载结果监听：成功时将 [Effect] 转为 [Sticker] 回调给调用方，
         * 失败时通知上层错误。
         */
        class EffectDownloadListener(
            val fetchCallback: StickerFetchCallback
        ) : EffectProgressListener {

            /**
             * A null effect is turned into an error, so the caller never receives a success
             * without a sticker. No caching happens here; the loadSticker and loadDefaultSticker
             * wrappers do that.
             */
            override fun onSuccess(effect: Effect?) {
                val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(effect), this, changeQuickRedirect, false, 16735).isSupported;
                if (patchRedirect) {
                    return
                }
                if (effect != null) {
                    val sticker = StickerConverter.toSticker(effect)
                    fetchCallback.callback?.onSuccess(sticker)
                } else {
                    notifyFailure(fetchCallback, Exception("贴纸下载失败。[panel=${fetchCallback.panel}, stickId=${fetchCallback.stickId}]"))
                }
            }

            override fun onSuccess2(effect: Effect?) {
                // 不处理：仅使用 onSuccess 中的回调
            }

            /**
             * Uses the library's exception when it has one, otherwise a message naming panel and
             * stickId; the effect argument is not used.
             */
            override fun onFailure(effect: Effect?, effectError: EffectError) {
                val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(effect, effectError), this, changeQuickRedirect, false, 16736).isSupported;
                if (patchRedirect) {
                    return
                }
                val error = effectError.exception ?: Exception("贴纸下载失败。[panel=${fetchCallback.panel}, stickId=${fetchCallback.stickId}]")
                notifyFailure(fetchCallback, error)
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null;
            }
        }

        companion object {
            /**
             * 通知上层贴纸加载失败。
             */
            @JvmStatic
            fun notifyFailure(fetchCallback: StickerFetchCallback, error: Exception) {
                val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(fetchCallback, error), null, changeQuickRedirect, true, 16740).isSupported;
                if (patchRedirect) {
                    return
                }
                // Delegates to the instance's reportFailure, so download failures are reported the
                // same way as channel failures.
                fetchCallback.reportFailure(error)
            }

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null;
        }
    }

    /**
     * Passed to every PatchProxy check in this object's methods and its anonymous callbacks; the
     * nested classes use their own companion fields.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;
}
