/*
 * Handles the "continue" button of the random-match quit confirmation. It logs the click with the
 * shared enter-from value, the current user id and action "continue", then dismisses only that
 * dialog without cancelling the match.
 */
package app.live.anchorlink.dialog

import android.content.DialogInterface
import app.core.ServiceLocator
import app.live.stats.EventTracker
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import kotlin.jvm.internal.Ref
import live.search.params.EventParams

/**
 * f is the same reference the quit handler fills in, so its current value is logged.
 */
class ContinueClickListener(val f: Ref.ObjectRef<String>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        hashMapOf(Pair("enter_from", f.element), Pair("user_id", ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId().toString()), Pair("action_type", "continue")).apply {
            EventTracker.getInstance().sendLog("livesdk_random_connection_matching_quit_pop_click", this, Room::class.java, EventParams::class.java)
        }
        di.dismiss()
    }
}
