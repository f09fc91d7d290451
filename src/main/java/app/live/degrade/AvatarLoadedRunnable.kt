/*
 * Singleton task that logs under the KtvDigitAvatar tag and posts KtvBackgroundShownEvent on the
 * shared EventBus.
 */
package app.live.degrade

import app.events.EventBus
import app.live.events.KtvBackgroundShownEvent
import app.logging.LogUtils

object AvatarLoadedRunnable : Runnable {
    override fun run() {
        LogUtils.error("KtvDigitAvatar", "KTV房间背景已加载好并展示")
        EventBus.getInstance().post(KtvBackgroundShownEvent())
    }
}
