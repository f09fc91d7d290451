/*
 * Forwards every value change of a LiveNumberPicker to the widget's time-select listener, ignoring
 * the old and new values, so the save state is recomputed.
 */
package app.announcement.time.dialog

import com.bytedance.android.livesdk.announcement.time.AnnouncementTimeSelectWidget
import com.bytedance.android.livesdk.widget.LiveNumberPicker

class WidgetPickerListener(val widget: AnnouncementTimeSelectWidget) : LiveNumberPicker.OnValueChangeListener {
    override fun onValueChanged(picker: LiveNumberPicker?, oldVal: Int, newVal: Int) {
        widget.timeSelectListener?.onSelected()
    }
}
