/*
 * Fills a RecyclerView with search-history or guess entries taken from contents. Every content row
 * has the one type held in moreViewType, and in history mode a trailing row clears the history.
 * getItemCount and getItemViewType together decide whether that extra row exists.
 * onCreateViewHolder maps each type to a holder, and onBindViewHolder hands the matching
 * SpannableString to history and guess holders. History holders wire listeners that search or
 * remove through the shared KtvAnchorViewModel, and guess holders search on tap.
 */
package app.ktv.songs.label

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ktv.anchor.KtvAnchorViewModel
import app.util3.AdapterPatchHolder
import app.monitor.ErrorReporter
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchHistoryAdapter(
    val context: Context,
    val viewModel: KtvAnchorViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row type used for every content position; setting it to TYPE_LIST_ITEM_GUESS switches all
     * rows to guess holders and drops the trailing clear row.
     */
    var moreViewType = TYPE_LIST_ITEM_HISTORY
    /**
     * Entries shown in order; this adapter makes no notify calls itself, so whoever changes this
     * list must also refresh the adapter.
     */
    val contents: MutableList<SpannableString> = arrayListOf()

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 76552)
        if (result.isSupported) {
            return result.result as Int
        }
        // The extra row appears only with three or more entries in history mode: 3 history entries
        // give 4 rows, 2 give 2, and 5 guess entries give 5.
        return if (contents.size >= 3 && moreViewType != TYPE_LIST_ITEM_GUESS) {
            contents.size + 1
        } else contents.size
    }

    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 76550)
        if (result.isSupported) {
            return result.result as Int
        }
        // Positions past the end of contents, which only the extra row reaches, get
        // TYPE_LIST_ITEM_DUMMY.
        return if (position < contents.size) moreViewType else TYPE_LIST_ITEM_DUMMY
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 76548).isSupported) {
            return
        }
        // Dummy holders are not bound, so contents is only indexed at positions below its size.
        if (holder is HistoryViewHolder) {
            holder.bind(contents[position])
        } else if (holder is GuessViewHolder) {
            holder.bind(contents[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A shared hook, also consulted by SelectedSongsAdapter with the same id, can supply the
        // holder outright and skip the parent check below.
        val hookResult = PatchProxy.proxy(arrayOf(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (hookResult.isSupported) {
            return hookResult.result as RecyclerView.ViewHolder
        }
        var holder: RecyclerView.ViewHolder

        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 76551)
        if (result.isSupported) {
            holder = result.result as RecyclerView.ViewHolder
        } else {


        // Unknown view types fall through to the dummy row; each layout is inflated without
        // attaching to parent, so the itemView normally has no parent yet.
        holder = when (viewType) {
            TYPE_LIST_ITEM_HISTORY -> HistoryViewHolder(viewModel,LayoutInflater.from(context)
                .inflate(R.layout.garvinia_item_ktv_songs_search_history, parent, false))
            TYPE_LIST_ITEM_GUESS -> GuessViewHolder(viewModel, LayoutInflater.from(context)
                .inflate(R.layout.garvinia_item_ktv_songs_search_guess, parent, false))
            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.garvinia_item_ktv_history_dummy, parent, false)
                DummyViewHolder(view)
            }
        }

        }

        // report holders whose itemView is already attached to a parent
        try {
            if (holder.itemView.parent != null) {
                val str = StringBuffer()
                        .append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name)
                        .append(" parent ").append(parent.javaClass.name)
                        .append(" viewType ").append(viewType).toString()
                Logger.w("findViewHolderCrash",str)
                ErrorReporter.report(str)
            } else {
                Logger.w("findViewHolderCrash","itemView parent is null")
            }
        } catch (e: Exception) {
            // Failures while checking or reporting are only printed, so the created holder is
            // still returned.
            e.printStackTrace()
        }
        return holder
    }

    // trailing item that clears the search history
    inner class DummyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * As an inner class, this holder reaches the adapter's viewModel; a tap clears the whole
         * history rather than a single entry.
         */
        init {
            itemView.setOnClickListener {
                viewModel.clearSearchHistory()
            }
        }
    }

    class HistoryViewHolder(val viewModel: KtvAnchorViewModel, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val icon: View = itemView.findViewById(R.id.history_icon)
        val content: TextView = itemView.findViewById(R.id.history_content)
        val removeButton: View = itemView.findViewById(R.id.remove_history)

        /**
         * Kept so the listeners created in bind can read the entry at tap time; rebinding a
         * recycled holder replaces it.
         */
        var text: SpannableString? = null

        fun bind(text: SpannableString) {
            if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 76547).isSupported) {
                return
            }
            this.text = text
            content.text = this.text
            icon.visibility = View.VISIBLE
            removeButton.setBackgroundResource(R.drawable.garvinia_ic_history_go_search)
            removeButton.setBackgroundResource(R.drawable.garvinia_ic_ktv_remove)
            removeButton.setOnClickListener(
                HistoryRemoveClickListener(
                    this
                )
            )
            content.setOnClickListener(
                HistoryItemClickListener(
                    this
                )
            )
        }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
    }

    class GuessViewHolder(val viewModel: KtvAnchorViewModel, itemView: View) :
        RecyclerView.ViewHolder(itemView) {


        val content: TextView = itemView.findViewById(R.id.guess_content)

        var text: SpannableString? = null

        /**
         * The listener is set once and reads text when tapped, so it always uses whatever bind
         * stored last.
         */
        init {
            itemView.setOnClickListener {
                viewModel.searchSongs(text.toString(), true)
            }
        }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun bind(text: SpannableString) {
            if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 76544).isSupported) {
                return
            }
            this.text = text
            content.text = this.text
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Dummy is 0, apart from the two content types, so the extra row is never taken for an
         * entry.
         */
        private const val TYPE_LIST_ITEM_HISTORY = 1
        private const val TYPE_LIST_ITEM_GUESS = 2
        private const val TYPE_LIST_ITEM_DUMMY = 0
    }
}
