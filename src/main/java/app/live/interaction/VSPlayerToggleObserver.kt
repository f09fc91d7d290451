/*
 * A LiveData observer that binds the VS player widget's render view each time it receives true.
 * False and null are ignored, and a redirect through VSPlayerWidget's changeQuickRedirect can skip
 * the bind.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VSPlayerToggleObserver<T>(private val widget: VSPlayerWidget) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T?) {
        var bool: Boolean? = t as Boolean?
        if (PatchProxy.proxy(arrayOf(bool), this, changeQuickRedirect, false, 43322).isSupported) {
            return
        }
        // The nested check passes only for true: false maps to null and fails the second test.
        if (bool != null && (if (!bool) null else bool) != null) {
            if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, VSPlayerWidget.changeQuickRedirect, true, 43427)
                    .isSupported
            ) {
                widget.bindRenderView()
            }
        }
    }
}
