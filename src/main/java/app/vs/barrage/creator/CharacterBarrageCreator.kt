/*
 * Inflates the landscape character layout without a parent and lets BarrageViewHolder bind the
 * message and settings into it. It returns the holder's renderer as the barrage item. The item's
 * style takes its alpha from settings.margin through createStyle.
 */
package app.vs.barrage.creator

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.live.chatroom.proto.MessageInfo
import app.vs.gift.danmaku.view.BarrageViewHolder
import barrage.render.ViewBarrage
import com.bytedance.android.livesdk.chatroom.vs.R
import live.vsdanmaku.style.BarrageSettings

class CharacterBarrageCreator(@JvmField val context: Context) : BaseBarrageCreator<MessageInfo>() {

    @SuppressLint("InflateParams")
    fun createCharacterBarrage(
        event: MessageInfo,
        withBackground: Boolean,
        settings: BarrageSettings
    ): ViewBarrage {
        val itemView = LayoutInflater.from(context).inflate(R.layout.garvinia_vs_layout_barrage_landscape_character, null)
        val style = createStyle(settings.margin)
        return BarrageViewHolder(itemView, event, settings, style).renderer
    }
}
