/*
 * Shows a toast naming the keyword picked in AudienceAlertDialog, unless the link-mic alert level
 * suppresses the tip.
 */
package app.live.interact.scene

import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.renberex.invite.AudienceAlertDialog
import app.prefs.LiveSettingKeys2
import app.ui.util.TextEllipsizer
import com.bytedance.android.live.renberex.R

object SytaToAlertTipListener : AudienceAlertDialog.SelectionListener {
    override fun onSelected(keyword: String) {
        // Alert levels 23 and 2 show no tip
        if (LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.value == 23 ||
            LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.value == 2
        ) {
            return
        }

        // The keyword's first character is dropped and the rest is shortened with TextEllipsizer
        // using a limit of 12; an empty keyword makes substring throw.
        val tip = ScreenUtils2.getFormattedString(
            R.string.garvinia_link_mic_alert_select_tip,
            TextEllipsizer.ellipsize(keyword.substring(1), 12)
        )
        ToastUtils.showToast(tip)
    }
}
