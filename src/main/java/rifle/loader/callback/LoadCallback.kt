/*
 * Receives load events and a close notice from a loader.
 */
package rifle.loader.callback

interface LoadCallback {
    fun onEvent(event: BaseLoadEvent)
    fun onClose()
}
