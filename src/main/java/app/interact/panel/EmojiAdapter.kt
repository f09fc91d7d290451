/*
 * Shows emoji entries as cells in a RecyclerView grid. Each new cell is sized to one column's
 * share of the screen width. A bound DummyEmoji is hidden, while a TalkEmoji is drawn and its
 * debounced click goes to the listener. Each time a cell holding emoji data is attached to the
 * window, an exposure log is written. Every override first calls PatchProxy.proxy and returns the
 * proxy's result instead of running its own body when the proxy reports isSupported.
 */
package app.interact.panel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResUtil
import app.monitor.ErrorReporter
import app.hook.ViewHolderCrashHook
import app.live.emoji.model.DummyEmoji
import app.live.emoji.model.EmojiHolder
import app.live.emoji.model.TalkEmoji
import app.renberex.evronex.panel.EmojiSelectListener
import app.ui.util.debounceClick
import app.link.event.LinkLogger
import app.live.ktv.linkutil.KtvLinkHelper
import live.util2.LiveUtils
import com.bytedance.android.live.liveinteract.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 表情列表 adapter，内部维护一个 items 的 list。
 */
class EmojiAdapter(
    val rowCount: Int,
    val columnCount: Int,
    val isAnchor: Boolean,
    val requestPage: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly, so changing or replacing it does
     * not update the RecyclerView unless the caller also notifies the adapter.
     */
    var items: MutableList<EmojiHolder> = ArrayList()
    /**
     * Cells per page: for example, 2 rows × 4 columns gives 8.
     */
    val pageSize: Int = rowCount * columnCount

    /**
     * Read at click time rather than at bind time, so a listener set after binding still receives
     * clicks; while it is null, clicks do nothing.
     */
    var listener: EmojiSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val hookResult = PatchProxy.proxy(
            arrayOf<Any>(parent, viewType),
            this,
            ViewHolderCrashHook.changeQuickRedirect,
            false,
            135350
        )
        val holder: RecyclerView.ViewHolder
        // If the ViewHolderCrashHook redirect handles the call, its holder is returned as is, and
        // both the second proxy and the parent check are skipped.
        if (hookResult.isSupported) {
            holder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 24892)
            holder = if (result.isSupported) {
                result.result as EmojiViewHolder
            } else
                LiveUtils.inflaterFrom(parent, "parent")
                    .inflate(R.layout.garvinia_item_interact_emoji_vh, parent, false).run {
                        // Integer division truncates. For example, 1080 px minus 18 dp (54 px at
                        // 3x density) is 1026, and 1026 / 4 columns gives 256 px per cell.
                        layoutParams.width =
                            (ResUtil.getSystemScreenWidth() - ResUtil.dpToPxInt(18f)) / columnCount
                        EmojiViewHolder(this)
                    }
            // 新建的 itemView 已有 parent 时记录并上报
            try {
                // The view is inflated with attachToRoot false, so it normally has no parent. A
                // parent is logged and reported as an error, and a missing parent only writes a
                // warning log.
                if (holder.itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                // Any exception during the check is only printed, so the holder is still returned.
                e.printStackTrace()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type throws ClassCastException here, before the proxy is consulted.
        holder as EmojiViewHolder
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 24890).isSupported) {
            return
        }
        items[position]?.run {
            if (this is DummyEmoji) {
                // The hidden DummyEmoji still takes up its cell, so the positions of the other
                // cells in the grid stay the same.
                holder.itemView.visibility = View.INVISIBLE
            } else if (this is TalkEmoji) {
                val emojiData = this as TalkEmoji
                holder.refreshEmojiData(emojiData)
                holder.itemView.setOnClickListener(debounceClick {
                    listener?.onEmojiSelected(emojiData)
                })
            }
        }
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24893)
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as EmojiViewHolder
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 24895).isSupported) {
            return
        }
        super.onViewAttachedToWindow(holder)
        // Holders without emoji data log nothing, and a holder that is reattached, for example by
        // scrolling back, logs again.
        holder.emojiData?.run {
            LinkLogger.logEmojiShow(isAnchor, requestPage, KtvLinkHelper.getCurrentScene(), this, false)
        }
    }

    companion object {
        /**
         * Static field that every PatchProxy.proxy call in this class passes as the redirect.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
