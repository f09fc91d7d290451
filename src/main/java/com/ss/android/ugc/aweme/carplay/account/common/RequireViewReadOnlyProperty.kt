/*
 * Property delegate for a Fragment that looks up a view by viewId in the fragment's root view on
 * first read and reuses it until the view lifecycle is destroyed. Every read attaches the
 * observer, whose onDestroy detaches it and posts the clearing of the cache to the main looper, so
 * code still running in the same destroy pass sees the old view.
 */
package com.ss.android.ugc.aweme.carplay.account.common

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.reflect.KProperty

class RequireViewReadOnlyProperty<T : View>(private val viewId: Int) {
    operator fun getValue(fragment: Fragment, kProperty: KProperty<*>): T {
        val result = PatchProxy.proxy(arrayOf(fragment, kProperty), this, changeQuickRedirect, false, 128939)
        if (result.isSupported) {
            return result.result as T
        }
        fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
        // requireView throws when there is no view, and if findViewById finds nothing, nothing is
        // cached and the lookup repeats on the next read.
        return (value ?: fragment.requireView().findViewById<T>(viewId).also { value = it }) as T
    }

    private val observer = BindingLifecycleObserver()
    private var value: T? = null

    // Drops the cached view once the fragment's view is destroyed
    inner class BindingLifecycleObserver : DefaultLifecycleObserver {

        private val handler: Handler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            if (PatchProxy.proxy(arrayOf(owner), this, changeQuickRedirect, false, 128938).isSupported) {
                return
            }
            owner.lifecycle.removeObserver(this)
            handler.post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 128937).isSupported) {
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
