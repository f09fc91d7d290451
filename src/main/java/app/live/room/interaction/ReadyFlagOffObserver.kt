/*
 * Clears the guard's sessionActive when true arrives; false or null changes nothing.
 */
package app.live.room.interaction

import androidx.lifecycle.Observer

class ReadyFlagOffObserver<T>(private val guard: BlackScreenGuard) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            guard.sessionActive = false
        }
    }
}
