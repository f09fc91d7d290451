package app.playback.policy

import android.content.Context
import com.ss.android.ugc.aweme.carplay.CarplayController

/** Whether video must stay paused now: the car host says its speed forbids video. */
object PlaybackPolicy {

    @JvmStatic
    fun shouldPause(context: Context): Boolean =
        CarplayController.getCarplayEnv()?.speedEnv?.isVideoForbidden(context) == true
}
