/*
 * Feeds a RecyclerView grid of emoji cells from emojiItems, binding TalkEmoji entries as visible,
 * clickable cells and DummyEmoji entries as invisible placeholders. New data arrives through
 * updateItems, which pads the list to whole pages, diffs it against the old list and dispatches
 * the changes that drive getItemCount and onBindViewHolder. onCreateViewHolder sizes each cell to
 * an equal share of the screen width, and onViewAttachedToWindow logs a show event for cells that
 * carry emoji data. Each overridden method first consults PatchProxy and returns the patched
 * result when it is supported.
 */
package app.renberex.evronex.panel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.hook.ViewHolderCrashHook
import app.link.event.LinkLogger
import app.live.emoji.model.DummyEmoji
import androidx.recyclerview.widget.DiffUtil
import app.live.emoji.model.EmojiHolder
import app.live.emoji.model.TalkEmoji
import app.monitor.ErrorReporter
import app.renberex.videotalk.panel.TalkPanelItemClickListener
import com.bytedance.android.live.renberex.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class EmojiPanelAdapter(
    val rowCount: Int,
    val columnCount: Int,
    val showExtraButton: Boolean,
    val requestPage: String,
    val sourceType: Int
) : RecyclerView.Adapter<DynamicEmojiViewHolder>() {
    /**
     * Null until the first updateItems call, and getItemCount treats null as zero items.
     */
    var emojiItems: List<EmojiHolder>? = null
    /**
     * Cells per page: rowCount 2 and columnCount 4 give 8. It must be nonzero, since updateItems
     * takes a remainder by it.
     */
    var maxItemCount = rowCount * columnCount
    var itemListener: EmojiSelectListener? = null

    override fun getItemCount(): Int {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            22131
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as Int
        }
        return emojiItems?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: DynamicEmojiViewHolder, position: Int) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(viewHolder, position),
            this,
            changeQuickRedirect,
            false,
            22130
        )
        if (patchProxyResult.isSupported) {
            return
        }
        val emoji = emojiItems?.get(position)
        if (emoji is DummyEmoji) {
            viewHolder.itemView.visibility = View.INVISIBLE
            // Clearing emojiData keeps a recycled holder from logging a show event for its
            // previous emoji when it is reused as a placeholder.
            viewHolder.emojiData = null
        } else if (emoji is TalkEmoji) {
            viewHolder.itemView.visibility = View.VISIBLE
            viewHolder.emojiData = emoji
            emoji.image?.let {
                ImageLoader.showModelWithDefault(
                    viewHolder.emojiIcon,
                    it,
                    R.drawable.garvinia_icon_default_emoji
                )
            }
            // Each bind replaces the previous listener, so a click acts on the emoji bound now.
            viewHolder.container.setOnClickListener(TalkPanelItemClickListener(emoji, this, viewHolder))
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): DynamicEmojiViewHolder {
        // Two proxy checks run in turn, first with ViewHolderCrashHook's redirect and then with
        // this class's own. A holder from the second still goes through the parent check below.
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(group, viewType),
            this,
            ViewHolderCrashHook.changeQuickRedirect,
            false,
            135350
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as DynamicEmojiViewHolder
        }
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(group, viewType),
            this,
            changeQuickRedirect,
            false,
            22128
        )
        var holder: DynamicEmojiViewHolder
        if (meituanProxy.isSupported) {
            holder = meituanProxy.result as DynamicEmojiViewHolder
        } else {
            val inflater: LayoutInflater = LayoutInflater.from(group.context)
            val itemView: View =
                inflater.inflate(R.layout.garvinia_item_dynamic_emoji_vh, group, false)
            holder = DynamicEmojiViewHolder(itemView)
            // A 1080 px screen with 4 columns gives 270 px per cell; a columnCount of zero throws
            // ArithmeticException here.
            val emojiWidth: Int = ResUtil.getSystemScreenWidth() / columnCount
            val emojiHeight: Int =
                ResUtil.dpToPxInt(72.0f)
            val itemParams: ViewGroup.LayoutParams =
                ViewGroup.LayoutParams(emojiWidth, emojiHeight)
            holder.container.layoutParams = itemParams
        }
        // Reports holders whose item view is already attached to a parent
        try {
            // A view inflated with attachToRoot false has no parent, so a non-null parent can only
            // come from a holder the proxy supplied. The holder is returned either way, and any
            // exception here is only printed.
            if (holder.itemView.parent != null) {
                val errorMsg: String = StringBuffer()
                    .append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(holder.javaClass.name)
                    .append(" parent ").append(group.javaClass.name)
                    .append(" viewType ").append(viewType)
                    .toString()
                Logger.w("findViewHolderCrash", errorMsg)
                ErrorReporter.report(errorMsg)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: DynamicEmojiViewHolder) {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(holder),
            this,
            changeQuickRedirect,
            false,
            22133
        )
        if (meituanProxy.isSupported) {
            return
        }
        super.onViewAttachedToWindow(holder)

        // Runs on every attach, so an emoji scrolled out and back in is logged again, while
        // placeholders have null emojiData and log nothing.
        holder.emojiData?.let {
            LinkLogger.logEmojiShow(showExtraButton, requestPage, sourceType, it, true)
        }
    }

    /**
     * Replaces the items, padding the last page with DummyEmoji cells so every page keeps the full
     * grid (maxItemCount cells); the change is dispatched through EmojiDiffCallback.
     */
    fun updateItems(items: List<EmojiHolder>) {
        val padded = ArrayList<EmojiHolder>(items)
        // With maxItemCount 8 and 13 items, rest is 5, so 3 dummies are added for 16 cells; an
        // empty list gets no padding.
        val rest = padded.size % maxItemCount
        if (rest > 0) {
            repeat(maxItemCount - rest) { padded.add(DummyEmoji()) }
        }
        val diff = DiffUtil.calculateDiff(EmojiDiffCallback(emojiItems, padded))
        // The diff is computed against the old list first, and the new list is stored before
        // dispatch so that the adapter already reports the new size when RecyclerView applies the
        // updates.
        emojiItems = padded
        diff.dispatchUpdatesTo(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
