/*
 * Creates the barrage for messages that show a head. Both kinds inflate the same landscape talent
 * layout with a margin-based style. Official messages get a TalentDanmakuViewHolder's
 * scrollableMarker, and all others get a SelfDanmakuViewHolder's plainItem.
 */
package app.vs.barrage.creator

import android.content.Context
import android.view.LayoutInflater
import app.live.chatroom.proto.MessageInfo
import app.vs.gift.danmaku.view.SelfDanmakuViewHolder
import app.vs.gift.danmaku.view.TalentDanmakuViewHolder
import barrage.render.BarrageItem
import com.bytedance.android.livesdk.chatroom.vs.R
import live.vsdanmaku.style.BarrageSettings

class TalentBarrageCreator(@JvmField val context: Context) : BaseBarrageCreator<MessageInfo>() {

    fun createTalentBarrage(event: MessageInfo, settings: BarrageSettings): BarrageItem {
        if (event.isOfficial) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.garvinia_vs_layout_landscape_talent, null)
            val style = createStyle(settings.margin)
            // Only the item is returned; the holder itself is not kept by this creator.
            return TalentDanmakuViewHolder(itemView, event, settings, style).scrollableMarker
        } else {
            val itemView = LayoutInflater.from(context).inflate(R.layout.garvinia_vs_layout_landscape_talent, null)
            val style = createStyle(settings.margin)
            return SelfDanmakuViewHolder(itemView, event, settings, style).plainItem
        }
    }
}
