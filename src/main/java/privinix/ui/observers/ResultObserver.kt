/*
 * A lifecycle observer that sends each non-null SeiEnvelope change to its callback. A null is
 * passed over after the patch hook, and a value of any other type throws from the cast.
 */
package privinix.ui.observers

import androidx.lifecycle.Observer
import app.ktv.sei.SeiEnvelope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 作用：信封观察者
 */
class ResultObserver<T>(
    private val callback: (SeiEnvelope) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 77468).isSupported) {
            return
        }
        (t as SeiEnvelope?)?.let(callback)
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
