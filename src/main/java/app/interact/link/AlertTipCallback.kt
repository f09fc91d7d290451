/*
 * Shows a toast naming the option chosen in AudienceAlertDialog, unless the LINK_MIC_ALERT_LEVEL
 * setting reads 23 or 2. As an object, it is a single listener shared by every alert dialog.
 */
package app.interact.link

import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.renberex.invite.AudienceAlertDialog
import app.prefs.LiveSettingKeys2
import app.ui.util.TextEllipsizer
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AlertTipCallback : AudienceAlertDialog.SelectionListener {
    override fun onSelected(name: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(name),
                this,
                changeQuickRedirect,
                false,
                21991
            ).isSupported
        ) {
            return
        }
        val alertLevel: Int? = LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.value
        // The setting is read twice, and a null on either read counts as neither value, so the
        // toast still shows.
        if (alertLevel == null || alertLevel != 23) {
            val alertLevels: Int? = LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.value
            if (alertLevels == null || alertLevels != 2) {
                // The first character of name is dropped and the rest is ellipsized to 12, so
                // "xabc" passes "abc". A null name throws here, and so does an empty one, through
                // substring(1).
                ToastUtils.showToast(
                    ResUtil.getFormattedString(
                        R.string.garvinia_link_mic_alert_select_tip,
                        TextEllipsizer.ellipsize(name!!.substring(1), 12)
                    )
                )
            }
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
