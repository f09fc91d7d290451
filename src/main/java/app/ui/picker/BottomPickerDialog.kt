/*
 * Shows a dialog pinned to the bottom of the screen with a title, one full-width row per option
 * and a cancel row. onCreate styles the window, inflates the layout and then calls bindData, which
 * reads the lazily found views, so those views are only usable after setContentView. Options and
 * optionActions are matched by index, and an option with no action at its index is logged and left
 * out. ActionMenuItem holds values, and its equality and hash use all three of its fields.
 */
package app.ui.picker

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.logging.LogUtils
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect

class BottomPickerDialog(
    context: Context,
    val titleResId: Int,
    val options: List<ActionMenuItem>,
    val optionActions: List<PopupMenu.OnMenuItemClickListener>,
    val cancelTextResId: Int,
    val cancelAction: PopupMenu.OnMenuItemClickListener?
) :
    PositionedDialog(context, true) {
    class ActionMenuItem(
        val textRes: Int,
        val disabled: Boolean = false,
        val textColor: Int = R.color.garvinia_core_hs_d1
    ) {
        override
        fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is ActionMenuItem) {
                val item: ActionMenuItem = other
                if (this.textRes == item.textRes) {
                    val left: Boolean = this.disabled
                    val right: Boolean = item.disabled
                    if (left == right) {
                        if (this.textColor == item.textColor) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        override
        fun hashCode(): Int {
            // Hash is built from the same three fields equals compares. For example, textRes 2,
            // disabled true and textColor 5 give (2*31+1)*31+5 = 1958.
            var hashCode: Int = ((this.textRes * 31) + (if (this.disabled) 1 else 0))
            return ((hashCode * 31) + this.textColor)
        }

        override
        fun toString(): String {
            return "ActionMenuItem(text=" + this.textRes + ", disabled=" + this.disabled + ", textColor=" + this.textColor + ")"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Each lookup runs on first access and is then cached, so it must not be read before
     * setContentView in onCreate.
     */
    private final val titleView by lazy {
            findViewById(R.id.title) as TextView
        }
    private final val itemContainer by lazy {
            findViewById(R.id.item_container) as ViewGroup
        }
    private final val cancelView by lazy {
            findViewById(R.id.cancel) as TextView
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val window: Window? = getWindow()
        if (window != null) {
            // A transparent background, bottom gravity (80) and a match-parent width with
            // wrap-content height (-1, -2) make the content sit flush along the bottom edge.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setGravity(80)
            window.setLayout(-1, -2)
        }
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_bottom_sheet_action_picker, null))
        bindData()
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = getWindow()
        if (window != null) {
            // Passing 0 sets no animation style, and this is applied on every start.
            window.setWindowAnimations(0)
        }
    }

    private fun bindData() {
        titleView.setText(titleResId)
        // Clearing the container first means a second call will not duplicate the rows.
        itemContainer.removeAllViews()
        options.forEachIndexed { index, item ->
            val itemView: TextView = TextView(getContext())
            // Turns the item's color resource into an ARGB int.
            var textColor: Int = ScreenUtils2.getColor3(item.textColor)
            if (item.disabled) {
                // disabled items get a dimmed text color
                textColor = textColor and 0x7fffffff
            }
            // Clearing the top bit caps alpha at 0x7F, so 0xFF222222 becomes 0x7F222222, about
            // half opaque.
            itemView.setTextColor(textColor)
            itemView.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_white))
            itemView.setTextSize(16.0f)
            itemView.setGravity(17)
            // getOrNull gives null when optionActions has fewer entries than options, rather than
            // throwing.
            val action: PopupMenu.OnMenuItemClickListener? = optionActions.getOrNull(index)
            if (action == null) {
                LogUtils.error("BottomPickerDialog", "action is null when add item: " + item)
                return@forEachIndexed
            }
            itemView.setText(item.textRes)
            // Each row is full width and 56dp tall, with a 0.5dp top margin.
            itemContainer.addView(itemView, LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(56.0f).toInt()).also {
                it.topMargin = ScreenUtils2.dpToPxInt(0.5f)
            })
            itemView.setOnClickListener(ItemClickListener(action, this))
        }
        cancelView.setText(cancelTextResId)
        cancelView.setOnClickListener(CancelClickListener(this))
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
