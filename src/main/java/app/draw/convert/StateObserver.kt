/*
 * Forwards each LiveData game-state change to the widget's handleGameState unless PatchProxy
 * reports the call as supported. A null value is passed on unchanged.
 */
package app.draw.convert

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StateObserver<T> internal constructor(private val widget: LiveGuessDrawPlayWidget) : Observer<Int> {
    override fun onChanged(t: Int?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 57294).isSupported) {
            widget.handleGameState(t)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
