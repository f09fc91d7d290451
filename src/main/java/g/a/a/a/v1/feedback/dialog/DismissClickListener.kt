/*
 * Click handler that dismisses the given LightFeedbackDialogFragment; the fragment sets it on its
 * inflated root view, so a tap on that view closes the dialog.
 */
package g.a.a.a.v1.feedback.dialog

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener(private val fragment: LightFeedbackDialogFragment) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 60194).isSupported) {
            return
        }
        fragment.dismiss()
    }
}
