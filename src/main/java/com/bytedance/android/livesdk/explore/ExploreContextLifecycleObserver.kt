/*
 * Ties the explore context of one LiveExploreFragment to a lifecycle. Once registered as an
 * observer, the ON_DESTROY callback releases that fragment's context. A Robust PatchProxy check
 * runs first, and when it reports a redirect the release is skipped.
 */
package com.bytedance.android.livesdk.explore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.live.explore.lynx.LiveExploreFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExploreContextLifecycleObserver(val fragment: LiveExploreFragment) : LifecycleObserver {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57644).isSupported) {
            return
        }
        LiveExploreFragment.getExploreContext(this.fragment).release()
    }

}
