/*
 * Like the other picker listeners, notifies the widget's time-select listener on any value change;
 * picker, oldVal and newVal are ignored.
 */
package app.announcement.time.dialog

import com.bytedance.android.livesdk.announcement.time.AnnouncementTimeSelectWidget
import com.bytedance.android.livesdk.widget.LiveNumberPicker

class WidgetPickerListener2(val widget: AnnouncementTimeSelectWidget) : LiveNumberPicker.OnValueChangeListener {
    override fun onValueChanged(picker: LiveNumberPicker?, oldVal: Int, newVal: Int) {
        widget.timeSelectListener?.onSelected()
    }
}
