/*
 * Toggles a weekday tag's selection when its TextView is clicked, keeping the widget's weekItems
 * in step with each WeekdayInfo's isSelected flag. It then restyles the tag, updates the date
 * picker's enabled state and notifies the listener so the save state is recomputed.
 */
package app.announcement.time.dialog

import android.view.View
import android.widget.TextView
import announcement.weekday.WeekdayInfo
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.announcement.time.AnnouncementTimeSelectWidget

class DayTagClickListener(val widget: AnnouncementTimeSelectWidget, val requestPage: String) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v is TextView) {
            val tv = v
            if (tv.tag is WeekdayInfo) {
                val info = tv.tag as? WeekdayInfo
                if (info != null) {
                    info.isSelected = !info.isSelected
                    // The toast appears only for the first weekday selected, while the list is
                    // still empty before the add.
                    if (widget.weekItems.isEmpty() && info.isSelected) {
                        ToastUtils.showToast("已选周期性开播，单场日期选择失效")
                    }
                    if (info.isSelected) {
                        widget.weekItems.add(info)
                    } else {
                        widget.weekItems.remove(info)
                    }
                }
                widget.styleWeekView(tv)
                widget.updateDatePickerEnabled()
                widget.timeSelectListener?.onSelected()
            }
        }
    }

}
