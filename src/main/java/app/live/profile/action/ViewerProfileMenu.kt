/*
 * Builds the honour section and base button row for a profile card. The honour section chains two
 * titles around a member button, then attaches a ProfileCardClickHandler and binds activity
 * badges. The base row always has three buttons, chosen from inherited viewModel and
 * isSelfAdminOverTarget state, and ends with a ProfileNavigationHandler.
 */
package app.live.profile.action

import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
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
import live.room.profile.UserPageType

class ViewerProfileMenu(fragment: Fragment, type: UserPageType):
    BaseUserProfilePresenter(fragment, type){

    override fun buildAltPage(
        component: HonourComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem> {
        // The level title takes the default for its third argument, and only the gift title sets
        // bold. The member button omits isSelf, and isMember falls back to false when
        // subscribeInfo or its flag is null.
        return component
            .add(
                ProfileTitleButton(
                    0,
                    ResUtil.getString(R.string.garvinia_live_profile_honour_level_title)
                )
            )
            .add(
                ProfileMemberButton(
                    isMember = user.subscribeInfo?.isMember ?: false
                )
            )
            .add(
                ProfileTitleButton(
                    2,
                    ResUtil.getString(R.string.garvinia_live_profile_honour_gift_home_title),
                    bold = true
                )
            )
            .setClickListener(
                ProfileCardClickHandler(
                    fragment, viewModel
                )
            ).apply {
                // apply returns the assembler from setClickListener unchanged, so badges are bound
                // to it after the handler is set.
                HonourComponent.bindBadges(user.activityBadges, this)
            }
    }

    /**
     * The return type is non-null and there is no typeExtra check, so this row is never skipped.
     */
    override fun buildBasePage(
        component: ProfileBaseComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem> {
        // Slot two holds the fans-group button at key 1 when needShowFansGroup() is true,
        // otherwise the tinted at-button at key 2. Slot three holds manage (key 4, 52 dp in
        // pixels) or report (key 3). For example, a shown fans group and no admin rights give keys
        // 0, 1 and 3.
        return component
            .add(
                ProfileTextButton(
                    0,
                    ResUtil.getString(R.string.garvinia_live_new_profile_follow),
                    0
                ))
            .add(
                if (viewModel.needShowFansGroup())
                    ProfileTextButton(
                        1
                    ) else ProfileTextButton(
                        2,
                        tinted = true,
                        width = R.drawable.garvinia_ic_profile_v3_at
                    )
            )
            .add(
                if (isSelfAdminOverTarget) ProfileTextButton(
                    4,
                    ResUtil.getString(R.string.garvinia_live_profile_manage),
                    52.dpToPxInt()
                ) else ProfileTextButton(
                    3,
                    tinted = true,
                    width = R.drawable.garvinia_ic_profile_v3_report
                )
            ).setClickListener(
                ProfileNavigationHandler(
                    fragment, viewModel
                )
            )
    }
}
