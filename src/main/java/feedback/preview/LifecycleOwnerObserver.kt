/*
 * A function object that takes each new LifecycleOwner and passes it, together with the card, to
 * PreviewItemView.observeLifecycle, so the card is registered against whichever owner arrives.
 */
package feedback.preview

import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 收到生命周期对象后交给卡片进行观察
 * @property card 卡片对象
 */
class LifecycleOwnerObserver(private val card: PreviewItemView) : Function1<LifecycleOwner, Unit> {
    override fun invoke(newLifecycle: LifecycleOwner) {
        if (PatchProxy.proxy(arrayOf<Any>(newLifecycle), this, changeQuickRedirect, false, 60585)
                        .isSupported) {
            return
        }
        PreviewItemView.observeLifecycle(card, newLifecycle)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
