/*
 * Inflates one text barrage view for a message and sets its content, colour, stroke, shadow and
 * size from the settings. It then wraps the view in a BarrageViewBase whose style is the message.
 * The withBackground flag adds a fixed height and a rounded border drawn in the message's single
 * colour.
 */
package app.vs.barrage.creator

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import app.common.util.setLayoutHeight
import app.live.chatroom.proto.MessageInfo
import app.live.danmaku.gift.getSingleColor
import app.live.danmaku.gift.getTextContent
import app.live.danmaku.gift.isMultiColor
import app.live.danmaku.gift.toColorInt
import barrage.render.BarrageItem
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.barrage.VSDanmakuTextView
import live.vsdanmaku.style.BarrageSettings
import live.vsdanmaku.style.BarrageViewBase
import live.vsdanmaku.style.DanmakuBackground
import live.vsdanmaku.style.RoundBorderDrawable

class TextBarrageCreator(@JvmField val context: Context) : BaseBarrageCreator<MessageInfo>() {

    @SuppressLint("InflateParams")
    fun createTextBarrage(
        event: MessageInfo,
        withBackground: Boolean,
        settings: BarrageSettings
    ): BarrageItem {
        val view = LayoutInflater.from(context).inflate(R.layout.garvinia_vs_layout_barrage_landscape_text, null)

        val textView = view.findViewById<VSDanmakuTextView>(R.id.tv_danmaku_text)

        val content = event.getTextContent(settings)
        textView.setText(content)

        val tags = event.tags ?: emptyList<String>()
        val color = event.getSingleColor(settings)
        // A gradient needs at least two tags; otherwise the single colour from the settings is
        // used, even for a multi-colour message.
        if (event.isMultiColor() && tags.size > 1) {
            textView.setGradientColors(tags[0].toColorInt(), tags[1].toColorInt())
        } else {
            textView.setTextColor(color)
        }

        val bg = DanmakuBackground.create(event, settings)
        textView.updateStroke(bg.cornerRadius, bg.backgroundColor)
        // The corner radius is reused as the shadow radius and as both offsets, so a radius of 4
        // gives a shadow of radius 4 shifted 4 px right and 4 px down.
        textView.setShadowLayer(
            bg.cornerRadius, bg.cornerRadius, bg.cornerRadius,
            bg.strokeColor
        )

        if (withBackground) {
            textView.setLayoutHeight(settings.sizes.height)
            // The border uses the single colour even when the text itself was given a gradient.
            view.background = RoundBorderDrawable(color)
        }

        // The unit is pixels, so settings.sizes.textSize must already be in px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.sizes.textSize.toFloat())

        val producedText = textView.getText()

        val style = createStyle(settings.margin)

        return object : BarrageViewBase(view, style) {
            // Returning the event lets callers read the source message back from the item.
            override fun getStyle(): MessageInfo {
                return event
            }
        }
    }
}
