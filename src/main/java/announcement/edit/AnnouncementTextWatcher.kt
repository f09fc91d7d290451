/*
 * Keeps the remaining-character hint in step with the announcement text, and passes every non-null
 * edit to the view model before refreshing the submit button state.
 */
package announcement.edit

import android.text.Editable
import android.widget.TextView
import app.ui.util.SimpleTextWatcher
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class AnnouncementTextWatcher(private val dialog: AnnouncementSettingDialog) : SimpleTextWatcher() {
companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
    override fun afterTextChanged(editable: Editable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(editable),
                this,
                changeQuickRedirect,
                false,
                34493
            ).isSupported) {
            return
        }
        // A null editable also skips the view model update.
        if (null == editable) return

        val remain: Int = dialog.maxContentLength - editable.length
        // The counter shows only within 10 characters of maxContentLength. With a limit of 50, 45
        // characters give remain 5 and the hint shows "5". 52 characters give -2, which is shown
        // as "0". 30 characters give 20, so the hint is emptied and hidden.
        if (remain <= 10) {
            val input_tip = dialog.findCachedViewById(R.id.mTvAnnouncementInputTip) as TextView?
            input_tip?.let {
                it.setVisibilityVisible()
            }

            val tips = dialog.findCachedViewById(R.id.mTvAnnouncementInputTip) as TextView?
            tips?.text=( if (remain <= 0) "0" else "$remain")
        } else {
            val remainText = dialog.findCachedViewById(R.id.mTvAnnouncementInputTip) as TextView?
            remainText?.text=("")

            val remainTextGone = dialog.findCachedViewById(R.id.mTvAnnouncementInputTip) as TextView?
            remainTextGone?.let {
                it.setVisibilityGone()
            }
        }

        dialog.viewModel?.updateContent(editable.toString())
        dialog.viewModel?.updateSubmitButtonStatus()
    }
}
