/*
 * Ignores its input and forces classes and settings to load: it reflectively creates an instance
 * of a class found by name, then reads two setting values and discards every result.
 */
package app.live.vs.tasks

import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import io.reactivex.functions.Consumer

object VideoPrepareConsumer : Consumer<Int?> {
    override fun accept(it: Int?) {
        Class.forName("com.bytedance.android.livesdk.chatroom.vs.session.video.VideoPrepareEntry").newInstance()
        PerformanceTestSettings.TEST_DISABLE_BANNER.value
        LiveSettingKeys2.VS_PLAYER_VIEW_LOCK_POP_CAN_SHOW.getValue()
    }
}
