/*
 * Process-wide holder of a LiveData window layout (four margins and a gravity) for observers to
 * watch. getInstance creates the one instance lazily under the companion's lock and never returns
 * null, though it is typed nullable.
 */
package app.interact.room

import androidx.lifecycle.MutableLiveData

class InteractRoomUi {

    private val windowLayout = MutableLiveData<WindowLayout?>()

    fun getWindowLayout(): MutableLiveData<WindowLayout?> = windowLayout

    data class WindowLayout(
        val leftMargin: Int,
        val topMargin: Int,
        val rightMargin: Int,
        val bottomMargin: Int,
        val gravity: Int
    )

    companion object {
        private var instance: InteractRoomUi? = null

        @Synchronized
        fun getInstance(): InteractRoomUi? {
            if (instance == null) {
                instance = InteractRoomUi()
            }
            return instance
        }
    }
}
