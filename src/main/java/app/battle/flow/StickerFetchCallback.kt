/*
 * Receives the effect channel for a panel, finds the effect whose id matches, and turns it into a
 * Sticker for the caller. An effect that is already usable is converted at once; otherwise it is
 * downloaded first. Every failure path (effect not found, channel sync failure or download
 * failure) goes through notifyFailure, which reports it and then calls onError.
 */
package app.battle.flow

import app.effect.callback.DownloadableModelSupport
import app.effect.callback.EffectRequester
import app.effect.listener.SingleEffectListener
import app.live.battle.bomb.BattleEventLogger
import app.loadstats.StickerConverter
import app.logging.LogUtils
import app.net.generic.EffectError
import commerce.filter.callback.EffectChannelCallback
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

class StickerFetchCallback(
    private val stickId: String,
    private val panelName: String,
    private val downloader: EffectRequester,
    private val callback: GuestBattleStickerManager.StickerCallback?,
) : EffectChannelCallback {

    override fun onChannelLoaded(response: EffectChannelResponse?) {
        // A null response or category list is handled the same as the id not being present.
        val stickerEffect = response?.allCategoryEffects?.firstOrNull {
            it.effectId == stickId
        }
        if (stickerEffect == null) {
            notifyFailure(Exception("在{$panelName}中没有找到相应贴纸stickId=$stickId"))
        } else {
            // When model support is ready, readiness also depends on its models; when it is not,
            // an already downloaded effect is enough.
            if (DownloadableModelSupport.isReady() &&
                DownloadableModelSupport.getInstance().isModelReady(downloader, stickerEffect)
            ) {
                LogUtils.info(
                    "GuestBattleStickerManager",
                    "DownloadableModelSupport isEffectReady=true. stickerId=$stickId"
                )
                val sticker = StickerConverter.toSticker(stickerEffect)
                callback?.onLoaded(sticker)
            } else if (!DownloadableModelSupport.isReady() && downloader.isEffectDownloaded(stickerEffect)) {
                val sticker = StickerConverter.toSticker(stickerEffect)
                callback?.onLoaded(sticker)
            } else {
                // Results arrive asynchronously in this listener, so the caller hears back later
                // than in the two ready branches.
                downloader.downloadEffect(stickerEffect, object : SingleEffectListener {
                    fun onSuccess2(sticker: Effect?) {
                    }

                    override fun onSuccess(sticker: Effect?) {
                        if (sticker != null) {
                            val sticker = StickerConverter.toSticker(sticker)
                            callback?.onLoaded(sticker)
                        } else {
                            notifyFailure(Exception("贴纸下载失败。[panel=$panelName, stickId=$stickId]"))
                        }
                    }

                    override fun onFailure(sticker: Effect?, e: EffectError) {
                        notifyFailure(
                            e.exception
                                ?: Exception("贴纸下载失败。[panel=$panelName, stickId=$stickId]")
                        )
                    }
                })
            }
        }
    }

    override fun onChannelFailed() {
        notifyFailure(Exception("贴纸sync失败。[panel=$panelName, stickId=$stickId]"))
    }

    private fun notifyFailure(e: Exception) {
        // Reporting happens before the callback, so a failure is recorded even when no caller is
        // attached.
        BattleEventLogger.reportWebResourceFailure(e, panelName, stickId)
        this.callback?.onError(e)
    }
}
