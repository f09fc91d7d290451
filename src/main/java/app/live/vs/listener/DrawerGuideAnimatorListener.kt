/*
 * When an animation ends, hides the drawer guide widget's content view and detaches the guide
 * view's controller.
 */
package app.live.vs.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.livesdk.chatroom.vs.widget.VSDrawerGuideWidget
import app.common.util.visibleOrGone

class DrawerGuideAnimatorListener(private val drawerGuideWidget: VSDrawerGuideWidget) : AnimatorListenerAdapter() {


    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        drawerGuideWidget.contentView.visibleOrGone(false)
        // The controller is cleared after the view is hidden. A null guideView skips this step,
        // but the view is still hidden.
        drawerGuideWidget.guideView?.setController(null)
    }
}
