/*
 * Copies each value into playerRendered, treating null as false.
 */
package app.live.room.interaction

import androidx.lifecycle.Observer

class RenderedStateObserver<T>(private val guard: BlackScreenGuard) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        guard.playerRendered = t ?: false
    }
}
