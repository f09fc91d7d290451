/*
 * Base RecyclerView holder whose subclasses must report their item bounds and measure themselves
 * against a parent size, and which holds an optional song binding.
 */
package app.ktv.groupdialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.message.AccompanimentSong

abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun getItemRect(): Rect

    abstract fun measure(parentWidth: Int, parentHeight: Int)

    var itemBinding: AccompanimentSong? = null
}
