/*
 * On a timer tick, shows the presenter's view if the camera is still waiting.
 */
package app.link.camera.reply

import app.logging.LogUtils
import io.reactivex.functions.Consumer

class CameraTimeoutConsumer<T>(private val presenter: InteractStateEditor) : Consumer<Long> {
    override fun accept(t: Long) {
        // Ignores the tick once waiting ends.
        if (!presenter.cameraWaiting) {
            return
        }
        LogUtils.info("garvinia_link_camera", "open camera time out, try show view")
        presenter.setViewVisible(true)
    }
}
