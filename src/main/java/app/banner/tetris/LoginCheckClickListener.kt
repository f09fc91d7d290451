/*
 * Click handler that posts room result 6 on the event bus. Nothing is posted when a patch claims
 * the click, or when FeedbackExperiments reports that feedback can be shown for the tetris's data
 * center with the same value 6.
 */
package app.banner.tetris

import android.view.View
import app.events.EventBus
import app.feedback.light2.FeedbackExperiments
import com.bytedance.android.livesdk.chatroom.tetris.portrait.ClearScreenWaterTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class LoginCheckClickListener(
    private val tetris: ClearScreenWaterTetris
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 41626).isSupported) {
            return
        }
        if (FeedbackExperiments.canShowFeedback(
                this.tetris.dataCenter,
                6
            )
        ) {
            return
        }
        LiveUtils.postRoomResult(
            6,
            EventBus.getInstance()
        )
    }
}
