/*
 * Lets a created item view receive its item with the user, and the user's skin when present.
 */
package app.live.profile.follow.base

import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin

interface ProfileItemBinder<T> {

    fun bindUser(data: T, user: NewProfileUser)

    fun bindSkin(data: T, profileSkin: ProfileSkin)


}
