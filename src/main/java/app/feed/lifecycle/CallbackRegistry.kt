/*
 * Contract for registering and unregistering ScreenCallback instances with an implementer.
 */
package app.feed.lifecycle

interface CallbackRegistry {
    fun addCallback(callback: ScreenCallback)

    fun removeCallback(callback: ScreenCallback)
}
