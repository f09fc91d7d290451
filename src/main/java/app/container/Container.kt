/*
 * Contract for a closable container with an id, a possibly null current activity and event
 * dispatch.
 */
package app.container

import android.app.Activity

interface Container {
    val containerId: String
    fun close()

    val currentActivity: Activity?

    fun dispatchEvent(event: String)
}
