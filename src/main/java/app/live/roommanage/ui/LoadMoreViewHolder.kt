/*
 * Plain holder that wraps the inflated load-more footer view and has no fields.
 */
package app.live.roommanage.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
