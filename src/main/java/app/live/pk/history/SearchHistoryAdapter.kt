/*
 * Feeds a RecyclerView of search strings in which one adapter-wide viewType decides every row's
 * layout and behaviour. HISTORY rows show the history icon, a remove button and a tappable query.
 * TIP rows show a partly colored hint with a go-search button, and any other type inflates a row
 * that clears the whole history. Click listeners receive the holder and reach back to this adapter
 * for its presenter, listener and activityType, so these must be set before rows are tapped.
 */
package app.live.pk.history

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorReporter
import app.common.util.ResUtil
import app.live.interact.pk.presenter.PkMatchViewModel
import app.pk.base.ErrorCallback
import com.bytedance.android.live.renberex.R
import com.bytedance.common.utility.Logger
import java.util.ArrayList

class SearchHistoryAdapter(
        val context: Context,
        val presenter: PkMatchViewModel,
        val listener: ErrorCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val HISTORY = 1
        const val TIP = 2
    }

    /**
     * Row strings; positions index straight into this list, and its size is the row count.
     */
    val items: MutableList<String> = ArrayList()

    /**
     * Number of leading hint characters to color in TIP rows; 0 gives an empty span, so nothing is
     * colored.
     */
    var maxLength: Int = 0
    /**
     * Returned for every position, so all rows share one layout and one branch of binding.
     */
    var viewType: Int = HISTORY
    /**
     * Passed to every search and reported in launch events; empty means a routine search.
     */
    var activityType: String = ""
    override fun getItemCount(): Int {
        return items.size;
    }

    override fun getItemViewType(position: Int): Int {
        return viewType;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryViewHolder) {
            holder.content = items[position]
            val type = viewType
            val length = maxLength
            holder.contentView.text = holder.content
            // HISTORY falls into the nonzero branch; only TIP and 0 get their own handling.
            when {
                type == TIP -> {
                    holder.icon.visibility = View.GONE
                    val layoutParams = holder.hintView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = ResUtil.dpToPxInt(20f)
                    val span = SpannableString(holder.hintView.text)
                    span.setSpan(ForegroundColorSpan(ResUtil.getColor(R.color.garvinia_pk_search_hint)),
                            0, if (span.length < length) span.length else length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    holder.hintView.text = span
                    holder.hintView.layoutParams = layoutParams
                    holder.removeButton.setBackgroundResource(R.drawable.garvinia_ic_history_go_search)
                    holder.removeButton.setOnClickListener(PkSearchLaunchListener(holder))
                    holder.contentView.setOnClickListener(PkSearchLaunchSecondListener(holder))
                }
                type != 0 -> {
                    holder.icon.visibility = View.VISIBLE
                    holder.removeButton.setBackgroundResource(R.drawable.garvinia_ic_pk_melvono_search_history_remove)
                    holder.removeButton.setOnClickListener(RemoveHistoryClickListener(holder))
                    holder.contentView.setOnClickListener(PkSearchLaunchOneListener(holder))
                }
                else -> {
                    holder.icon.visibility = View.GONE
                    // Clearing the listener keeps a recycled holder from firing a handler left by
                    // an earlier bind.
                    holder.removeButton.setOnClickListener(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder

        holder = when (i) {
            HISTORY, TIP -> {
                val view = LayoutInflater.from(context).inflate(R.layout.garvinia_item_pk_melvono_search_history, viewGroup, false)
                HistoryViewHolder(view);
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.garvinia_item_pk_melvono_search_history_dummy, viewGroup, false)
                ClearHistoryHolder(view);
            }
        }

        // A view inflated with attachToRoot false normally has no parent; if it has one, the case
        // is logged and reported. Any exception in this check is only printed, so the holder is
        // still returned.
        try {
            if (holder.itemView.parent != null) {
                val msg = "onCreateViewHolder getParent() != null crash hook," +
                        " holder ${holder.javaClass.name} parent ${viewGroup.javaClass.name} " +
                        "viewType $i"
                Logger.w("findViewHolderCrash", msg)
                ErrorReporter.report(msg)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on every bind and read by the click listeners when tapped.
         */
        var content: String = ""
        val icon: View = itemView.findViewById(R.id.history_icon);
        val contentView: TextView = itemView.findViewById(R.id.history_content)
        val hintView: TextView = itemView.findViewById(R.id.history_content)
        val removeButton: View = itemView.findViewById(R.id.remove_history)

        // The adapter that owns this holder
        val adapter: SearchHistoryAdapter
            get() = this@SearchHistoryAdapter
    }

    inner class ClearHistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // A tap anywhere on this row clears the presenter's whole history.
            itemView.setOnClickListener { presenter.clearHistory() }
        }
    }
}
