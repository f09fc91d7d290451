/*
 * Builds the honour-wall views of the profile card from title items, and copies a user's activity
 * badges into an item assembler as badge buttons.
 */
package app.live.profile.action.component

import android.view.View
import android.view.ViewGroup
import app.live.profile.action.base.ProfileHost
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileBadgeButton
import app.live.profile.follow.item.ProfileFansItem
import app.live.profile.follow.item.ProfileTitleButton
import app.profile.honorwall.items.CyvaLiaWallView
import app.profile.honorwall.items.FanCountView
import app.profile.honorwall.items.GiftExhibitionWallView
import app.profile.honorwall.items.GradeView
import app.profile.honorwall.items.HonourBadgeCardView
import com.bytedance.android.live.base.model.user.ActivityBadges
import com.bytedance.android.live.base.model.user.NewProfileUser

class HonourComponent(hostBehavior: ProfileHost, container: ViewGroup) : ProfileItemAssembler<ProfileTitleButton>(container) {

    override fun createView(data: ProfileTitleButton, user: NewProfileUser): View? {
        val context = container.context
        // Subclass checks come before type numbers, so a ProfileBadgeButton or a ProfileFansItem,
        // including a ProfileMemberButton, gets its own view whatever its type; any other item
        // whose type is not 0, 2 or 4 gives null.
        return when {
            data is ProfileBadgeButton -> HonourBadgeCardView(context)
            data is ProfileFansItem -> CyvaLiaWallView(context)
            data.type == 0 -> GradeView(context)
            data.type == 2 -> GiftExhibitionWallView(context)
            data.type == 4 -> FanCountView(context)
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun bindBadges(badges: ActivityBadges?, assembler: ProfileItemAssembler<in ProfileBadgeButton>) {
            // A null badge holder, a null list or a null entry is skipped; each remaining badge is
            // added in list order.
            badges?.badges?.forEach { badge ->
                if (badge != null) {
                    assembler.add(ProfileBadgeButton(badge))
                }
            }
        }
    }
}
