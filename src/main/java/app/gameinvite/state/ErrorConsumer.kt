/*
 * Reports an error to InviteAnalytics as a start that did not begin, using the switch id of the
 * current state, or 0 unless it is SwitchedState. It then shows the ApiException prompt as a toast
 * when that prompt is not empty.
 */
package app.gameinvite.state

import android.text.TextUtils
import app.loading.ApiException
import app.common.util.ToastUtils
import app.game.invite.InviteAnalytics
import io.reactivex.functions.Consumer

internal class ErrorConsumer(val owner: GameInviteViewModel) : Consumer<Any> {

    override fun accept(p1: Any?) {
        (p1 as Throwable?).let {

            val switchId = owner.state.let { state ->
                val switchData = state as? InviteState.SwitchedState
                return@let switchData?.switchData?.id ?: 0L
            }
            InviteAnalytics.reportInvitationStart(owner.inviteeId, owner.sourceType.toInt(), switchId, 0L, false, 1)
            it.takeIf { it is ApiException }?.also {
                if (!TextUtils.isEmpty((it as ApiException).getPrompt())) {
                    ToastUtils.showToast(it.getPrompt())
                }
            }
        }
    }

}
