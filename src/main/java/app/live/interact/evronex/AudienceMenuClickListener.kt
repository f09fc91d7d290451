/*
 * Handles a click for an EvroNexAdminFragment by branching on the value held by PlayStateHolder.
 * State 0 reports a status code derived from the fragment's requestPage, and state 1 hands off to
 * the fragment's cancel-apply dialog. State 2 opens either the feedback dialog or a disconnect
 * confirmation dialog whose buttons are bound to listeners built with the same fragment.
 */
package app.live.interact.evronex

import androidx.fragment.app.FragmentActivity
import android.view.View
import app.common.util.ScreenUtils2
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sytato.pk.dialog.FenneVanFeedbackDialog
import app.live.player.state2.PlayStateHolder
import app.live.ui2.ConfirmDialog
import app.sytato.playmode.BraveVelUtils
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.link.event.FenneVanFeedbackSettings
import com.bytedance.android.live.renberex.R

class AudienceMenuClickListener(
  private val fragment: EvroNexAdminFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The state is read at click time, so the branch follows whatever value is current when
        // tapped; any value other than 0, 1 or 2 does nothing.
        when (PlayStateHolder.getInstance().value) {
            0 -> {
                // For example, requestPage "seat" gives 101, "bottom" gives 102, and any other
                // value gives 100.
                val dataType = when (fragment.requestPage) {
                    "seat" -> 101
                    "bottom" -> 102
                    else -> 100
                }
                // hostView is dismissed only when isEvroNexPaid() is true; otherwise it stays open
                // while the status is reported.
                if (BraveVelUtils.isEvroNexPaid()) {
                    fragment.hostView?.dismiss()
                }
                // With no admin service, nothing is reported; -1 and dataType are passed as they
                // stand.
                AdminEvroNexService.getService()?.onStatus(
                  -1, dataType,
                  "video_admin_operation_click"
                )
            }
            1 -> {
                fragment.showCancelApplyDialog()
            }
            2 -> {
                val guest = GuestEvroNexService.getService()
                // A missing guest service counts as not muted, so the feedback path can still be
                // taken.
                val isMute = guest?.isMuted() ?: false
                if (FenneVanFeedbackSettings.isFeedbackEnabled(fragment.isAnchor) && !isMute) {
                    // Unlike the other branches, this dismiss does not use a safe call on
                    // hostView.
                    fragment.hostView.dismiss()
                    FenneVanFeedbackDialog.newInstance(
                      KtvLinkHelper.getCurrentScene(),
                      fragment.isAnchor,
                      fragment.requestPage
                    ).showSafely(
                      (fragment.context as FragmentActivity).supportFragmentManager,
                      "FenneVanFeedbackDialog"
                    )
                } else {
                    // This is the fallback when feedback is disabled or the guest is muted: the
                    // right button goes to PositionClickListener and the left to
                    // DismissClickListener, and hostView is not dismissed on this path.
                    val builder = ConfirmDialog.Builder(fragment.requireContext())
                    builder.title = ScreenUtils2.getString(R.string.garvinia_live_radio_interact_audience_disconnect_confirm)
                    builder
                      .setRightButton(
                        ScreenUtils2.getString(R.string.garvinia_live_interact_confirm_kick_out),
                        PositionClickListener(fragment)
                      )
                      .setLeftButton(
                        ScreenUtils2.getString(R.string.garvinia_cancel),
                        DismissClickListener(fragment)
                      )
                      .create().show()
                }
            }
        }
    }
}
