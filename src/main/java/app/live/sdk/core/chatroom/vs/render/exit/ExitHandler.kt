package app.live.sdk.core.chatroom.vs.render.exit

import android.app.Activity
import android.content.Context
import com.bytedance.android.livesdk.chatroom.vs.session.room.VSVideoEngine
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.WeakHashMap

/**
 * One per video page (keyed by its data center): leaving the page ends the video as a user close
 * and finishes the activity that hosts it.
 */
class ExitHandler private constructor() {
    var videoEngine: VSVideoEngine? = null

    fun exit(context: Context?) {
        videoEngine?.exit()
        (context as? Activity)?.finish()
    }

    companion object {
        private val handlers = WeakHashMap<DataCenter, ExitHandler>()

        @JvmStatic
        fun get(dataCenter: DataCenter): ExitHandler = handlers.getOrPut(dataCenter) { ExitHandler() }

        @JvmStatic
        fun release(dataCenter: DataCenter) {
            handlers.remove(dataCenter)?.videoEngine = null
        }
    }
}
