package app.live.pin

import io.reactivex.functions.Consumer

/**
 * Success consumer for the fire-and-forget auto-dismiss request.
 */
internal object NoOpResponseConsumer : Consumer<Any> {
    override fun accept(it: Any) {
        // The response of the auto-dismiss request is ignored
    }
}
