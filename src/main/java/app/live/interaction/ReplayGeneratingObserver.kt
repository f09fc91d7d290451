/*
 * Lifecycle observer that hides the VS player widget's background, giving a replay-generating
 * reason, once a true value arrives; false and null leave the background alone.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReplayGeneratingObserver<T : Boolean>(private val vsPlayerWidget: VSPlayerWidget) :
    Observer<T> {

    override fun onChanged(t: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 43314).isSupported) {
            return
        }
        if (t != true) {
            return
        }
        vsPlayerWidget.hideBackground("show replay generating", false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
