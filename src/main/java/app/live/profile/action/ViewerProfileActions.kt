/*
 * Builds three profile pages by overriding presenter hooks. The base page holds a follow button,
 * one second button picked from the view model's fans group flag, and a report button. The titled
 * page holds signature and extra text. The honour page holds titles, a member button, an optional
 * subscription title and activity badges. The base and honour builders attach click handlers made
 * from the fragment and viewModel, and each builder returns the chain's result.
 */
package app.live.profile.action

import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import app.live.profile.action.base.BaseUserProfilePresenter
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.HonourComponent
import app.live.profile.action.component.ProfileBaseComponent
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileMemberButton
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.item.ProfileTextButton
import app.live.profile.follow.item.ProfileTitleButton
import app.profile.action.ProfileCardClickHandler
import app.profile.action.ProfileNavigationHandler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import live.room.profile.UserPageType

/**
 * The base page always holds three buttons, because createSecondButton returns exactly one of two
 * variants.
 */
internal class ViewerProfileActions(fragment: Fragment, type: UserPageType):
    BaseUserProfilePresenter(fragment, type) {

    // The first argument of each item is its button type id.
    override fun buildBasePage(component: ProfileBaseComponent, user: NewProfileUser):
        ProfileItemAssembler<out ProfileItem> = component
        .add(ProfileTextButton(0, text = ResUtil.getString(R.string.garvinia_live_new_profile_follow), width = 0))
        .add(createSecondButton())
        .add(ProfileTextButton(3, width = R.drawable.garvinia_ic_profile_v3_report, tinted = true))
        .setClickListener(ProfileNavigationHandler(fragment, viewModel))

    /**
     * When the fans group entry shows, plain button type 1; otherwise type 2 with the mention
     * icon, so slot two always holds exactly one button.
     */
    private fun createSecondButton(): ProfileTextButton =
        if (isFriend()) ProfileTextButton(1)
        else ProfileTextButton(2, width = R.drawable.garvinia_ic_profile_v3_at, tinted = true)

    /**
     * Whether the fans group entry shows, read from the view model each time the base page is
     * built, so a rebuild picks up changes.
     */
    private fun isFriend(): Boolean = viewModel.needShowFansGroup()

    /**
     * A null signature or extra becomes an empty string, so both text items are always added,
     * possibly blank.
     */
    override fun buildTitledPage(description: DescriptionComponent, user: NewProfileUser):
        ProfileItemAssembler<out ProfileItem> = description
        .add(ProfileSimpleButton(2, text = DescriptionComponent.getSignature(user) ?: ""))
        .add(ProfileSimpleButton(3, text = DescriptionComponent.getExtra(user) ?: ""))

    /**
     * The member button here does not take isMember from the user. Membership only decides whether
     * the type 4 subscription title is appended after the gift title.
     */
    override fun buildAltPage(honour: HonourComponent, user: NewProfileUser):
        ProfileItemAssembler<out ProfileItem> = honour
        .add(ProfileTitleButton(0, title = ResUtil.getString(R.string.garvinia_live_profile_honour_level_title)))
        .add(ProfileMemberButton(isSmallIcon = true, hasBackground = true))
        .add(ProfileTitleButton(2, title = ResUtil.getString(R.string.garvinia_live_profile_honour_gift_home_title), bold = true))
        .addIf(ProfileTitleButton(4, title = ResUtil.getString(R.string.garvinia_live_profile_subscribe_vip_title), bold = true)) {
            // Only an explicit true adds the title; a null subscribeInfo or a false isMember skips
            // it.
            user.subscribeInfo?.isMember == true
        }
        .setClickListener(ProfileCardClickHandler(fragment, viewModel))
        .apply { HonourComponent.bindBadges(user.activityBadges, this) }
}
