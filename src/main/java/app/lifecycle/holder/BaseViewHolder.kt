package app.lifecycle.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain row holder over an item view: the setting list's divider and header rows are created from it
 * directly, and its switch rows (SettingViewHolder) extend it.
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
