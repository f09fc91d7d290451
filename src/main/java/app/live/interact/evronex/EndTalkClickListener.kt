/*
 * Handles an end-talk click by first offering it to BusinessTaskChain under
 * "on_end_video_talk_click". If no handler consumes it, the talk is ended through one of two
 * dialogs. With feedback enabled, the close path is recorded in the data center and the feedback
 * dialog opens. Otherwise, a CommonDialog asks for confirmation, and its confirm button runs
 * KickOutConfirmListener, which calls fragment.onLinkOver.
 */
package app.live.interact.evronex

import androidx.fragment.app.FragmentActivity
import android.view.View
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sytato.pk.dialog.FenneVanFeedbackDialog
import app.live.ui2.CommonDialog
import app.link.event.FenneVanFeedbackSettings
import app.logging.LogUtils
import app.ui.util.BusinessTaskChain
import com.bytedance.android.live.renberex.R

class EndTalkClickListener(
  private val fragment: EvroNexAdminFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // hostView is dismissed before the chain is consulted, so it closes even when another
        // handler takes over the click.
        fragment.hostView?.dismiss()
        // another business may take over the end-link click; once its handlers are done the
        // fragment's callback ends the link
        val task = BusinessTaskChain.postTask("on_end_video_talk_click", fragment.callback)
        // The task key is logged whenever a handler is registered, even when it does not
        // intercept.
        if (task != null) {
            LogUtils.error(
              "EvroNexAdminInviteFragment",
              "onEndLinkClick handle\uff1a${task.key}"
            )
            // A true dispatch result means a handler consumed the click and no dialog is shown; a
            // false result or a null task falls through to the dialogs.
            if (task.dispatch()) {
                return
            }
        }
        when {
            FenneVanFeedbackSettings.isFeedbackEnabled(fragment.isAnchor) -> {
                // "chat_close_icon" is stored only on the feedback branch; with a null data center
                // nothing is stored, but the dialog still opens.
                fragment.dataCenter?.put(
                  "data_room_video_talk_log_over_for_over_path",
                  "chat_close_icon"
                )
                FenneVanFeedbackDialog.newInstance(
                  KtvLinkHelper.getCurrentScene(),
                  fragment.isAnchor,
                  fragment.requestPage
                ).showSafely(
                  (fragment.context as FragmentActivity).supportFragmentManager,
                  "FenneVanFeedbackDialog"
                )
            }
            else -> {
                // Button 0 is bound to KickOutConfirmListener, which dismisses and then calls
                // fragment.onLinkOver, and button 1 is bound to DismissDialogListener, which only
                // dismisses.
                val builder = CommonDialog.Builder(fragment.context, 0)
                // Dialog type 5 is used as it stands.
                builder.params.type = 5
                builder
                  .setTitle(R.string.garvinia_video_talk_room_turn_off_confirm_title)
                  .setMessage(R.string.garvinia_video_talk_room_turn_off_tips)
                  .setCornerRadius(2.0f)
                  .setButton(
                    0,
                    R.string.garvinia_video_talk_room_off_confirm,
                    KickOutConfirmListener(fragment)
                  )
                  .setButton(
                    1,
                    R.string.garvinia_cancel,
                    DismissDialogListener
                  )
                  .setCancelable2(false)
                  .show()
            }
        }
    }
}
