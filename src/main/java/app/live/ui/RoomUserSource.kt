/*
 * Supplies room users, forwards named events with string parameters, and exposes optional
 * settings.
 */
package app.live.ui

import app.live.flag.FrameSaver
import com.bytedance.android.live.base.model.user.User

interface RoomUserSource {
    fun getUsers(): List<User>

    fun reportEvent(name: String, params: Map<String, String>)

    fun getSettings(): FrameSaver?
}
