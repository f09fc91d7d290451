/*
 * Builds a bottom action sheet from a Params config: an optional title row that cannot be clicked,
 * a column of clickable rows each followed by a 1dp divider, and an optional cancel row set apart
 * by an 8dp divider. Builder fills one Params and hands that same instance to the dialog. Rows are
 * built in onCreate, so changes the Builder makes before the dialog is first created still appear.
 * A click calls the row's listener with the dialog and the clicked view; the click handler does
 * not dismiss the dialog itself.
 */
package app.ktv.groupdialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.common.util.ScreenUtils2
import app.ui.picker.PositionedDialog
import com.bytedance.android.livesdk.ktvimpl.R

class ActionSheetDialog(context: Context, val p: Params) : PositionedDialog(context, true) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = LayoutInflater.from(context)
            .inflate(R.layout.garvinia_dialog_common_bottom, null) as ViewGroup
        // The title row also gets a thin divider under it.
        p.titleItem?.let {
            root.addView(createTitleView(it))
            root.addView(createDivider())
        }

        // Every item, including the last, gets a thin divider below it. With a cancel row, the
        // last item therefore sits above a 1dp divider followed by the 8dp divider.
        p.items.forEach {
            root.addView(createItemView(it))
            root.addView(createDivider())
        }

        p.cancelItem?.let {
            root.addView(createComplexDivider())
            root.addView(createItemView(it))
        }
        setContentView(root)
    }

    private fun createItemView(item: Item): TextView = TextView(context).apply {
        // The height is in pixels: the default itemHeight is already 56dp converted to px.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, p.itemHeight)
        gravity = Gravity.CENTER
        // Because the unit is dip rather than sp, the default 15f draws as 15dp and does not
        // follow the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, p.textSize)
        setTextColor(p.textColor)
        text = item.text
        setOnClickListener {
            // A null listener makes the row clickable but does nothing.
            item.listener?.invoke(this@ActionSheetDialog, this)
        }
    }

    // The title row is styled like an item but is not clickable
    private fun createTitleView(item: Item): TextView = TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, p.itemHeight)
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, p.textSize)
        setTextColor(p.textColor)
        text = item.text
    }

    private fun createDivider(): View = View(context).apply {
        // Thin dividers always use this fixed color resource. Only the 8dp divider uses
        // dividerColor.
        setBackgroundResource(R.color.garvinia_core_hs_s9)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPxInt(1f)
        )
    }

    private fun createComplexDivider(): View = View(context).apply {
        setBackgroundColor(p.dividerColor)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPxInt(8f)
        )
    }

    /**
     * The defaults are resolved through ScreenUtils2 each time a Params is constructed.
     */
    class Params(
        var titleItem: Item? = null,
        val items: MutableList<Item>,
        var cancelItem: Item? = null,
        var dividerColor: Int = ScreenUtils2.getColor3(R.color.garvinia_core_hs_s9),
        val textSize: Float = 15f,
        val itemHeight: Int = ScreenUtils2.dpToPxInt(56f),
        val textColor: Int = ScreenUtils2.getColor3(R.color.garvinia_live_dialog_title)
    )

    class Item(val text: CharSequence, val listener: ((Dialog, View) -> Unit)? = null)

    class Builder(private val context: Context) {
        /**
         * A single Params per Builder, so create() and show() called on the same Builder share its
         * items list.
         */
        private var config: Params = Params(items = ArrayList())

        fun addItem(@StringRes itemTextResId: Int, listener: (Dialog, View) -> Unit): Builder {
            return addItem(ScreenUtils2.getString(itemTextResId), listener)
        }

        fun addItem(itemText: CharSequence, listener: (Dialog, View) -> Unit): Builder {
            config.items.add(Item(itemText, listener))
            return this
        }

         fun setDividerColor(@ColorInt color: Int): Builder {
            config.dividerColor = color
            return this
        }

        fun setCancelListener(listener: (Dialog, View) -> Unit): Builder {
            // The cancel label always comes from the garvinia_cancel string; only its listener can
            // be chosen.
            config.cancelItem = Item(
                SpannableString(ScreenUtils2.getString(R.string.garvinia_cancel)), listener = listener
            )
            return this
        }

        fun setTitle(@StringRes titleResId: Int): Builder {
            // A title Item has no listener, matching the title row, which never wires clicks.
            config.titleItem = Item(ScreenUtils2.getString(titleResId))
            return this
        }

        fun create(): ActionSheetDialog = ActionSheetDialog(context, config)

        /**
         * Each call builds and shows a new dialog and returns nothing, so the caller cannot
         * dismiss it later.
         */
        fun show() {
            ActionSheetDialog(context, config).show()
        }
    }
}
