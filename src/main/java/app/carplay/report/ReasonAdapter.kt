/*
 * Shows report reasons as single-choice radio buttons and reports each new pick to onSelected.
 * selectedPosition and checkedButton hold the only selection state, and every holder shares them,
 * so checking one row unchecks the one checked before. Each method first offers its call to
 * PatchProxy and, when a patch handles it, returns that result instead of running its own body.
 */
package app.carplay.report

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.carplay.report.model.ReasonItem
import app.util3.AdapterPatchHolder
import app.feed.util.DisplayUtils
import app.feed.util.getGlobalColor
import app.monitor.ErrorReporter
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/**
 * options is indexed directly by adapter position, and when onSelected is null a pick only updates
 * the selection fields.
 */
class ReasonAdapter(
        private val options: List<ReasonItem>,
        private val onSelected: ((ReasonItem) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means nothing is selected, so no row matches it on bind and every row starts unchecked.
     */
    private var selectedPosition: Int = -1
    /**
     * The button of the row that is currently checked; a new pick unchecks the old row through
     * this reference.
     */
    var checkedButton: CompoundButton? = null

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 130516)
        if (result.isSupported) {
            return result.result as Int
        }
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val hookResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (hookResult.isSupported) {
            return hookResult.result as RecyclerView.ViewHolder
        }
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 130515)
        val holder: RecyclerView.ViewHolder
        if (result.isSupported) {
            holder = result.result as ReasonViewHolder
        } else {
            val btn = RadioButton(parent.context)
            btn.setButtonDrawable(R.drawable.selector_btn_radio)
            btn.gravity = Gravity.CENTER_VERTICAL
            btn.setPadding(DisplayUtils.dpToPxInt(6), 0, 0, 0)
            btn.setBackgroundColor(Color.TRANSPARENT)
            btn.setTextColor(getGlobalColor(R.color.s2_75))
            // Unit 2 is scaled pixels, so the text follows the user's font size setting.
            btn.setTextSize(2, 12f)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row takes the full width and is
            // only as tall as its text.
            val params = ViewGroup.MarginLayoutParams(-1, -2)
            params.setMargins(DisplayUtils.dpToPxInt(4), DisplayUtils.dpToPxInt(6), DisplayUtils.dpToPxInt(4), DisplayUtils.dpToPxInt(6))
            btn.layoutParams = params
            holder = ReasonViewHolder(btn)
        }
        // Reports holders whose item view is already attached to a parent
        try {
            if (holder.itemView.parent != null) {
                val text = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                Logger.w("findViewHolderCrash", text)
                ErrorReporter.report(text)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            // A failure while logging or reporting is only printed, so the holder is still
            // returned.
            e.printStackTrace()
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ReasonViewHolder
        if (PatchProxy.proxy(arrayOf<Any?>(viewHolder, position), this, changeQuickRedirect, false, 130517).isSupported) {
            return
        }
        val item: ReasonItem = options[position]
        viewHolder.radioButton.text = item.text
        // Setting isChecked here fires the holder's listener. A row that becomes checked matches
        // selectedPosition and only updates checkedButton, and a row that becomes unchecked
        // returns early, so binding never calls onSelected.
        viewHolder.radioButton.isChecked = position == selectedPosition
    }

    private inner class ReasonViewHolder constructor(button: RadioButton) : RecyclerView.ViewHolder(button) {
        val radioButton: RadioButton = button

        init {
            button.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (PatchProxy.proxy(arrayOf<Any?>(buttonView, isChecked), this, changeQuickRedirect, false, 130514).isSupported) {
                        return
                    }
                    // Unchecking is ignored, whether it comes from binding or from clearing the
                    // previous choice through checkedButton.
                    if (!isChecked) {
                        return
                    }
                    // Binding checks the row that is already selected; only remember its button.
                    if (adapterPosition == selectedPosition) {
                        checkedButton = buttonView
                        return
                    }
                    // Only one reason can be checked at a time
                    checkedButton?.isChecked = false
                    checkedButton = buttonView
                    selectedPosition = adapterPosition
                    onSelected?.invoke(options[selectedPosition])
                }
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
