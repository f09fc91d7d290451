/*
 * Fans each Activity callback of SettingItem2 out to a list of BidPanel delegates kept for one
 * Activity. Every method first passes its arguments and a fixed id to PatchProxy.proxy with the
 * shared static changeQuickRedirect. When the returned result is supported, that result, or a bare
 * return, replaces the method body. Otherwise dispatch goes through getDelegates, which hands back
 * a copy of delegates, so callbacks walk a snapshot in insertion order. A delegate throwing
 * DelegateException is skipped and the next one still runs, while other exceptions escape to the
 * caller.
 */
package com.bytedance.ies.bullet.ui.common

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import bullet.sdk.core.base.common.exception.DelegateException
import bullet.sdk.core.base.ui.activity.SettingItem2
import bullet.sdk.core.base.ui.activity.delegate.BidPanel

import java.lang.ref.WeakReference

/**
 * Open so a subclass can override getDelegates and change which delegates receive the callbacks.
 */
open class BulletActivityWrapper(activity: Activity) :
        SettingItem2 {

    companion object {
        /**
         * Shared by every instance and passed to PatchProxy.proxy on each call, so one value
         * governs all wrappers at once.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Weak so this wrapper does not keep the Activity alive; get() returns null once it has been
     * collected.
     */
    @JvmField
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * Backing list for dispatch; add does not check membership, so the same delegate can appear
     * more than once.
     */
    @JvmField
    val delegates = mutableListOf<BidPanel>()


    override fun getActivity(): Activity? {
        // A supported result is cast to Activity?, so it may be null just like a cleared
        // reference.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108113)
        if (result.isSupported) {
            return result.result as Activity?
        } else
            return activityRef.get()
    }

    /**
     * No duplicate check: adding the same delegate twice makes it receive every callback twice.
     */
    override fun addDelegate(delegate: BidPanel) {
        // When the proxy call is supported, the delegate is not added at all.
        if (PatchProxy.proxy(arrayOf<Any?>(delegate), this, changeQuickRedirect, false, 108117).isSupported) {
            return
        } else
            delegates.add(delegate)
    }

    /**
     * Removes only the first occurrence; a delegate added twice keeps receiving callbacks until it
     * is removed again.
     */
    override fun removeDelegate(delegate: BidPanel) {
        if (PatchProxy.proxy(arrayOf<Any?>(delegate), this, changeQuickRedirect, false, 108118).isSupported) {
            return
        } else
        delegates.remove(delegate)
    }

    /**
     * Each delegate is called in order, and the try around each call keeps one delegate's
     * DelegateException from stopping the rest.
     */
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, requestCode, resultCode, data), this, changeQuickRedirect,
                        false, 108107).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onActivityResult(activity, requestCode, resultCode, data)
                } catch (e: DelegateException) {
                }
    }

    override fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {
        // hasFocus is packed into the argument array as a Byte, so true becomes 1 and false
        // becomes 0.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, (if (hasFocus) 1 else 0).toByte()), this, changeQuickRedirect,
                        false, 108112).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onWindowFocusChanged(activity, hasFocus)
                } catch (e: DelegateException) {
                }
    }

    override fun onConfigurationChanged(activity: Activity, newConfig: Configuration?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, newConfig), this, changeQuickRedirect, false, 108109).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onConfigurationChanged(activity, newConfig)
                } catch (e: DelegateException) {
                }
    }

    /**
     * outState may be null and is passed through as is, so every delegate writes into the same
     * Bundle.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, outState), this, changeQuickRedirect, false, 108108).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onActivitySaveInstanceState(activity, outState)
                } catch (e: DelegateException) {
                }
    }

    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 108110).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onActivityStopped(activity)
                } catch (e: DelegateException) {
                }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 108114).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onActivityDestroyed(activity)
                } catch (e: DelegateException) {
                }
    }

    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 108116).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onActivityStarted(activity)
                } catch (e: DelegateException) {
                }
    }

    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 108121).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onActivityResumed(activity)
                } catch (e: DelegateException) {
                }
    }

    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 108122).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onActivityPaused(activity)
                } catch (e: DelegateException) {
                }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, 108123).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onActivityCreated(activity, savedInstanceState)
                } catch (e: DelegateException) {
                }
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, 108131).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onActivityPreCreated(activity, savedInstanceState)
                } catch (e: DelegateException) {
                }
    }

    /**
     * The permissions and grantResults arrays reach each delegate as the same instances, so a
     * delegate that mutates them changes what later delegates see.
     */
    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, requestCode, permissions, grantResults), this, changeQuickRedirect,
                        false, 108120).isSupported) {
            return
        } else
            for (d in getDelegates())
                try {
                    d.onRequestPermissionsResult(activity, requestCode,
                            permissions,
                            grantResults)
                } catch (e: DelegateException) {
                }
    }

    /**
     * Returns the answer of the first delegate that does not throw DelegateException, and later
     * delegates are not asked. For example, with A throwing, B returning true and C after them,
     * the result is true and C is never called.
     */
    override fun onBackPressed(activity: Activity): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 108127)
        if (result.isSupported) {
            // The supported result is cast to Boolean, and a null result fails the cast.
            return result.result as Boolean
        } else

            for (d in getDelegates())
                try {
                    return d.onBackPressed(activity)
                } catch (e: DelegateException) {
                }
        // Reached when there are no delegates or every one of them threw DelegateException.
        return false
    }

    // Snapshot copy, so delegates may be added or removed while dispatching.
    @Suppress("UNCHECKED_CAST")
    open fun getDelegates(): List<BidPanel> {
        // Unchecked cast: the elements of a supported result are not checked to be BidPanel until
        // a caller uses them.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108115)
        if (result.isSupported) {
            return result.result as List<BidPanel>
        } else
            return delegates.toList()
    }

    /**
     * Maps six Lifecycle events to methods that each consult PatchProxy with this nested class's
     * own changeQuickRedirect, separate from the outer class's field.
     */
    class BulletLifecycleObserver : LifecycleObserver {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108101).isSupported) {
                return
            } else
            throw NullPointerException()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108104).isSupported) {
                return
            } else
            throw NullPointerException()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108100).isSupported) {
                return
            } else
            throw NullPointerException()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108105).isSupported) {
                return
            } else
            throw NullPointerException()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108102).isSupported) {
                return
            } else
            throw NullPointerException()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108103).isSupported) {
                return
            } else
            throw NullPointerException()
        }


    }
}
