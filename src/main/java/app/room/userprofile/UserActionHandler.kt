package app.room.userprofile

import android.content.Context
import com.bytedance.android.live.base.model.user.User
import k.m.a.m_2

interface UserActionHandler {
    /**
     * Opens the menu for one user; the id is passed alongside the user object.
     */
    fun showUserMenu(activity: m_2, userId: String, user: User)
    fun showMessage(context: Context, messageRes: Int)
    fun onClose()
}
