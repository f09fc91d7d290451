/*
 * Takes a pair of background and ripple URIs and builds a Drawee controller for each. The
 * background is shown first, and ControllerFinalImageListener swaps in the ripple once the
 * background's final image is set.
 */
package app.digg.subscriber

import android.net.Uri
import app.live.doublelike.DoubleLikeRes
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.functions.Consumer

class ImagePairConsumer(val state: DiggWidget.DiggAnimationController) : Consumer<Pair<Uri?, Uri?>> {
    override fun accept(p: Pair<Uri?, Uri?>) {
        val bg = p.first
        val ripple = p.second
        // A pair with either URI null, such as the one EmptyPairMapper returns, leaves the view
        // unchanged.
        if (bg == null || ripple == null) return

        val bgController = DoubleLikeRes.buildController(bg)
        val rippleController = DoubleLikeRes.buildController(ripple)
        bgController.addControllerListener(ControllerFinalImageListener(this, rippleController))
        state.widget.bottomAtmosphereView.controller = bgController
    }
}
