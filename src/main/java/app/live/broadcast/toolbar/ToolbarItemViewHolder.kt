/*
 * View holder for one toolbar list item. It looks up the name, red dot, icon and description views
 * once, then binds the title, a local icon and the dot's visibility. It also wires the click
 * action and can fix the icon's size in dp.
 */
package app.live.broadcast.toolbar

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reddot.RedDotDelegate
import app.ui.util.DisposableCollector
import com.bytedance.android.livesdk.R

class ToolbarItemViewHolder(
    itemView: View,
    val context: Context,
    private val disposer: DisposableCollector,
    index: Int,
    position: Int,
) :
    RecyclerView.ViewHolder(itemView) {
    val nameText = itemView.findViewById<TextView>(R.id.name)
    val redDot = itemView.findViewById<ImageView>(R.id.red_dot)
    var iconView = itemView.findViewById<View>(R.id.icon)
    var iconDescription = itemView.findViewById<TextView>(R.id.icon_description)

    operator fun invoke(item: ToolbarItem2, showDot: Boolean) {
        nameText?.text = item.getTitle()
        // Only a LocalIcon with a nonzero resource changes the image. In every other case the icon
        // view keeps the image it already had.
        if (item is ToolbarItem2.LocalIcon && item.icon.drawableUnfolded != 0) {
            (iconView as? ImageView)?.setImageResource(item.icon.drawableUnfolded)
        }
        redDot?.visibility = if (showDot) View.VISIBLE else View.GONE
    }

    /**
     * This can only show the dot, never hide it. Hiding happens through invoke when showDot is
     * false.
     */
    fun setRedDot(delegate: RedDotDelegate) {
        if (delegate.shouldShow()) {
            redDot?.visibility = View.VISIBLE
        }
    }

    fun onClick(action: (View) -> Unit) {
        itemView.setOnClickListener { action(it) }
    }

    /**
     * The width and height are in dp. Example: 24 at density 3 gives 72px. If the icon view or its
     * layout params are missing, nothing changes.
     */
    fun setFixSize(width: Int, height: Int) {
        val view = iconView ?: return
        val density = context.resources.displayMetrics.density
        val params = view.layoutParams ?: return
        params.width = (width * density).toInt()
        params.height = (height * density).toInt()
        view.layoutParams = params
    }
}
