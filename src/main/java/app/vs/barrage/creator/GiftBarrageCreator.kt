/*
 * Builds the view-backed barrage for a gift. When the view-reuse setting is on, the view is
 * created later inside a DeferredBarrageItem, and one cached GiftDanmakuViewHolder is recycled
 * between gifts. Otherwise each call inflates its own layout and wraps it in a MarkedBarrageItem.
 */
package app.vs.barrage.creator

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.barrage.gift.GiftInfo
import app.vs.gift.danmaku.view.DeferredBarrageItem
import app.vs.gift.danmaku.view.GiftDanmakuViewHolder
import app.vs.gift.danmaku.view.MarkedBarrageItem
import barrage.render.ViewBarrage
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import live.util2.LiveUtils
import live.vsdanmaku.style.BarrageSettings

class GiftBarrageCreator(@JvmField val context: Context) : BaseBarrageCreator<GiftInfo>() {

    /**
     * Holds at most one holder that is free for reuse. It is cleared when taken, so the next
     * deferred item inflates a fresh holder until this one is put back.
     */
    @JvmField
    var cachedHolder: GiftDanmakuViewHolder? = null

    @SuppressLint("InflateParams")
    fun createGiftBarrage(event: GiftInfo, context: Context, settings: BarrageSettings): ViewBarrage {
        if (LiveUtils.getSettingValue(LiveConfigSettingKeys.ENABLE_BARRAGE_VIEW_REUSE, "LiveConfigSettingKeys.ENABLE_BARRAGE_VIEW_REUSE", "LiveConfigSettingKeys.EN\u2026_BARRAGE_VIEW_REUSE.value")) {
            // The lambda's receiver is the deferred item itself, which is later handed to
            // loadGiftImage as the item the image belongs to.
            return DeferredBarrageItem(context, getDefaultStyle()) { val item = this
                var holder = cachedHolder
                if (holder != null) {
                    cachedHolder = null
                } else {
                    val view = LayoutInflater.from(context).inflate(R.layout.garvinia_layout_vs_barrage_gift, null)
                    holder = GiftDanmakuViewHolder(view, getDefaultStyle())
                }
                val itemView = holder!!.bind(event, settings).itemView
                // The callback puts the holder back into the cache; until it runs, later items
                // build their own holders.
                holder!!.loadGiftImage(event, item) { cachedHolder = holder }
                itemView
            }
        }
        val view = LayoutInflater.from(context).inflate(R.layout.garvinia_layout_vs_barrage_gift, null)
        val configX = getDefaultStyle()
        val holder = GiftDanmakuViewHolder(view, configX).bind(event, settings)
        val item = MarkedBarrageItem(holder.itemView, holder.config)
        holder.loadGiftImage(event, item)
        return item
    }
}
