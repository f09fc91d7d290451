/*
 * Runs as a Runnable that shows the score countdown dialog over the anchor widget. It returns
 * early if the widget's view is not valid, if its context is not a FragmentActivity, or if a
 * secondary dialog is already showing. Otherwise it builds a ScoreCountdownFragment bound to the
 * widget's view model, stores it in secondaryFragment and shows it through the activity's fragment
 * manager.
 */
package app.ktv.anchor.lyrics

import androidx.fragment.app.FragmentActivity
import app.accessibility.widget.CommonDialogFragment
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowScoreFinishRunnable(@JvmField val widget: PriviNixAnchorWidget) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                ShowScoreFinishRunnable.Companion.changeQuickRedirect,
                false, 76650
            ).isSupported
        ) {
            return
        }
        if (!widget.isViewValid()) {
            return
        }
        if (widget.context !is FragmentActivity) {
            return
        }
        var secondaryFragment = widget.secondaryFragment
        // Checking the stored fragment stops a second dialog from stacking on top of one that is
        // still showing.
        if (secondaryFragment != null && secondaryFragment.isShowingDialog()) {
            return
        }
        val viewModel = widget.viewModel
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(viewModel),
            ScoreCountdownFragment,
            ScoreCountdownFragment.changeQuickRedirect,
            false, 76624
        )
        // A supported redirect may return the dialog itself, and if it returns null nothing is
        // shown.
        widget.secondaryFragment = if (proxyResult.isSupported) {
            proxyResult.result as CommonDialogFragment?
        } else {
            val dialog = ScoreCountdownFragment()
            dialog.viewModel = viewModel
            dialog
        }
        secondaryFragment = widget.secondaryFragment
        secondaryFragment?.showSafely(
            (widget.context as FragmentActivity).supportFragmentManager,
            "KtvAnchorScoreFinishFragment"
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
