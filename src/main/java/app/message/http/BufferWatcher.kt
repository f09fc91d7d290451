package app.message.http

import app.event.value.Option2
import app.event.value.getOrNull
import app.toolbar.registry.VSPlayTimeInfo
import io.reactivex.functions.Consumer

class BufferWatcher<T>(
    private val controller: VsMessageController
) : Consumer<Option2<*>> {
    override fun accept(value: Option2<*>) {
        // A null or non-VSPlayTimeInfo value (the nullable cast) ends the call without touching
        // bufferLow.
        val playTimeInfo = value.getOrNull() as? VSPlayTimeInfo ?: return

        // Listeners are only notified when the buffer state flips
        if (playTimeInfo.totalTime - playTimeInfo.currentTime > controller.switchDiffTimeMs) {
            if (!controller.bufferLow) {
                controller.bufferLow = true
                for (l in controller.listeners) {
                    l.onMessageFetchModeSwitch(true)
                }
            }
        } else {
            if (controller.bufferLow) {
                controller.bufferLow = false
                for (l in controller.listeners) {
                    l.onMessageFetchModeSwitch(false)
                }
            }
        }
    }
}
