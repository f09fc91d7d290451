/*
 * When run, disposes the given subscription first and then detaches any controller from the
 * widget's bottomAtmosphereView.
 */
package app.digg.subscriber

import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

class ControllerResetAction(
    private val state: DiggWidget.DiggAnimationController,
    private val subscription: Disposable
) : Action {
    override fun run() {
        subscription.dispose()
        state.widget.bottomAtmosphereView.controller = null
    }

}
