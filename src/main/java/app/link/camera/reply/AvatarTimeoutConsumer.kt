/*
 * Handles a timer tick from an Rx Consumer of Long: if the presenter still waits for the avatar,
 * it makes the view visible.
 */
package app.link.camera.reply

import app.logging.LogUtils
import io.reactivex.functions.Consumer

/**
 * 处理首帧超时.
 */
class AvatarTimeoutConsumer<T>(private val presenter: InteractStateEditor) : Consumer<Long> {
    override fun accept(t: Long) {
        if (!presenter.avatarWaiting) {
            return
        }
        LogUtils.info("garvinia_link_camera", "waiting avatar ready time out, try show view")
        presenter.setViewVisible(true)
        // Clearing the flag after showing the view makes any later tick return early.
        presenter.avatarWaiting = false
    }
}
