/*
 * Loads the two guest-battle stickers by type and caches each loaded Sticker, so later requests
 * for the same type are answered at once without a fetch. On a cache miss, loadSticker maps the
 * type to an effect ID that was chosen once when the object was first used, then fetchPanel2 asks
 * the default-scene effect center to fetch the "guestfight" channel. A successful result is
 * cached, marked hot and non-default, and passed to the caller.
 */
package app.battle.flow

import app.common.util.LocalTestUtils
import app.live.config.GuestBattleResources
import app.live.recharge2.Sticker
import app.logging.LogUtils
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectFilterManager

object GuestBattleStickerManager {

    /**
     * Each ID is read from the resource map, falling back to the fixed ID when the map or its key
     * is absent.
     */
    private val crownId = GuestBattleResources.getLokiStickerIdMap()?.get("crown") ?: "1442152"
    private val crownLocalTestId = GuestBattleResources.getLokiStickerIdMap()?.get("crown_localtest") ?: "1442151"

    private val heartbreakId = GuestBattleResources.getLokiStickerIdMap()?.get("heartbreak") ?: "1442150"

    private val heartbreakLocalTestId = GuestBattleResources.getLokiStickerIdMap()?.get("heartbreak_localtest") ?: "1442149"


    /**
     * type -> Sticker
     */
    val stickerCache = mutableMapOf<String, Sticker>()

    // 本地测试环境使用 localtest 贴纸
    private val stickerEffectIds = if (LocalTestUtils.isLocalTest2()) {
        mapOf(
            "garvinia_guest_battle_loki_crown" to crownLocalTestId,
            "garvinia_guest_battle_loki_heart_break" to heartbreakLocalTestId,
        )
    } else {
        mapOf(
            "garvinia_guest_battle_loki_crown" to crownId,
            "garvinia_guest_battle_loki_heart_break" to heartbreakId,
        )
    }

    /**
     * 加载对应的贴纸
     */
    @JvmStatic
    fun loadSticker(type: String, cb: StickerCallback?) {
        // The cache is keyed by type, not by ID, and entries are never removed.
        val existedSticker = stickerCache[type]
        if (existedSticker != null) {
            cb?.onLoaded(existedSticker)
            return
        }

        // Held until the download finishes so the caller is always notified of the result.
        // An unknown type falls back to an empty ID, which never matches an effect, so the fetch
        // ends in onError.
        val stickerId = stickerEffectIds[type] ?: ""
        fetchPanel2(
            "guestfight", stickerId, object : StickerCallback {
                override fun onLoaded(sticker: Sticker) {
                    // The same object is cached and delivered, so the flags set next apply to
                    // both. Two loads of one type that overlap both fetch, and the later result
                    // replaces the earlier one.
                    stickerCache[type] = sticker
                    sticker.isDefault = false
                    sticker.isHot = true
                    cb?.onLoaded(sticker)
                    LogUtils.info("GuestBattleStickerManager", "download success for type: $type")
                }

                // Failures are not cached, so the next call for this type fetches again.
                override fun onError(e: Exception) {
                    cb?.onError(e)
                    LogUtils.info("GuestBattleStickerManager", "download error for type: $type")
                }
            }
        )
    }

    /**
     * 获取贴纸信息
     */
    private fun fetchPanel2(
        panelName: String, stickId: String,
        callback: StickerCallback?,
    ) {
        val effectController =
            EffectCenter.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
        val downloader = effectController.requester
        val panelFetcher = effectController.channelLoader
        // The fetch result goes to StickerFetchCallback together with the sticker ID and the
        // center's requester.
        panelFetcher.fetchChannel(
            panelName,
            StickerFetchCallback(stickId, panelName, downloader, callback)
        )
    }

    /**
     * 下载贴纸的回调
     */
    interface StickerCallback {
        fun onLoaded(sticker: Sticker)
        fun onError(e: java.lang.Exception)
    }
}
