/*
 * Relays each picker value change to the widget's time-select listener when one is set; the values
 * themselves are not passed on.
 */
package app.announcement.time.dialog

import com.bytedance.android.livesdk.announcement.time.AnnouncementTimeSelectWidget
import com.bytedance.android.livesdk.widget.LiveNumberPicker

class WidgetPickerListener3(val widget: AnnouncementTimeSelectWidget) : LiveNumberPicker.OnValueChangeListener {
    override fun onValueChanged(picker: LiveNumberPicker?, oldVal: Int, newVal: Int) {
        widget.timeSelectListener?.onSelected()
    }
}
