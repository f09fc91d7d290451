package app.live.areafilter.network

import app.live.recharge2.Sticker
import app.loadstats.ItemListTypeToken
import app.logging.LogUtils
import com.google.gson.JsonParser
import com.ss.android.ugc.effectmanager.effect.model.Effect
import live.base.robust.JsonUtils

/**
 * Completes a sticker made from a panel effect (StickerPanelPresenter.toSticker) with the
 * adjustable parameters that the effect's extra JSON lists under "beautyConfig" ("items": name,
 * tag, min, max, value, doubleDirection), as the small beauty panel reads them.
 */
object StickerResultConverter {
    @JvmStatic
    fun convert(effect: Effect, sticker: Sticker): Sticker {
        try {
            val extra = effect.extra
            if (!extra.isNullOrEmpty()) {
                val json = JsonParser().parse(extra).asJsonObject
                val config = json["beautyConfig"]?.asString
                if (!config.isNullOrEmpty()) {
                    val items = JsonParser().parse(config).asJsonObject.getAsJsonArray("items")
                    val params: List<Sticker.StickerParam>? = JsonUtils.getGson().fromJson(items, ItemListTypeToken().type)
                    if (params != null) {
                        sticker.params = params
                    }
                }
            }
        } catch (cause: Throwable) {
            // A malformed extra leaves the sticker without params.
            LogUtils.errorThrowable("StickerResultConverter", cause)
        }
        return sticker
    }
}
