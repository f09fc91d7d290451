/*
 * Supplies the ViewModelStore of the host fragment's activity. ViewModels stored through it are
 * shared with anything else that uses that activity's store. The fragment must be attached to a
 * FragmentActivity when it is invoked.
 */
package app.feed.util

import app.base.fragment.AbsFragmentBase
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Arity 0 plus Function0 makes it usable as a Kotlin () -> ViewModelStore.
 */
class FragmentViewModelStoreGetter(@JvmField val host: AbsFragmentBase) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 142785)
        return if (proxyResult.isSupported) {
            proxyResult.result as ViewModelStore
        } else {
            (host.activity as FragmentActivity).viewModelStore
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
