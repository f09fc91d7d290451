/*
 * Handles user actions: a per-user menu in an activity that may be null, a message by resource id,
 * and closing.
 */
package app.room.userprofile

import android.content.Context
import com.bytedance.android.live.base.model.user.User
import androidx.fragment.app.FragmentActivity

interface UserActionHandler {
    fun showUserMenu(activity: FragmentActivity?, userId: String, user: User)
    fun showMessage(context: Context, messageRes: Int)
    fun onClose()
}
