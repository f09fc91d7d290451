/*
 * Builds the action rows of a user profile card by overriding two page builders of
 * BaseUserProfilePresenter. The base page pairs a follow text button with either a report icon or
 * a manage button, and routes its clicks through ProfileNavigationHandler. The secondary page
 * lists icon buttons in a fixed order.
 */
package app.live.profile.action

import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.live.profile.action.base.BaseUserProfilePresenter
import app.live.profile.action.component.ManageComponent
import app.live.profile.action.component.ProfileBaseComponent
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.profile.action.ProfileNavigationHandler
import app.live.profile.follow.item.ProfileIconButton
import app.live.profile.follow.item.ProfileTextButton
import live.room.profile.UserPageType
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R

class FollowProfileActions(fragment: Fragment, type: UserPageType) : BaseUserProfilePresenter(fragment, type) {

    override fun buildBasePage(
        baseComponent: ProfileBaseComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // When typeExtra is 2 this returns null, so neither the follow button nor the second
        // button is built for the base page.
        if (typeExtra == 2) return null
        return baseComponent.add(
            ProfileTextButton(
                0,
                ResUtil.getString(R.string.garvinia_live_new_profile_follow),
                0
            )
        ).add(secondButton())
            .setClickListener(ProfileNavigationHandler(fragment, viewModel))
    }

    // Report icon unless the viewer may manage this user; then a manage button.
    private fun secondButton(): ProfileTextButton {
        // && binds tighter than ||, so this reads (!isSelfAdminOverTarget && typeCode != 1) ||
        // typeExtra == 1. For example, typeExtra 1 always gives the report icon, while an admin
        // viewer with typeExtra 0 gets the manage button, as does any viewer with typeCode 1 and
        // typeExtra 0.
        return if (!isSelfAdminOverTarget && typeCode != 1 || typeExtra == 1) {
            ProfileTextButton(3, width = R.drawable.garvinia_ic_profile_v3_report, tinted = true)
        } else {
            ProfileTextButton(4, ResUtil.getString(R.string.garvinia_live_profile_manage), 52.dpToPxInt())
        }
    }

    override fun buildSecondaryPage(
        manageComponent: ManageComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // The four icon buttons are added in the same order every time and depend neither on user
        // nor on the type fields.
        return manageComponent.add(ProfileIconButton(0))
            .add(ProfileIconButton(3))
            .add(ProfileIconButton(4))
            .add(ProfileIconButton(5))
    }
}
