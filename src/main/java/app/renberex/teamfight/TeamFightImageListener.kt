/*
 * A Fresco listener for the team-fight start animation. When the final image is an
 * AnimatedDrawable2, it plays once, then hides host.animationView and shows a start toast. A load
 * failure hides the view and shows the same toast immediately.
 */
package app.renberex.teamfight

import android.graphics.drawable.Animatable
import android.view.View
import app.common.util.ToastUtils
import app.live.ktv.linkutil.PlayOnceHelper
import com.bytedance.android.live.renberex.R
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import live.util2.LiveUtils

class TeamFightImageListener(
  private val host: TeamFightView
) : BaseControllerListener<Any?>() {
    /**
     * For any other final image type, animationView stays visible and no toast is shown here.
     */
    override fun onFinalImageSet(
      id: String,
      obj: Any?,
      animatable: Animatable?
    ) {
        // The start toast is shown only after the one-shot animation finishes, and only when the
        // animatable is of type AnimatedDrawable2.
        if (animatable is AnimatedDrawable2) {
            PlayOnceHelper.playOnce(animatable) {
                host.animationView.visibility = View.GONE
                // The host always gets the anchor toast; a non-host gets the guest toast only when
                // isLinkPlayerActive returns true, and otherwise sees no toast.
                if (host.isHost) {
                    ToastUtils.showResToast(R.string.garvinia_team_fight_start_success_anchor_toast)
                } else if (!host.isHost && LiveUtils.isLinkPlayerActive("LinkPlayerState.inst()")) {
                    ToastUtils.showResToast(R.string.garvinia_team_fight_start_success_guest_toast)
                }
            }
        }
    }

    override fun onFailure(
      id: String?,
      throwable: Throwable?
    ) {
        // This mirrors the completion lambda, so the start toast still appears even though the
        // animation never played.
        host.animationView.visibility = View.GONE
        if (host.isHost) {
            ToastUtils.showResToast(R.string.garvinia_team_fight_start_success_anchor_toast)
        } else if (!host.isHost && LiveUtils.isLinkPlayerActive("LinkPlayerState.inst()")) {
            ToastUtils.showResToast(R.string.garvinia_team_fight_start_success_guest_toast)
        }
    }
}
