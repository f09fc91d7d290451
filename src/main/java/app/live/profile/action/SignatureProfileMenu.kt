/*
 * Supplies a signature section and a base button row for a profile card. The signature is read
 * directly from baseProfileInfo. The base row carries only follow and report buttons and ends with
 * a ProfileNavigationHandler, whose assembler is returned.
 */
package app.live.profile.action

import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import app.common.util.ResUtil
import app.live.profile.action.base.BaseUserProfilePresenter
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.ProfileBaseComponent
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.item.ProfileTextButton
import app.profile.action.ProfileNavigationHandler
import live.room.profile.UserPageType

class SignatureProfileMenu(fragment: Fragment, type: UserPageType) :
    BaseUserProfilePresenter(fragment, type) {

    override fun buildTitledPage(
        component: DescriptionComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem> {
        // A null baseProfileInfo or signature yields an empty string here, not a placeholder tip.
        return component.add(
            ProfileSimpleButton(
                index = 4,
                text = user.baseProfileInfo?.signature ?: ""
            )
        )
    }

    override fun buildBasePage(
        component: ProfileBaseComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // As in the follow menu, a typeExtra of 2 returns no row at all.
        if (typeExtra == 2) return null
        // Unlike the follow and viewer menus, the second button is always report at key 3. There
        // is no at-button and no admin manage switch.
        return component
            .add(
                ProfileTextButton(
                    0,
                    ResUtil.getString(R.string.garvinia_live_new_profile_follow),
                    0
                )
            )
            .add(
                ProfileTextButton(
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
