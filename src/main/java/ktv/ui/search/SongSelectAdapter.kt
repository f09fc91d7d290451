/*
 * Lists accompaniment songs for audience selection, keeping them in a private list that the
 * getItems override returns. Rows are created as in the search adapter: a shared patch hook, then
 * this class's own patch, then inflation, followed by a check on whether the new view already has
 * a parent. Each row is bound by SongItemViewHolder's bind and then gets a support-button
 * listener. That listener orders the song's detail through the view model with source "support"
 * and reports it.
 */
package ktv.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.util3.AdapterPatchHolder
import app.ktv.audience.song.InteractiveSongViewModel
import app.ktv.music.list.BaseListAdapter
import app.ktv.music.stats.KtvLogger
import app.live.message.AccompanimentSong
import ktv.ranking.item.SongItemViewHolder
import app.monitor.ErrorReporter

class SongSelectAdapter(//region src
        val context: Context, val viewModel: InteractiveSongViewModel) : BaseListAdapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<AccompanimentSong>()

    /**
     * Returns the live list, not a copy, so changes made through it change what onBindViewHolder
     * reads.
     */
    override fun getItems(): MutableList<AccompanimentSong> {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Uses the same hook id 135350 and shared redirect as SearchResultAdapter; a holder from
        // it skips this adapter's own redirect and the parent check.
        val hookResult: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        val holder: RecyclerView.ViewHolder
        if (hookResult.isSupported) {
            holder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 75969)
            holder = if (result.isSupported) {
                result.result as SongSelectHolder
            } else {
                SongSelectHolder(LayoutInflater.from(context).inflate(R.layout.garvinia_item_audience_interactive_song_select, parent, false))
            }
            // 新建的 itemView 若已有父布局则记录下来
            try {
                // Logs and reports a new item view that already has a parent; exceptions here are
                // printed and ignored, so the holder is still returned.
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
                e.printStackTrace()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is passed on as the row index; the cast requires a SongSelectHolder, and
        // items[position] must exist.
        if (!PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 75968).isSupported) {
            (holder as SongSelectHolder).bind(position, items[position])
        }
    }

    internal inner class SongSelectHolder(itemView: View) : SongItemViewHolder(itemView) {
        private val supportView = itemView.findViewById<View>(R.id.support)

        override fun bind(index: Int, song: AccompanimentSong) {
            if (PatchProxy.proxy(arrayOf(index, song), this, changeQuickRedirect, false, 75967).isSupported) {
                return
            }
            // The base bind runs first and the support listener is set after it, replacing the
            // listener left from the view's previous bind.
            super.bind(index, song)
            supportView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 75966).isSupported) {
                        return
                    }
                    // Orders song.songDetail as captured at bind time, then reports with source
                    // "support" and that detail's id.
                    viewModel.orderSong(context, song.songDetail, "support")
                    KtvLogger.instance.reportAudiencePrivinixRequestButton("support", song.songDetail.id)

                }
            })
        }
    }
    //endregion

    companion object {
        // 热修补丁
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
