/*
 * Creates and binds the view holders for EMOJI_COMMON_TEXT chat items. createViewHolder inflates
 * the text message layout and makes sure the view has RecyclerView layout params. onBind hands off
 * to ItemAdapterHelper.bindItemSafely. bindItem keeps one cached TextConfig in lastStyle and binds
 * the holder with it. Because this is an object, that cache is shared by every holder and item it
 * binds.
 */
package app.live.chat.torlarex.text

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.interactivity.api.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.room.item.BaseItem
import app.room.item.BaseTextItem
import app.room.item.ItemAdapter
import app.room.item.TextMessageViewHolder
import app.room.item.TextViewHolder
import app.room.item.TextViewType
import app.live.list.holder.TextConfig

object EmojiTextMessageDelegate : ItemAdapter<BaseItem, TextViewHolder> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override val viewType: TextViewType get() = itemType

    /**
     * The same value is returned by viewType and used by EmojiChatPlugin when it binds this
     * delegate.
     */
    val itemType: TextViewType = TextViewType.EMOJI_COMMON_TEXT

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextViewHolder {
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 40156)
        if (result.isSupported) {
            // A redirected result must be a TextMessageViewHolder, or this cast throws.
            return result.result as TextMessageViewHolder
        }

        return inflater.inflate(R.layout.garvinia_item_public_screen_text_message, parent, false).run {
            // Layout params are added only when the inflated view has none: full width, with
            // height wrapping the content.
            if (layoutParams == null) {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            TextMessageViewHolder(this)
        }
    }

    override fun onBind(holder: TextViewHolder, item: BaseItem, position: Int, textConfig: TextConfig) {
        if(PatchProxy.proxy(arrayOf<Any?>(holder, item, position, textConfig), this, changeQuickRedirect, false, 40154).isSupported) return

        // Binding goes through the helper with this adapter passed in, rather than calling the
        // holder directly.
        ItemAdapter.ItemAdapterHelper.bindItemSafely(this, holder, item, position, textConfig)
    }

    override fun bindItem(holder: TextViewHolder, item: BaseItem, position: Int, textConfig: TextConfig) {
        if(PatchProxy.proxy(arrayOf<Any?>(holder, item, position, textConfig), this, changeQuickRedirect, false, 40155).isSupported) return

        if (!PatchProxy.proxy(arrayOf<Any?>(textConfig), this, changeQuickRedirect, false, 40157).isSupported && textConfig != null) {
            if (!hasSameStyle(textConfig)) {
                // A new cached style is built only when the incoming config differs. Its sixth
                // argument is always 3 dp, whatever the input holds. The holder and item are then
                // cast and bound with lastStyle.
                lastStyle = TextConfig(
                    textConfig.textSizeInPx,
                    textConfig.minHeight,
                    textConfig.typeface,
                    textConfig.paddingLeft,
                    textConfig.paddingTop,
                    ScreenUtils2.dpToPxInt(3f),
                    textConfig.paddingBottom
                )
            }
        }
        (holder as TextMessageViewHolder).bind(item as BaseTextItem, position, lastStyle)
    }

    /**
     * Null until the first bindItem call. After that it holds the last style built from any item.
     */
    @JvmField
    var lastStyle: TextConfig? = null

    private fun hasSameStyle(style: TextConfig): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(style), this, changeQuickRedirect, false, 40158)
        if(result.isSupported) {
            return result.result as Boolean
        }

        // Returns false while lastStyle is null, so the first bind always builds a style. Six
        // fields are compared. For example, the same text size with padding-top 8 against 10 gives
        // false and forces a rebuild.
        return lastStyle?.run {
            textSizeInPx == style.textSizeInPx && minHeight == style.minHeight
                    && typeface == style.typeface && paddingLeft == style.paddingLeft
                    && paddingTop == style.paddingTop && paddingBottom == style.paddingBottom
        } ?: false
    }
}
