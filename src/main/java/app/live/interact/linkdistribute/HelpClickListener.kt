/*
 * Swaps the link-distribution setting dialog for a help dialog on click: the setting dialog is
 * dismissed, the help dialog is shown in the activity behind it, and the setting dialog is shown
 * again when the help dialog reports dismissal.
 */
package app.live.interact.linkdistribute

import android.view.View
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ActivityUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HelpClickListener(private val helpUrl: String, private val dialog: LinkDistributeSettingDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 26900).isSupported) {
            return
        }
        // HelpDialog calls onDismiss only from its back handling, so leaving through the close
        // button does not bring the setting dialog back.
        val helpDialog = HelpDialog(helpUrl, object : HelpDialog.DismissListener {
            override fun onDismiss() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26899).isSupported) {
                    return
                }
                dialog.show()
            }
        })
        dialog.dismiss()
        val currentActivity = ActivityUtils.getActivity(dialog.context)
        CommonDialogFragment.showDialog(currentActivity as? androidx.fragment.app.FragmentActivity, helpDialog)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
