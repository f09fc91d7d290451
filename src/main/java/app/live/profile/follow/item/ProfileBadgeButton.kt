/*
 * Wraps an activity badge in a title button whose index is fixed at 3.
 */
package app.live.profile.follow.item

import com.bytedance.android.live.base.model.user.ActivityBadges

class ProfileBadgeButton(val badge: ActivityBadges.NewProfileBadge) :
    ProfileTitleButton(3)
