/*
 * Profile dialog contract: visibility exposed as MutableLiveData plus a setter, showing or opening
 * a profile from a nullable event, and dismissing in a context.
 */
package app.room.userprofile

import android.app.Activity
import android.content.Context
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import androidx.lifecycle.MutableLiveData

/** Manager for the profile dialogs. */
interface UserProfileDialogHost {
    fun observeVisible(): MutableLiveData<Boolean>
    fun setVisible(visible: Boolean)
    fun showProfile(activity: Activity, event: UserProfileEvent?)
    fun openProfile(context: Context, event: UserProfileEvent?)
    fun dismiss(context: Context)
}
