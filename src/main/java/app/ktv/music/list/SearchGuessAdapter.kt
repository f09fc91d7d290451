/*
 * Shows search suggestion words in a RecyclerView, one text row per word, drawn in a fixed color.
 * setupWords swaps in new styled copies of the words. onCreateViewHolder inflates rows and reports
 * any row view that already has a parent, and onBindViewHolder puts the word into the holder and
 * its text view. A tap on a row sends that word's plain text to onItemClick. Every overridden
 * method first asks Robust whether a patch handles it, and skips its body if one does.
 */
package app.ktv.music.list

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.util3.AdapterPatchHolder
import app.error.ErrorReporter
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SearchGuessAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Click callback; while null, taps do nothing. The row click passes the tapped word as a
     * String, with true as the second argument.
     */
    var onItemClick: Function2<String, Boolean, Unit>? = null

    var items: MutableList<SpannableString> = ArrayList()

    /** Replaces the suggestions with [words], their styling kept; the caller refreshes the list. */
    fun setupWords(words: List<CharSequence>) {
        // A new ArrayList is assigned rather than the old one being cleared.
        items = words.mapTo(ArrayList()) { SpannableString(it) }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This check uses the shared AdapterPatchHolder redirect. When it handles creation, both
        // the adapter's own patch check and the parent check below are skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(group, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        val holder: RecyclerView.ViewHolder
        if (result.isSupported) {
            holder = result.result as RecyclerView.ViewHolder
        } else {
            val adapterResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(group, viewType), this, changeQuickRedirect, false, 73048)
            holder = if (adapterResult.isSupported) {
                adapterResult.result as GuessViewHolder
            } else {
                GuessViewHolder(this, LayoutInflater.from(context).inflate(R.layout.garvinia_item_ktv_songs_search_guess, group, false))
            }
            // Reports view holders whose item view is already attached to a parent
            try {
                // The row was inflated with attachToRoot false, so a parent here means the view is
                // already attached elsewhere. The case is logged and reported, and the holder is
                // still returned.
                if (holder.itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(group.javaClass.name).append(" viewType ").append(viewType).toString()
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
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73047)
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val guessViewHolder = holder as GuessViewHolder
        if (PatchProxy.proxy(arrayOf(guessViewHolder, position), this, changeQuickRedirect, false, 73046).isSupported) {
            return
        }
        // There is no range check here: a position at or past items.size throws
        // IndexOutOfBoundsException. The list and the adapter's notifications must therefore stay
        // in step.
        val item = items[position]
        if (PatchProxy.proxy(arrayOf(item), guessViewHolder, GuessViewHolder.changeQuickRedirect, false, 73044).isSupported) {
            return
        }
        // The word is stored on the holder because the click listener reads it at tap time, so a
        // recycled row reports the word it is currently showing.
        guessViewHolder.content = item
        guessViewHolder.contentView.text = guessViewHolder.content

        // The color is set on every bind, so a recycled row always shows this color.
        val fontColor = ScreenUtils2.getColor3(R.color.garvinia_ktv_music_selected_font_color)
        guessViewHolder.contentView.setTextColor(fontColor)
    }

    class GuessViewHolder(private val adapter: SearchGuessAdapter, view: View) : RecyclerView.ViewHolder(view) {

        val contentView: TextView

        var content: SpannableString? = null

        init {
            itemView.setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 73043).isSupported) {
                    return@setOnClickListener
                }
                // toString() drops the spans, so the callback gets plain text.
                adapter.onItemClick?.invoke(content.toString(), true)
            }
            contentView = itemView.findViewById(R.id.guess_content) as TextView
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
