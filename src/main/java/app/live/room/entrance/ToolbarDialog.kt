package app.live.room.entrance

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.live.chatroom.proto.MenuItem2
import app.live.chatroom.proto.MenuItemClickListener

/**
 * The toolbar's record menu: one row per menu item (its icon and name). A tap hands the item and
 * its row to the listener and closes the menu. In portrait the menu stands at the bottom over the
 * whole width; in landscape at the right edge. RecordToolbarPresenter.showRecordMenu opens it
 * with the items of RecordEntranceProvider.buildRecordItems.
 */
class ToolbarDialog(
    activity: FragmentActivity,
    private val items: List<MenuItem2>,
    private val listener: MenuItemClickListener?,
    private val isPortrait: Boolean
) : Dialog(activity) {

    init {
        val density = activity.resources.displayMetrics.density
        val list = LinearLayout(activity)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(0xF2161823.toInt())
        val padding = (16 * density).toInt()
        list.setPadding(padding, padding / 2, padding, padding / 2)
        for (item in items) {
            val row = TextView(activity)
            row.text = item.name
            row.setTextColor(Color.WHITE)
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            row.gravity = Gravity.CENTER_VERTICAL
            row.minHeight = (52 * density).toInt()
            row.compoundDrawablePadding = (12 * density).toInt()
            item.icon?.let { icon ->
                val size = (24 * density).toInt()
                icon.setBounds(0, 0, size, size)
                row.setCompoundDrawables(icon, null, null, null)
            }
            row.setOnClickListener { view: View ->
                listener?.onItemClick(item, view)
                dismiss()
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(list)
        setCanceledOnTouchOutside(true)
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(if (isPortrait) Gravity.BOTTOM else Gravity.END)
            window.setLayout(
                if (isPortrait) WindowManager.LayoutParams.MATCH_PARENT else (300 * density).toInt(),
                if (isPortrait) WindowManager.LayoutParams.WRAP_CONTENT else WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    companion object {
        /** Shows the menu of [items] over [activity]; nothing when the activity is finishing. */
        @JvmStatic
        fun show(activity: FragmentActivity, items: List<MenuItem2>, listener: MenuItemClickListener?, isPortrait: Boolean) {
            if (activity.isFinishing) return
            ToolbarDialog(activity, items, listener, isPortrait).show()
        }
    }
}
