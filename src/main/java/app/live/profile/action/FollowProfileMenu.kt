/*
 * Supplies the base button row for a profile card, or no row at all. It reads inherited state
 * (typeExtra, config, isSelfAdminOverTarget, fragment, viewModel), chains buttons onto the given
 * component, and finishes by attaching one ProfileNavigationHandler, whose assembler is returned.
 */
package app.live.profile.action

import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.live.profile.action.base.BaseUserProfilePresenter
import app.live.profile.action.component.ProfileBaseComponent
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileTextButton
import app.profile.action.ProfileNavigationHandler
import live.room.profile.UserPageType

class FollowProfileMenu(fragment: Fragment, type: UserPageType) :
    BaseUserProfilePresenter(fragment, type) {
    override fun buildBasePage(
        component: ProfileBaseComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // A typeExtra of 2 skips the whole row, which the nullable return type allows.
        if (typeExtra == 2) return null
        // Buttons are chained with keys 0, then 2, then 4 or 3. Admins over the target get a
        // manage button 52 dp wide, converted to pixels, instead of the report icon.
        return component
            .add(
                ProfileTextButton(
                    0,
                    ResUtil.getString(R.string.garvinia_live_new_profile_follow),
                    0
                )
            )
            .addIf(ProfileTextButton(
                2,
                tinted = true,
                width = R.drawable.garvinia_ic_profile_v3_at
            )) {
                // This lambda is the condition passed to addIf, and it is false only when
                // config.targetType is 1.
                config.targetType != 1
            }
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
