package app.feed.util

import androidx.lifecycle.Lifecycle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import framework.ui.base.AbsFragmentBase

private var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Returns the lifecycle of the wrapped fragment, not of its view, so it reaches DESTROYED only
 * with the fragment itself.
 */
fun AbsFragmentBase.getLifecycle(): Lifecycle {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 142862)
    return if (proxyResult.isSupported) {
        proxyResult.result as Lifecycle
    } else {
        fragment.lifecycle
    }
}
