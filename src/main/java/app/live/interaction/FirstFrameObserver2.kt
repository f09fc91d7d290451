/*
 * Lifecycle observer that hides the VS player widget's background, giving a first-frame reason,
 * once a true value arrives; false and null leave the background alone.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FirstFrameObserver2<T : Boolean>(private val vsPlayerWidget: VSPlayerWidget) :
    Observer<T> {

    override fun onChanged(t: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 43315).isSupported) {
            return
        }
        if (t != true) {
            return
        }
        vsPlayerWidget.hideBackground("media first frame", false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
