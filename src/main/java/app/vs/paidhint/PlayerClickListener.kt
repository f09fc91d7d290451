package app.vs.paidhint

import android.content.Context
import android.view.View
import app.events.EventBus
import com.ss.android.videoshop.context.VideoContext
import live.util2.LiveUtils

class PlayerClickListener(val context: Context) : View.OnClickListener {
    override fun onClick(view : View?) {
        LiveUtils.postRoomResult(
            1, EventBus.getInstance()
        )
        // Posts event code 1 first, then calls exitFullScreen() only when getVideoContext(context) returns non-null.
        VideoContext.getVideoContext(context)?.exitFullScreen()
    }
}
