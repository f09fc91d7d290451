@file:JvmName("FragmentLifecycleGetter")

package app.feed.util

import app.base.fragment.AbsFragmentBase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
private var patchRedirect: ChangeQuickRedirect? = null

/**
 * Returns the lifecycle of the wrapped fragment, not of its view, so it reaches DESTROYED only
 * with the fragment itself.
 */
fun AbsFragmentBase.getLifecycle(): Lifecycle {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 142862)
    return if (proxyResult.isSupported) {
        proxyResult.result as Lifecycle
    } else {
        fragment.lifecycle
    }
}

/** The lifecycle owner of the wrapped fragment's view; only valid while that view exists. */
fun AbsFragmentBase.getViewLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

/** The lifecycle of an activity (or any other lifecycle owner). */
fun getLifecycle(owner: LifecycleOwner): Lifecycle = owner.lifecycle
