/*
 * Callback told which view, user and item a profile item click belongs to.
 */
package app.live.profile.follow.base

import android.view.View
import com.bytedance.android.live.base.model.user.NewProfileUser

interface ItemClickListener<T> {

    fun onItemClick(view: View, user: NewProfileUser, data: T)
}
