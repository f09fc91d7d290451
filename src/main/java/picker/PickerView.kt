/*
 * Builds a bottom-sheet dialog picker with one wheel column per non-empty string list and two
 * action buttons, and reports the wheels' selected positions through options.listener. The
 * constructor inflates a dark or light layout, labels and wires the buttons, and creates the
 * WheelColumn views. show() then configures the dialog window and places this view in it. The
 * clicked flag is shared by the button handlers and the dismiss listener, so a button close is not
 * also reported as a dismissal.
 */
package picker

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.uicomponent.R

class PickerView(context: Context, val options: PickerOptions) : FrameLayout(context) {
    /**
     * Caches findViewById results by id, so each id is looked up in the view tree only once.
     */
    private val viewCache = HashMap<Int, View>()
    private val wheels = ArrayList<WheelColumn>()
    /**
     * Backing list for selectedIndex. It is refilled on every read, so a list already handed to a
     * listener changes on the next read.
     */
    private val selectedIndexes = ArrayList<Int>()
    private var dialog: Dialog = Dialog(context, R.style.uicomponent_custom_dialog)
    /**
     * Set by a button click just before dismissing. The dismiss listener installed in show() reads
     * it and then resets it.
     */
    private var clicked = false

    /**
     * Collects each wheel's current index in column order; three wheels at rows 4, 0 and 2 give
     * [4, 0, 2]. It returns the shared list instance, not a copy.
     */
    private val selectedIndex: List<Int>
        get() {
            selectedIndexes.clear()
            for (wheel in wheels) {
                selectedIndexes.add(wheel.currentSelectedValue)
            }
            return selectedIndexes
        }

    init {
        val inflater = LayoutInflater.from(context)

        if (options.dark) {
            inflater.inflate(R.layout.uicomponent_pickerview_selector_dark, this, true)
        } else {
            inflater.inflate(R.layout.uicomponent_pickerview_selector, this, true)
        }

        (findCachedView(R.id.picker_left_action_tv) as TextView).text = if (options.leftText != null) {
            options.leftText
        } else {
            context.resources.getText(R.string.uicomponent_cancel)
        }
        // Left button: marks the close as a click, then reports through onItemsChanged, which
        // OnPickerListener maps to onCancel.
        findCachedView(R.id.picker_left_action_tv).setOnClickListener {
            clicked = true
            dialog.dismiss()
            options.listener?.onItemsChanged(selectedIndex)
        }

        (findCachedView(R.id.picker_right_action_tv) as TextView).text = if (options.rightText != null) {
            options.rightText
        } else {
            context.resources.getText(R.string.uicomponent_confirm)
        }
        // Right button: reports through onItemsRemoved, which OnPickerListener maps to onConfirm
        // with the positions as an IntArray.
        findCachedView(R.id.picker_right_action_tv).setOnClickListener {
            clicked = true
            dialog.dismiss()
            options.listener?.onItemsRemoved(selectedIndex)
        }

        (findCachedView(R.id.picker_title) as TextView).text = options.title

        val columns = options.columns
        // Null or empty columns leave the inflated container as it is and create no wheels, so
        // selectedIndex is then empty.
        if (columns != null && columns.isNotEmpty()) {
            val container = findCachedView(R.id.picker_container) as LinearLayout
            container.removeAllViews()
            wheels.clear()
            val n = columns.size
            for (i in 0 until n) {
                // Stops at the first empty column, so later columns get no wheel even if they hold
                // items; for [[a], [], [b]] only one wheel is built.
                if (columns[i].isEmpty()) break

                // init subviews
                val wheel = WheelColumn(context, options.dark)
                // Zero width with weight 1 gives every wheel an equal share of the container
                // width.
                val layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
                layoutParams.weight = 1f
                wheel.layoutParams = layoutParams
                wheel.onChangeListener = ColumnChangeListener(i, this, options.columns, null)
                // Every wheel starts at its first item.
                wheel.setItems(columns[i], 0)
                container.addView(wheel)
                wheels.add(wheel)
            }
        }
    }

    /**
     * Called by the dismiss listener for closes not started by a button; onItemsAdded maps to
     * onDismiss in OnPickerListener.
     */
    fun notifyDismissed() {
        options.listener?.onItemsAdded(selectedIndex)
    }

    fun show() {
        dialog.setCancelable(true)
        // Without a window, the method returns before the dismiss listener is set or the dialog is
        // shown.
        val window = dialog.window ?: return
        window.setWindowAnimations(R.style.uicomponent_picker_view_slide_anim)
        val attr = window.attributes
        attr.width = LayoutParams.MATCH_PARENT
        window.attributes = attr
        window.setGravity(Gravity.BOTTOM)
        // A close not started by a button, such as a back press on this cancelable dialog, arrives
        // with clicked false and is reported as a dismissal. After a button close the listener
        // only resets the flag.
        dialog.setOnDismissListener {
            if (!clicked) {
                notifyDismissed()
            }
            clicked = false
        }
        minimumWidth = 10000
        dialog.setContentView(this)
        dialog.show()
    }

    /**
     * An empty list changes nothing, and a shorter list sets the remaining wheels to 0; [4, 1] on
     * three wheels gives rows 4, 1 and 0. Out-of-range values also become 0 inside WheelColumn.
     */
    fun setSelectedIndexes(selectedIndex: List<Int>) {
        if (selectedIndex.isEmpty()) return
        val n = wheels.size
        for (i in 0 until n) {
            wheels[i].setSelectedValue(if (selectedIndex.size > i) {
                selectedIndex[i]
            } else {
                0
            })
        }
        invalidate()
    }

    fun findCachedView(id: Int): View {
        return viewCache.getOrPut(id) { findViewById<View>(id) }
    }

    companion object {
        /**
         * Gives outside callers the private selectedIndex, including its shared, refilled list.
         */
        fun selectedIndexOf(pickerView: PickerView) = pickerView.selectedIndex
    }

    /**
     * A listener in terms of the picker's buttons: the confirm button gives the selected positions,
     * the cancel button and a close by back press or outside tap are told apart (the picker reports
     * them through its IntListCallback as removed, changed and added items).
     */
    interface OnPickerListener : app.ui.list.IntListCallback {
        fun onConfirm(pickerView: PickerView?, position: IntArray?)

        fun onCancel(pickerView: PickerView?)

        fun onDismiss(dialog: android.content.DialogInterface?)

        /**
         * These defaults pass null as pickerView, so onConfirm never receives the picker from
         * these calls.
         */
        override fun onItemsRemoved(items: List<Int>) = onConfirm(null, items.toIntArray())

        override fun onItemsChanged(items: List<Int>) = onCancel(null)

        override fun onItemsAdded(items: List<Int>) = onDismiss(null)

        /**
         * Moves have no meaning for the picker and are ignored.
         */
        override fun onRangeMoved(items: List<Int>, fromPosition: Int, toPosition: Int) {}
    }
}
