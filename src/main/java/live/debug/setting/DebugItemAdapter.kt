/*
 * Binds DebugItem rows into a RecyclerView using one layout whose parts are shown or hidden per
 * item. Because holders are recycled, every bind sets visibility, listeners and clickability for
 * each part rather than relying on defaults. A save listener turns the row into an edit field
 * whose OK button is handled by ItemClickListener, and row clicks are disabled. Otherwise the
 * switch and the arrow follow the check and click listeners.
 */
package live.debug.setting

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.util.gone
import app.common.util.visible
import app.error.ErrorReporter
import com.bytedance.android.livesdk.projectmode.R
import com.bytedance.common.utility.Logger

class DebugItemAdapter(val items: List<DebugItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns default for null or empty input, so resolveText("", "x") is "x".
     */
    fun resolveText(input: String?, default: String): String {
        return if (TextUtils.isEmpty(input)) default else input!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, idx: Int) {
        val holder = viewHolder as ItemHolder
        val item = items[idx]

        // The title and the divider appear or hide together.
        if (null != item.title) {
            holder.title.visible()
            holder.divider.visible()
            holder.title.text = item.title
        } else {
            holder.title.gone()
            holder.divider.gone()
        }

        if (null != item.text) {
            holder.subtitle.visible()
            holder.subtitle.text = item.text
        } else {
            holder.subtitle.gone()
        }

        // Edit mode takes precedence: the switch and the arrow are hidden even if the item has
        // those listeners.
        if (null != item.saveListener) {
            holder.switcher.gone()

            holder.editLayout.visible()
            holder.editText.setText(resolveText(item.defaultValue, ""))
            holder.editText.hint = resolveText(item.hintValue, "请输入")
            holder.okButton.setOnClickListener(ItemClickListener(holder, item))

            // Clears a click listener left over from a recycled row.
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
            holder.arrow.gone()
        } else {
            holder.editLayout.gone()

            if (null != item.checkedListener) {
                holder.switcher.visible()
                // checked
                holder.switcher.isChecked = item.checked
                // The listener is cleared before reassigning, so a recycled holder does not keep
                // another item's listener.
                holder.switcher.setOnCheckedChangeListener(null)
                holder.switcher.setOnCheckedChangeListener(item.checkedListener)
            } else {
                holder.switcher.setOnCheckedChangeListener(null)
                holder.switcher.gone()
            }

            if (null != item.clickListener) {
                holder.arrow.visible()
            } else {
                holder.arrow.gone()
            }
            holder.itemView.setOnClickListener(item.clickListener)
            // The row is clickable only when it has a click listener, matching the arrow's
            // visibility above.
            holder.itemView.isClickable = (null != item.clickListener)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: ItemHolder
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false, so the inflated view normally has no parent yet; a parent, if
        // present, is logged and reported below.
        val view = inflater.inflate(R.layout.garvinia_debug_setting_item, viewGroup, false)
        holder = ItemHolder(view)
        try {
            if (holder.itemView.parent != null) {
                var exceptionDesc =
                    "onCreateViewHolder getParent() != null crash hook," + " holder ${holder.javaClass.name} parent ${viewGroup.javaClass.name} viewType $viewType"
                Logger.w("findViewHolderCrash", exceptionDesc)
                ErrorReporter.report(exceptionDesc)
            } else Logger.w("findViewHolderCrash", "itemView parent is null")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder

    }

    /**
     * Looks up each child view once per holder, so binding does no view searches.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View = itemView.findViewById(R.id.divider)
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.text)
        val switcher: SwitchCompat = itemView.findViewById(R.id.switcher)
        val editLayout: View = itemView.findViewById(R.id.edit_layout)
        val editText: EditText = itemView.findViewById(R.id.edit_text)
        val okButton: TextView = itemView.findViewById(R.id.ok)
        val arrow: View = itemView.findViewById(R.id.arrow)
    }
}
