/*
 * Callback for chat message text, mute changes, and start and stop.
 */
package app.live.chat

interface ChatCallback {
    public abstract fun onMessage(msg: String)

    public abstract fun onMuteChanged(muted: Boolean)

    public abstract fun onStart()

    public abstract fun onStop()
}
