/*
 * A settings switch for earbuds echo, starting from the saved headset setting. Each toggle updates
 * the switch, records the change, saves it, applies the echo state and then refreshes the headset
 * state.
 */
package app.live.comment

import app.common.util.ResUtil
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem
import app.common.image.HeadsetUtil
import app.live.admin.AdminTracker
import com.bytedance.android.livesdk.R

class EarbudsEchoItem : SwitchItem(ResUtil.getString(R.string.garvinia_text_earbuds_echo), checked = HeadsetUtil.isLiveEchoEnabled()) {
    override fun setChecked(holder: SettingViewHolder, enabled: Boolean) {
        super.setChecked(holder, enabled)
        AdminTracker.trackEarphoneMonitorSwitch(enabled, false)
        HeadsetUtil.saveLiveEchoEnabled(enabled)
        HeadsetUtil.applyEchoState(enabled)
        HeadsetUtil.updateHeadsetState()
    }
}
