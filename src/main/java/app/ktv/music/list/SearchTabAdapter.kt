/*
 * Shows accompaniment songs as search results, one row per song. getItemViewType returns 1 for
 * every position, so unless a patch steps in, creation builds a SongTabViewHolder with an empty
 * sort string and a null list key. onBindViewHolder checks the position, casts to that holder type
 * and calls bindSong. onCreateViewHolder also reports rows whose view already has a parent.
 */
package app.ktv.music.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util3.AdapterPatchHolder
import app.error.ErrorReporter
import app.ktv.groupdialog.SearchHighlightable
import app.ktv.groupdialog.SongTabViewHolder
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SearchTabAdapter(
    val context: Context,
    val callback: SearchHighlightable
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list object never changes, so its contents change only by mutation. The size and the
     * elements are read straight from it on each call.
     */
    val items: MutableList<AccompanimentSong> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // When the shared AdapterPatchHolder patch handles creation, the adapter's own patch check
        // and the parent check are both skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        val holder: RecyclerView.ViewHolder
        if (result.isSupported) {
            holder = result.result as RecyclerView.ViewHolder
        } else {
            val adapterResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 73050)
            holder = if (adapterResult.isSupported) {
                adapterResult.result as RecyclerView.ViewHolder
            } else {
                // Type 0 gives the tab placeholder holder; 1 and any other value give a song
                // holder with the shared callback.
                when (viewType) {
                    0 -> TabViewHolder(LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_search_tab_dummy_view, parent, false))
                    1 -> SongTabViewHolder(LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_music_list_view_holder_song, parent, false), callback, "", null)
                    else -> SongTabViewHolder(LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_music_list_view_holder_song, parent, false), callback, "", null)
                }
            }
            // Reports view holders whose item view is already attached to a parent
            try {
                // Rows are inflated with attachToRoot false, so a parent here means the view is
                // already attached elsewhere. The case is logged and reported, and any exception
                // from the check is swallowed.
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

    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73051)
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(viewHolder, position), this, changeQuickRedirect, false, 73049).isSupported) {
            return
        }

        val size = items.size
        // Positions out of range are skipped without binding: with 3 items, position 3 or -1
        // leaves the row's earlier content in place.
        if (position < 0 || size <= position) {
            return
        }

        // The cast relies on getItemViewType, which makes every holder created here a
        // SongTabViewHolder unless a patch supplies another type.
        val songTabViewHolder = viewHolder as SongTabViewHolder
        songTabViewHolder.bindSong(items[position])
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tabText: TextView

        init {
            tabText = itemView.findViewById(R.id.tab_text) as TextView
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
