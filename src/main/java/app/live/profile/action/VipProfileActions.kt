/*
 * Builds three profile pages by overriding presenter hooks: a primary stats page that extends the
 * base presenter's result, a titled page of signature and extra text, and an honour page with
 * titles, a member button, an optional subscription title and activity badges. Only the honour
 * page sets a click handler.
 */
package app.live.profile.action

import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import app.live.profile.action.base.BaseUserProfilePresenter
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.HonourComponent
import app.live.profile.action.component.ProfileStatsAssembler
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileMemberButton
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.item.ProfileTitleButton
import app.profile.action.ProfileCardClickHandler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import live.room.profile.UserPageType

/**
 * buildPrimaryPage appends simple button 1 only if super returns a non-null assembler that the
 * safe cast accepts; otherwise it returns null and adds nothing.
 */
internal class VipProfileActions(fragment: Fragment, type: UserPageType):
    BaseUserProfilePresenter(fragment, type) {

    // The first argument of each item is its button type id.
    override fun buildPrimaryPage(stats: ProfileStatsAssembler, user: NewProfileUser):
        ProfileItemAssembler<out ProfileItem>? = (super.buildPrimaryPage(stats, user) as? ProfileItemAssembler<ProfileItem>)
        ?.add(ProfileSimpleButton(1))

    /**
     * A null signature or extra becomes an empty string, so both items are always added.
     */
    override fun buildTitledPage(description: DescriptionComponent, user: NewProfileUser):
        ProfileItemAssembler<out ProfileItem> = description
        .add(ProfileSimpleButton(2, text = DescriptionComponent.getSignature(user) ?: ""))
        .add(ProfileSimpleButton(3, text = DescriptionComponent.getExtra(user) ?: ""))

    /**
     * Same layout as the viewer honour page, except that the level title here is bold.
     */
    override fun buildAltPage(honour: HonourComponent, user: NewProfileUser):
        ProfileItemAssembler<out ProfileItem> = honour
        .add(ProfileTitleButton(0, title = ResUtil.getString(R.string.garvinia_live_profile_honour_level_title), bold = true))
        .add(ProfileMemberButton(isSmallIcon = true, hasBackground = true))
        .add(ProfileTitleButton(2, title = ResUtil.getString(R.string.garvinia_live_profile_honour_gift_home_title), bold = true))
        .addIf(ProfileTitleButton(4, title = ResUtil.getString(R.string.garvinia_live_profile_subscribe_vip_title), bold = true)) {
            // A null subscribeInfo or a false isMember leaves out the subscription title.
            user.subscribeInfo?.isMember == true
        }
        .setClickListener(ProfileCardClickHandler(fragment, viewModel))
        .apply { HonourComponent.bindBadges(user.activityBadges, this) }
}
