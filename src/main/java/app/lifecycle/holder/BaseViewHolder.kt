package app.lifecycle.holder

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain row holder over an item view: the setting list's divider and header rows are created from it
 * directly, and its switch rows (SettingViewHolder) extend it. The project-mode setting list
 * (`app.setting.ui.BaseSettingAdapter`) binds its rows through [bindData] when they attach and fills
 * them with [setText] and [setCheckedText].
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The item bound last (null until [bindData], and again after [unRegister]). */
    @JvmField
    var data: Any? = null

    /** True while the row is attached and bound; the setting list's adapter sets and clears it. */
    @JvmField
    var shouldUpdate: Boolean = false

    /**
     * Keeps the row's item and tags the row view with this holder, which the setting list's click
     * and long-click listeners look the holder up by.
     */
    open fun bindData(data: Any?) {
        this.data = data
        itemView.tag = this
    }

    /** Lets go of the item when the row leaves the window. */
    open fun unRegister() {
        data = null
    }

    /** Sets the text of the row's text view of that id, if the row has one. */
    fun setText(id: Int, text: CharSequence?) {
        itemView.findViewById<TextView>(id)?.text = text
    }

    /** Sets the text of the row's text view of that id and, when it can be checked, its checked state. */
    fun setCheckedText(id: Int, text: CharSequence?, checked: Boolean) {
        val view = itemView.findViewById<TextView>(id) ?: return
        view.text = text
        if (view is Checkable) {
            view.isChecked = checked
        }
    }
}
