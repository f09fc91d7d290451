package app.live.barrage.binder

import android.content.Context
import app.danmaku.data.BarrageDataContext
import app.live.chatroom.proto.MessageInfo
import barrage.render.BarrageItem
import live.barrage.getTalentTextContent

/**
 * Builds the barrage of official messages and of messages whose landscape area shows the sender:
 * the text comes with the sender's (shortened) nickname in front (getTalentTextContent), in the
 * normal barrage style of TextBarrageBinder. The dispatcher's styleBinder.
 */
internal class StyledBarrageBinder(
    context: Context,
    widgetContext: BarrageDataContext
) : TextBarrageBinder(context, widgetContext) {

    fun buildItem(input: MessageInfo): BarrageItem? = buildOtherItem(input)

    override fun text(input: MessageInfo, textSize: Float): CharSequence = input.getTalentTextContent(textSize)
}
