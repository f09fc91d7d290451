/*
 * Property delegate for a Fragment that builds a value with the initializer on first read and
 * caches it. When the fragment's view lifecycle reaches destroy, the cache is cleared on the main
 * thread. Each read attaches the observer to the current view lifecycle, so the cache follows view
 * recreation.
 */
package com.ss.android.ugc.aweme.carplay.account.common

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.reflect.KProperty

class RequireInstanceReadOnlyProperty<T>(private val initializer: (Fragment) -> T) {
    operator fun getValue(fragment: Fragment, kProperty: KProperty<*>): T {
        val result = PatchProxy.proxy(arrayOf(fragment, kProperty), this, changeQuickRedirect, false, 128936)
        if (result.isSupported) {
            return result.result as T
        }
        // viewLifecycleOwner throws when the fragment has no view, so reads work only while the
        // view exists, and re-adding the same observer is ignored.
        fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
        // A null result is not cached, so an initializer that returns null runs again on every
        // read.
        return value ?: initializer(fragment).also { value = it }
    }

    private val observer = BindingLifecycleObserver()
    private var value: T? = null

    // Drops the cached instance once the fragment's view is destroyed
    inner class BindingLifecycleObserver : DefaultLifecycleObserver {

        private val handler: Handler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            if (PatchProxy.proxy(arrayOf(owner), this, changeQuickRedirect, false, 128935).isSupported) {
                return
            }
            owner.lifecycle.removeObserver(this)
            handler.post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 128934).isSupported) {
                        return
                    }
                    value = null
                }
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
