/*
 * Closes the record dialog on click; unlike the confirm listener, it reports no result and leaves
 * dismissHandled untouched.
 */
package app.live.ui2

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener(private val panel: RecordAbilityDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if(PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 87677).isSupported)
            return
        panel.dismiss()
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
