/*
 * Sets a mode and an enabled flag, exposes a count as LiveData, and shows a titled message dialog.
 */
package app.room.userprofile

import android.content.Context
import androidx.lifecycle.LiveData

interface RoomControlCallbacks {
    fun setMode(mode: Int)
    fun setEnabled(enabled: Boolean)
    fun observeCount(): LiveData<Int>
    fun showDialog(context: Context, title: String, message: String)
}
