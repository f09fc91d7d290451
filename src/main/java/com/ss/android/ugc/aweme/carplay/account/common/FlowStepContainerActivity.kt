/*
 * Hosts one LoginFlowFragment whose arguments come from the launching intent's extras, adding it
 * only on first creation. Both lifecycle overrides skip their own bodies when PatchProxy reports
 * the call as handled.
 */
package com.ss.android.ugc.aweme.carplay.account.common

import android.os.Bundle
import androidx.fragment.app.commit
import account.login.base.LoginFlowFragment
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

class FlowStepContainerActivity : AmeSSActivity() {

    override fun onCreate(bundle: Bundle?) {
        // When the proxy reports supported, nothing below runs, not even super.onCreate or
        // setContentView.
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 128852).isSupported) {
            return
        }
        super.onCreate(bundle)
        setContentView(R.layout.activity_flow_step_container)
        if (bundle == null) LoginFlowFragment().apply {
            // The arguments stay null when there is no intent, no extras, or the clone is not a
            // Bundle.
            arguments = intent?.extras?.clone() as? Bundle
        }.let {
            // Using replace rather than add keeps one fragment in the container; a recreated
            // activity keeps its restored fragment.
            supportFragmentManager.commit {
                replace(R.id.fragment_container_view, it)
            }
        }
    }

    override fun onStop() {
        // This guard reads EnterTransitionLancet's redirect field, not this class's; when it
        // reports supported, even super.onStop is skipped.
        if (!PatchProxy.proxy(emptyArray(), this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            super.onStop()
            // The pre-draw dispatch runs only while EnterTransitionCrashOptimizer holds a context.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                // Flush pending pre-draw listeners; failures here are deliberately ignored
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun useFadeAnimation(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
