/*
 * Shows a debug screen whose button opens a live room through LiveRoomOpenListener, and looks
 * views up through an id-keyed cache that is built lazily. Each method first calls
 * PatchProxy.proxy, and when that reports isSupported the method's own body is skipped;
 * findCachedViewById then returns the proxy's result instead. onCreate sets the layout before
 * attaching the click listener, because the button lookup needs that layout.
 */
package com.ss.android.ugc.aweme.setting.live

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.settings.live.LiveRoomOpenListener
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

class SettingLiveDebugActivity : AmeSSActivity() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Views already looked up, keyed by id
    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(bundle: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 139963).isSupported) {
            super.onCreate(bundle)
            setContentView(R.layout.activity_live_test_entrance)
            enterLiveButton()
        }
    }

    override fun onStop() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            super.onStop()
            // After the activity stops, a pre-draw pass is forced on the decor view, but only
            // while EnterTransitionCrashOptimizer returns a context.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                    // A failed pre-draw dispatch must not crash the activity
                }
            }
        }
    }

    private fun enterLiveButton() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 139964).isSupported) {
            (findCachedViewById(R.id.enter_live_room_button) as Button).setOnClickListener(LiveRoomOpenListener(this))
        }
    }

    fun findCachedViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 139965)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null lookup result is cached as well, so an id that is missing from the layout is
        // searched for again on every call.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
