package app.room.item

import android.view.View
import app.live.room.chat.RichText
import app.render.async.AlwaysEnabledPolicy
import app.render.async.AsyncSpannable
import app.render.async.TextRenderer
import app.text.parse.ParseConfig
import app.text.piece.ClickAction
import app.text.piece.PieceList
import com.bytedance.android.live.base.model.user.User

/**
 * Every text item shares the single TorlaRexTextAdapter, whatever its type.
 */
abstract class BaseTextItem : BaseItem() {
    
    override fun getAdapter(): ItemAdapter<out BaseItem, out TextViewHolder> {
        return TorlaRexTextAdapter
    }
    
    /**
     * 获取文本信息
     * @return 包含渲染文本、是否有emoji和是否有动画的信息对象
     */
    abstract fun getInfo(): TextInfo
    /**
     * Starts null; nothing here assigns it.
     */
    open var renderTextConfig: AsyncSpannable?=null



    /**
     * 文本信息数据类
     * @param renderText 渲染文本
     * @param hasEmoji 是否包含表情
     * @param hasAnim 是否包含动画
     */
    data class TextInfo(
        var renderText: PieceList,
        var hasEmoji: Boolean = false,
        var hasAnim: Boolean = false
    )

    /**
     * 颜色配置类，继承自ParseConfig
     * @param nameColor 名字颜色
     * @param contentColor 内容颜色
     */
    data class ColorConfig(
        val nameColor: Int,
        val contentColor: Int
    ) : ParseConfig() {
        /**
         * Only the name keeps its own color; all other text roles share contentColor, so
         * ColorConfig(c, c) gives single-colored text.
         */
        init {
            // 名字使用 nameColor，其余文本都使用 contentColor
            userColor = nameColor
            highlightColor = contentColor
            stringColor = contentColor
            giftColor = contentColor
            patternColor = contentColor
        }
    }

    /**
     * Both factories hide the concrete classes; create ignores user data and createWithUser adds
     * badges.
     */
    companion object BaseTextItemFactory{
        fun create(
                   type: TextMessageType,
                   renderText: PieceList,
                   hasEmoji: Boolean = false,
                   hasAnim: Boolean = false): BaseTextItem {
            // hasEmoji maps to isLoading, not to TextInfo.hasEmoji, which stays false.
            return EmojiTextItem(type, renderText, hasEmoji, hasAnim)
        }

        fun createWithUser(
            type: TextMessageType,
            text: RichText,
            user: User?=null,
            colorConfig: ColorConfig?=null,
            animated: Boolean = false
        ): BaseTextItem {
            // Argument order differs from the factory's: colorConfig comes before user.
            return UserTextItem(type, text, colorConfig,user,animated)
        }
    }

    open fun onViewAttached(view: View) {
    }

    /** Resolves the text ahead of binding (off the UI thread); the view holder uses it once. */
    fun prepareText() {
        renderTextConfig = TextRenderer.resolveStyle(getInfo().renderText, AlwaysEnabledPolicy, false)
    }

    /** A click on a span of this item's text; false leaves it unhandled. */
    open fun handleSpanClick(view: View, action: ClickAction?): Boolean = false

    /** A long click on this item's text; false leaves it unhandled. */
    open fun handleLongClick(view: View): Boolean = false
}
