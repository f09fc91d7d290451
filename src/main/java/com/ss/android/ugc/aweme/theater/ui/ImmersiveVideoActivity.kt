/*
 * Hosts the immersive theater screen on an empty layout. It reads an ImmersiveSource from the
 * "click_from" extra and finishes at once if there is none. Otherwise it adds TheaterFragment and
 * LandscapePlayerFragment to R.id.root, and each gets its own copy of the intent extras. Finishing
 * while the task root opens the carplay main route.
 */
package com.ss.android.ugc.aweme.theater.ui

import android.os.Bundle
import androidx.fragment.app.transaction
import app.link.uri.RouterHub
import theater.immersive.ImmersiveSource
import app.theater.immersive.panel.TheaterFragment
import app.theater.panel.LandscapePlayerFragment
import com.bytedance.common.utility.Logger
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

class ImmersiveVideoActivity : AmeSSActivity() {
    override fun useFadeAnimation(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        // The as? cast gives null both when the extra is missing and when it has another type, and
        // either case finishes the activity. The return skips adding the fragments.
        val clickFrom =
            (intent.getSerializableExtra("click_from") as? ImmersiveSource) ?: run {
                Logger.e("ImmersiveVideo", "clickFrom is null, return")
                finish()
                return
            }

        supportFragmentManager.transaction {
            // Each fragment receives a separate clone of the extras, so a change one fragment
            // makes to its Bundle is not seen by the other. LandscapePlayerFragment is added after
            // TheaterFragment, in the same transaction and container.
            add(R.id.root, TheaterFragment.create(intent.extras?.clone() as? Bundle))
            add(R.id.root, LandscapePlayerFragment.create(intent.extras?.clone() as? Bundle))
        }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish(), including the early finish in onCreate, so a missing
        // click_from extra on a root activity still opens the carplay route.
        if (isTaskRoot) {
            RouterHub.getRouter().open(this, "aweme://main/carplay/")
        }
    }

    public override fun onStop() {
        super.onStop()
        // The pre-draw dispatch is attempted only when EnterTransitionCrashOptimizer reports a
        // context.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // dispatches pending pre-draw callbacks; failures are ignored
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }
}
