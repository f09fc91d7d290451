/*
 * Supplies lifecycle observers that forward countdown values to a CountdownTextView. Each invoke
 * builds a fresh CountdownObserver bound to the same view, unless a Robust patch installed for
 * this method supplies the observer instead.
 */
package app.countdown.view

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.antiaddiction.view.CountdownTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CountdownObserverSupplier(@JvmField val countdownView: CountdownTextView) : Function0<Observer<Long>> {
    companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    
}
    override fun invoke(): Observer<Long> {
        val patchRedirect = changeQuickRedirect
        val redirectTarget = false
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, redirectTarget, 34792)
        // A supported proxy result means a patch handles the call, so its value replaces the
        // default observer.
        if (result.isSupported) return result.result as Observer<Long>
        return CountdownObserver(countdownView)
    }

    // Pushes every non-null countdown value into the text view.
    private class CountdownObserver(private val countdownView: CountdownTextView) : Observer<Long> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            
        }
            override fun onChanged(value: Long?) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 34791).isSupported) return Unit
                // Null emissions are dropped, leaving the view's current text unchanged.
                if (value != null) {
                    countdownView.updateCountdownText(value)
                }
            }
    }
}
