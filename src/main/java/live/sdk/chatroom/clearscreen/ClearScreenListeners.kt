package live.sdk.chatroom.clearscreen

/**
 * The views that follow the clear-screen drag: InteractFragment tells them the interaction
 * layer's new x with [onTranslate] while the screen is being cleared or restored.
 */
object ClearScreenListeners {

    /** Told the x the interaction layer is dragged to. */
    fun interface Listener {
        fun onTranslate(x: Float)
    }

    private val listeners = LinkedHashSet<Listener>()

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun onTranslate(x: Float) {
        for (listener in listeners.toList()) {
            listener.onTranslate(x)
        }
    }
}
