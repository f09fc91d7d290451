/*
 * Builds a text item from rich text and an optional user, with the user's badges shown before the
 * text.
 */
package app.room.item

import app.live.room.chat.RichText
import app.render.async.TextRenderer
import app.text.factory.BadgeBuilder
import com.bytedance.android.live.base.model.user.User

class UserTextItem(
    val originalType: TextMessageType,
    text: RichText,
    colorConfig: ColorConfig?,
    user: User?,
    private val animated: Boolean
) : BaseTextItem() {

    override fun getType(): TextMessageType {
        return originalType
    }
    
    override fun isLoading(): Boolean = animated

    /**
     * Parsed once with colorConfig, then the badge pieces are placed ahead of the parsed pieces;
     * colorConfig, even when null, also becomes the span decorator.
     */
    private val info: TextInfo = TextInfo(TextRenderer.parseText(text,colorConfig)
        .prependPieces(BadgeBuilder.buildBadgeList(user))
        .apply { spanDecorator = colorConfig })

    override fun getInfo(): TextInfo = info
}
