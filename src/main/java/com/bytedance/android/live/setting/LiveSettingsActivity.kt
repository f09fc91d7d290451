/*
 * Activity that asks the live service for a settings fragment and adds it to fragment_container in
 * its own layout. On stop it also runs the decor view's pending pre-draw listeners, but only when
 * EnterTransitionCrashOptimizer holds a context.
 */
package com.bytedance.android.live.setting

import android.os.Bundle

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

import app.live.room3.LiveServiceProvider

class LiveSettingsActivity : AmeSSActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the PatchProxy result reports isSupported, the whole setup below is skipped and the
        // activity gets no content view.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 32732).isSupported) {
            return
        }
        // Super must run before setContentView so the activity is fully initialised first.
        super.onCreate(savedInstanceState)

        // Setup the activity layout.
        setContentView(R.layout.virtual_live_settings)

        // Create the settings fragment and put it into the container.
        val fragment = LiveServiceProvider.getLiveService()?.createLiveSettingFragment()
        // If the live service or its fragment is null, the activity shows only the empty layout.
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, fragment)
            // commit() schedules the add rather than running it at once, so the fragment appears
            // after onCreate returns.
            transaction.commit()
        }
    }

    override fun onStop() {
        // The guard reads EnterTransitionLancet's redirect field, not this class's field.
        // Everything inside, super.onStop included, runs only when the result is not supported.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            super.onStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                // Dispatch pending pre-draw callbacks; errors are ignored.
                try {
                    // Fires the registered pre-draw listeners right away, even though the activity
                    // is no longer being drawn.
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
