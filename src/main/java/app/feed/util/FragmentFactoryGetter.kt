/*
 * Supplies a ViewModelProvider.Factory for the host fragment by returning the default factory of
 * its activity. The cast of host.activity to FragmentActivity means the fragment must be attached
 * to a FragmentActivity when this is invoked.
 */
package app.feed.util

import app.base.fragment.AbsFragmentBase
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Extending Lambda with arity 0 and implementing Function0 lets this be passed wherever a Kotlin
 * () -> ViewModelProvider.Factory is expected.
 */
class FragmentFactoryGetter(@JvmField val host: AbsFragmentBase) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 142786)
        return if (proxyResult.isSupported) {
            proxyResult.result as ViewModelProvider.Factory
        } else {
            (host.activity as FragmentActivity).defaultViewModelProviderFactory
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
