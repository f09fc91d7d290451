/*
 * Renders the "recently" header row in a RecyclerView song list and turns a tap on it into a
 * switch to the special-label song tab. RecentTitleBinder, as an ItemViewDelegate, inflates the
 * row layout and hands each bound RecentTitle to a RecentTitleViewHolder. The holder keeps the
 * last bound item. Its click listener, set once in init, uses that item to build a PlaylistLabel
 * and set it on SongTab.TAB_SPECIAL_LABEL. It then switches the view model's tab and loads more
 * songs under the same "recently" key.
 */
package app.ktv.songs.label

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.ItemViewDelegate
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.model.PlaylistLabel
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RecentTitleBinder(val viewModel: KtvAnchorViewModel) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    /**
     * Expects to be routed only RecentTitleViewHolder and RecentTitle pairs; any other holder or
     * item type throws ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, obj: Any) {
        // NOTE: 76368 RobustPatch
        if (PatchProxy.proxy(arrayOf(viewHolder, obj), this, changeQuickRedirect, false, 76368).isSupported) {
            return
        }
        (viewHolder as RecentTitleViewHolder).bind(obj as RecentTitle)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // NOTE: 76367 RobustPatch
        val redirectTarget = PatchProxy.proxy(arrayOf<Any>(layoutInflater, viewGroup), this, changeQuickRedirect, false, 76367)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as RecyclerView.ViewHolder
        }
        val inflate = layoutInflater.inflate(R.layout.garvinia_item_ktv_songs_recent_title, viewGroup, false)
        RecentTitleViewHolder.changeQuickRedirect
        // Every holder gets the binder's viewModel, which its click handler uses for logging,
        // switching tabs and loading.
        return RecentTitleViewHolder(inflate, viewModel)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class RecentTitleViewHolder(itemView: View, private val viewModel: KtvAnchorViewModel) : RecyclerView.ViewHolder(itemView) {
        var item: RecentTitle? = null

        init {
            // The listener is attached once per holder and reads item at click time, so a recycled
            // holder acts on whatever RecentTitle was bound to it last.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // NOTE: 76360 RobustPatch
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 76360).isSupported) {
                        return
                    }
                    // The request-more event is logged before the tab changes.
                    KtvLogger.instance.reportPrivinixRequestMore(this@RecentTitleViewHolder.viewModel.liveType, this@RecentTitleViewHolder.viewModel.roomType)
                    // The label is set on the tab before switchTab, so the tab already carries the
                    // new label when it is switched to.
                    SongTab.TAB_SPECIAL_LABEL.setPlaylistLabel(PlaylistLabel("recently", this@RecentTitleViewHolder.item?.tip ?: ""))
                    this@RecentTitleViewHolder.viewModel.switchTab(SongTab.TAB_SPECIAL_LABEL)
                    this@RecentTitleViewHolder.viewModel.loadMoreSongs(true, "recently")
                }
            })
        }

        /**
         * item is updated even when the tip is empty, so clicks use the new item; an empty tip
         * leaves the TextView's current text as it was.
         */
        fun bind(recentTitle: RecentTitle) {
            // NOTE: 76361 RobustPatch
            if (PatchProxy.proxy(arrayOf(recentTitle), this, changeQuickRedirect, false, 76361).isSupported) {
                return
            }
            item = recentTitle
            if (TextUtils.isEmpty(recentTitle.tip)) {
                return
            }
            itemView.findViewById<TextView>(R.id.tv_recent_hint).text = recentTitle.tip
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * equals and hashCode both depend only on tip, so two titles with the same tip count as equal
     * and hash alike.
     */
    data class RecentTitle(val tip: String) {
        override fun equals(other: Any?): Boolean {
            // NOTE: 76363 RobustPatch
            val redirectTarget = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 76363)
            if (redirectTarget.isSupported) {
                return redirectTarget.result as Boolean
            }
            if (this === other) {
                return true
            }
            if (other is RecentTitle) {
                if (tip == other.tip) {
                    return true
                }
                return false
            }
            return false
        }

        override fun hashCode(): Int {
            // NOTE: 76362 RobustPatch
            val redirectTarget = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 76362)
            if (redirectTarget.isSupported) {
                return redirectTarget.result as Int
            }
            return tip.hashCode()
        }

        override fun toString(): String {
            // NOTE: 76364 RobustPatch
            val redirectTarget = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 76364)
            return if (redirectTarget.isSupported) {
                redirectTarget.result as String
            } else {
                "SongsRecentTitle(tip=${tip})"
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
