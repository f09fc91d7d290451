/*
 * Callbacks for a loaded profile user and for other profile events.
 */
package app.live.profile.action.base

import com.bytedance.android.live.base.model.user.NewProfileUser

interface UserProfileListener {
  fun onUserLoaded(user: NewProfileUser)
  fun onEvent(dataEvent: Any)
}
