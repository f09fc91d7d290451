/*
 * Drives the team fight start animation on the holder's animationImage and then shows a
 * role-specific toast. Both a load failure and the end of a single play run the same steps: hide
 * the view, then toast. If the loaded image is not an AnimatedDrawable2, neither step runs, so the
 * view stays shown.
 */
package app.interact.teamfight

import android.graphics.drawable.Animatable
import android.view.View
import app.common.util.ToastUtils
import app.live.ktv.linkutil.PlayOnceHelper
import com.bytedance.android.live.renberex.R
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import app.live.player.state2.LinkPlayerState

internal class TeamFightStartListener(private val holder: TeamFightView) : BaseControllerListener<Any?>() {
    public override fun onFailure(id: String?, throwable: Throwable?) {
        holder.animationImage.visibility = View.GONE
        // When canStartFight is true the anchor toast is shown. Otherwise the guest toast is shown
        // only while LinkPlayerState reports an active link, so other viewers see nothing.
        if (holder.canStartFight) {
            ToastUtils.showResToast(R.string.garvinia_team_fight_start_success_anchor_toast)
        } else if (!holder.canStartFight) {
            if (LinkPlayerState.inst().isInLink()) {
                ToastUtils.showResToast(R.string.garvinia_team_fight_start_success_guest_toast)
            }
        }
    }

    public override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        (animatable as? AnimatedDrawable2)?.let { it ->
            PlayOnceHelper.playOnce(
                it
            ) {
                // The same hide-and-toast sequence as onFailure, run as the
                // PlayOnceHelper.playOnce callback once the animation completes.
                holder.animationImage.visibility = View.GONE
                if (holder.canStartFight) {
                    ToastUtils.showResToast(R.string.garvinia_team_fight_start_success_anchor_toast)
                } else if (!holder.canStartFight) {
                    if (LinkPlayerState.inst().isInLink()) {
                        ToastUtils.showResToast(R.string.garvinia_team_fight_start_success_guest_toast)
                    }
                }
            }
        }
    }
}
