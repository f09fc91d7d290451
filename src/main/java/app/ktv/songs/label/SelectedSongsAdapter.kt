/*
 * Shows the queue of selected AccompanimentSong items in a RecyclerView, with one
 * SongQueueViewHolder per song. setData copies the new list into songs and lets DiffUtil, through
 * SongDiffCallback, work out which rows to insert, remove or rebind. Callers should therefore
 * replace the data through setData rather than editing songs directly. Holder creation and binding
 * both pass through PatchProxy first, and creation also reports any itemView that already has a
 * parent.
 */
package app.ktv.songs.label

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ktv.anchor.KtvAnchorViewModel
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.util3.AdapterPatchHolder
import app.monitor.ErrorReporter

class SelectedSongsAdapter(
    val context: Context,
    val viewModel: KtvAnchorViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val songs: MutableList<AccompanimentSong> = arrayListOf()

    /** Shows [list] as the selected songs; only the rows that changed are updated. */
    fun setData(list: List<AccompanimentSong>) {
        // The callback takes the new list first. Both lists are copies, so the old snapshot
        // survives the clear below, and later edits to songs or list cannot change the computed
        // diff.
        val diff = DiffUtil.calculateDiff(SongDiffCallback(ArrayList(list), ArrayList(songs)))
        songs.clear()
        songs.addAll(list)
        // Dispatching only after songs holds the new data keeps getItemCount and onBindViewHolder
        // in step with the notifications.
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 76564)
        if (result.isSupported) {
            return result.result as Int
        }
        return songs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast runs before the PatchProxy check; the adapter's own creation branch only makes
        // SongQueueViewHolder, so holders it creates always pass.
        val vh = holder as SongQueueViewHolder
        if (PatchProxy.proxy(
                arrayOf(vh, position),
                this,
                changeQuickRedirect,
                false,
                76567
            ).isSupported
        ) {
            return
        }
        vh.bind(songs[position], position)
    }

    override fun onCreateViewHolder(rootView: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val hookResult = PatchProxy.proxy(arrayOf(rootView, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (hookResult.isSupported) {
            return hookResult.result as RecyclerView.ViewHolder
        }
        var holder: RecyclerView.ViewHolder
        // viewType is ignored because every row uses the same layout; a patched result must also
        // be a SongQueueViewHolder, or the cast fails.
        val result = PatchProxy.proxy(arrayOf(rootView, viewType), this, changeQuickRedirect, false, 76566)
        if (result.isSupported) {
            holder = result.result as SongQueueViewHolder
        } else {


            val view = LayoutInflater.from(context)
                .inflate(R.layout.garvinia_item_ktv_songs_in_selected, rootView, false)
            holder = SongQueueViewHolder(view, viewModel)
        }



        // report holders whose itemView is already attached to a parent
        try {
            if (holder.itemView.parent != null) {
                val str = StringBuffer()
                        .append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name)
                        .append(" parent ").append(rootView.javaClass.name)
                        .append(" viewType ").append(viewType).toString()
                Logger.w("findViewHolderCrash",str)
                ErrorReporter.report(str)
            } else {
                Logger.w("findViewHolderCrash","itemView parent is null")
            }
        } catch (e: Exception) {
            // Errors in the parent check are only printed, so the holder is still returned.
            e.printStackTrace()
        }
        return holder
    }

    /**
     * Compares the list passed to setData against the previous snapshot; the constructor takes the
     * new list first and the old list second.
     */
    class SongDiffCallback(
        val newSongs: List<AccompanimentSong>,
        val oldSongs: List<AccompanimentSong>
    ) : DiffUtil.Callback() {

        override fun getNewListSize(): Int {
            val result = PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    76559
                )
            if (result.isSupported) {
                return result.result as Int
            }
            return newSongs.size
        }

        override fun getOldListSize(): Int {
            val result = PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    76561
                )
            if (result.isSupported) {
                return result.result as Int
            }
            return oldSongs.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val result = PatchProxy.proxy(
                    arrayOf(oldItemPosition, newItemPosition),
                    this,
                    changeQuickRedirect,
                    false,
                    76560
                )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Items count as the same only when they sit at the same index and are equal, so moves
            // are never detected: old [A, B] becoming new [B, A] is reported as removals and
            // insertions rather than a move.
            return oldItemPosition == newItemPosition && newSongs[newItemPosition] == oldSongs[oldItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val result = PatchProxy.proxy(
                    arrayOf(oldItemPosition, newItemPosition),
                    this,
                    changeQuickRedirect,
                    false,
                    76562
                )
            if (result.isSupported) {
                return result.result as Boolean
            }
            val o = oldSongs[oldItemPosition]
            val n = newSongs[newItemPosition]
            // Asked only for pairs already judged the same. A change in pageSize, for example from
            // 1 to 2 while songId stays, marks the row as changed, so it is rebound.
            return o.music.songId == n.music.songId && o.pageSize == n.pageSize
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
