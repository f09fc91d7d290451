/*
 * Shows talk emojis in pages of rowCount × spanCount cells. The list is padded with hidden
 * DummyEmoji placeholders so its size is always a whole number of pages. setItems replaces the
 * list, and onCreateViewHolder sizes each cell to an equal share of screen width. onBindViewHolder
 * fills real cells and attaches a click listener, and onViewAttachedToWindow logs a show event for
 * each attached cell that holds an emoji. Each overridden method first asks PatchProxy; when the
 * result isSupported, it returns that result or returns early instead of running its body.
 */
package app.live.avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.monitor.ErrorReporter
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.live.ktv.linkutil.KtvLinkHelper
import app.link.event.LinkLogger
import app.renberex.evronex.panel.EmojiSelectListener
import app.live.emoji.model.DummyEmoji
import app.live.emoji.model.EmojiHolder
import app.live.emoji.model.TalkEmoji
import app.hook.ViewHolderCrashHook
import com.bytedance.android.live.renberex.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class DigitEmojiAdapter(
    val rowCount: Int,
    val spanCount: Int,
    val showEmojiName: Boolean,
    val requestPage: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed at construction. It must be nonzero, since setItems takes items.size modulo it and
     * modulo zero throws ArithmeticException. Example: rowCount 2 and spanCount 4 give 8.
     */
    val pageSize = rowCount * spanCount

    var items: MutableList<EmojiHolder> = mutableListOf()

    /**
     * Null until setItemClickListener runs. Each cell's click listener is given the adapter
     * itself.
     */
    var emojiSource: EmojiSelectListener? = null

    /** Shows the emojis; the last page is filled up with dummies, so every page is whole. */
    @JvmName("setEmojiItems")
    fun setItems(emojis: List<TalkEmoji>) {
        items = emojis.toMutableList<EmojiHolder>()
        // Pads to the next multiple of pageSize. With pageSize 8 and 10 emojis, 10 % 8 is 2, so
        // six dummies are added for 16 items; an empty list or an exact multiple gets none.
        while (items.size % pageSize != 0) {
            items.add(DummyEmoji())
        }
        notifyDataSetChanged()
    }

    /** A tapped emoji goes to this listener. */
    fun setItemClickListener(listener: EmojiSelectListener) {
        emojiSource = listener
    }

    override fun getItemCount(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(
                0
            ), this, changeQuickRedirect, false, 16764
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }

        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The inflate path of onCreateViewHolder builds EmojiViewHolder, and any other holder type
        // fails this cast.
        holder as EmojiViewHolder
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    holder,
                    position
                ), this, changeQuickRedirect, false, 16763
            ).isSupported
        ) {
            return
        }

        items[position]?.let {
            when (it) {
                is DummyEmoji -> {
                    // Placeholders keep their grid slot but draw nothing, and this branch sets no
                    // click listener.
                    holder.itemView.visibility = View.INVISIBLE
                }

                is TalkEmoji -> {
                    // A second PatchProxy check, keyed to EmojiViewHolder's redirect, can take
                    // over filling the holder. The click listener below is attached either way.
                    if (!PatchProxy.proxy(
                            arrayOf<Any>(it), holder, EmojiViewHolder.changeQuickRedirect, false, 16766
                        ).isSupported
                    ) {
                        // Kept on the holder so onViewAttachedToWindow knows which emoji to log.
                        holder.emoji = it
                        ImageLoader.showModelWithDefault(holder.emojiIcon, it.image, R.drawable.garvinia_icon_default_emoji)
                        holder.emojiName.text = it.emojiName
                    }
                    holder.itemView.setOnClickListener(AvatarClickListener(it, this, holder))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Two PatchProxy checks run in order. The one under ViewHolderCrashHook's redirect is
        // asked first, and when supported its result is returned without reaching the adapter's
        // own.
        val hookResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(parent, viewType),
            this, ViewHolderCrashHook.changeQuickRedirect, false, 135350
        )
        if (hookResult.isSupported) {
            return hookResult.result as RecyclerView.ViewHolder
        }

        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(parent, viewType),
            this, changeQuickRedirect, false, 16761
        )
        val emojiViewHolder: RecyclerView.ViewHolder
        if (patchProxyResult.isSupported) {
            emojiViewHolder = patchProxyResult.result as EmojiViewHolder
        } else {
            val result =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.garvinia_item_digit_avatar_emoji_vh, parent, false)
            // Each cell gets an integer-divided share of the screen width. A 1080-pixel screen
            // with spanCount 4 gives 270 per cell, and remainder pixels are dropped.
            result.layoutParams.width = ScreenUtils2.getSystemScreenWidth() / spanCount
            emojiViewHolder = EmojiViewHolder(result)
        }
        // Reports view holders whose item view is already attached to a parent.
        try {
            // Inflating with attachToRoot false leaves the view without a parent, so on the
            // inflate path this takes the else branch.
            if (emojiViewHolder.itemView.parent != null) {
                val stringBuilder = StringBuffer("onCreateViewHolder ")
                    .append("getParent() != null crash hook,")
                    .append(" holder ")
                    .append(emojiViewHolder.javaClass.name)
                    .append(" parent ")
                    .append(parent.javaClass.name)
                    .append(" viewType ")
                    .append(viewType)
                Logger.w("findViewHolderCrash", stringBuilder.toString())
                ErrorReporter.report(stringBuilder.toString())
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (exception: java.lang.Exception) {
            // An exception while reporting is printed and swallowed, so the holder is still
            // returned.
            exception.printStackTrace()
        }
        return emojiViewHolder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as EmojiViewHolder
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    holder
                ), this, changeQuickRedirect, false, 16760
            ).isSupported
        ) {
            return
        }

        super.onViewAttachedToWindow(holder)
        // emoji is assigned only in the TalkEmoji branch of onBindViewHolder. A holder that never
        // got one holds null here and logs nothing.
        val emojiItem: TalkEmoji? = holder.emoji
        emojiItem?.let {
            LinkLogger.logEmojiShow(
                showEmojiName, requestPage,
                KtvLinkHelper.getCurrentScene(),
                it, true
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
