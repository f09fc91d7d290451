/*
 * Builds two profile pages by overriding presenter hooks: a base page with a full-width type 0
 * follow button, an optional 82 dp flash shop button and a 52 dp manage button, plus an honour
 * page of titles, a member button and activity badges. Each builder adds items to the component it
 * receives, then attaches a click handler made from the fragment and viewModel.
 */
package app.live.profile.action

import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.live.profile.action.base.BaseUserProfilePresenter
import app.live.profile.action.component.HonourComponent
import app.live.profile.action.component.ProfileBaseComponent
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileMemberButton
import app.live.profile.follow.item.ProfileTextButton
import app.live.profile.follow.item.ProfileTitleButton
import app.profile.action.ProfileCardClickHandler
import app.profile.action.ProfileNavigationHandler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import live.room.profile.UserPageType

internal class OwnerProfileActions(fragment: Fragment, type: UserPageType) :
    BaseUserProfilePresenter(fragment, type) {

    // The first argument of each item is its button type id.
    override fun buildBasePage(component: ProfileBaseComponent, user: NewProfileUser):
        ProfileItemAssembler<out ProfileItem> {
        // The chain's result is discarded, so every item and the listener must land on component
        // itself for the return below to carry them.
        component
            .add(ProfileTextButton(0, text = ResUtil.getString(R.string.garvinia_live_new_profile_follow), width = 0))
            .addIf(ProfileTextButton(8, text = ResUtil.getString(R.string.garvinia_live_profile_button_flash_shop), width = 82.dpToPxInt())) {
                // Only a true enable adds the button; a null actionConfigs, a null flashShopping
                // or a false flag leaves the page with two buttons.
                user.actionConfigs?.flashShopping?.enable == true
            }
            .add(ProfileTextButton(4, text = ResUtil.getString(R.string.garvinia_live_profile_button_manage), width = 52.dpToPxInt()))
            .setClickListener(ProfileNavigationHandler(fragment, viewModel))
        // Returning component rather than the chain's value relies on add, addIf and
        // setClickListener changing it in place.
        return component
    }

    /**
     * The member button's isMember falls back to false when subscribeInfo is null, and badges are
     * bound last, after the click listener is set.
     */
    override fun buildAltPage(honour: HonourComponent, user: NewProfileUser):
        ProfileItemAssembler<out ProfileItem> = honour
        .add(ProfileTitleButton(0, title = ResUtil.getString(R.string.garvinia_live_profile_honour_level_title)))
        .add(ProfileMemberButton(isMember = user.subscribeInfo?.isMember ?: false))
        .add(ProfileTitleButton(2, title = ResUtil.getString(R.string.garvinia_live_profile_honour_gift_home_title), bold = true))
        .setClickListener(ProfileCardClickHandler(fragment, viewModel))
        .apply { HonourComponent.bindBadges(user.activityBadges, this) }
}
