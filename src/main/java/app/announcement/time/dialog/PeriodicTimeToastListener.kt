/*
 * Shows a fixed toast whenever a LiveNumberPicker reports a touch while its touch is disabled.
 */
package app.announcement.time.dialog

import app.common.util.ToastUtils
import com.bytedance.android.livesdk.widget.LiveNumberPicker

class PeriodicTimeToastListener : LiveNumberPicker.OnTouchDisabledListener {
    override fun onTouchDisabled() {
        ToastUtils.showToast("已选周期性时间，单场日期不可选")
    }

}
