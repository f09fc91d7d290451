/*
 * RxJava Action that cancels its target's animation when run.
 */
package app.redpacket

import app.feature.icon.presenter.ViewAnimation
import io.reactivex.functions.Action
import live.ui.overlay.ContentPopupView

internal class CompleteAction(private val target: ViewAnimation) : Action {
    override fun run() {
        // Throws ClassCastException if the target is not a ContentPopupView.
        with(target as ContentPopupView) { cancelAnimation() }
    }
}
