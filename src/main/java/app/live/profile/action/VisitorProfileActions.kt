/*
 * Builds the visitor's view of three profile-card pages by adding buttons to the component each
 * override receives and returning the result as that page's assembler. Each add call returns the
 * builder that the next call chains on, so buttons are added in call order. The base page chooses
 * its leading buttons from typeCode, always ends with a tinted report button, and sends clicks to
 * ProfileNavigationHandler. The honour page sends clicks to ProfileCardClickHandler instead.
 */
package app.live.profile.action

import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.live.profile.action.base.BaseUserProfilePresenter
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.HonourComponent
import app.live.profile.action.component.ProfileBaseComponent
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.profile.action.ProfileCardClickHandler
import app.profile.action.ProfileNavigationHandler
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.item.ProfileTextButton
import app.live.profile.follow.item.ProfileTitleButton
import live.room.profile.UserPageType
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R

/**
 * The fragment and page type go straight to BaseUserProfilePresenter, which is where fragment,
 * viewModel, typeCode and isAvailable used below are defined.
 */
class VisitorProfileActions(fragment: Fragment, type: UserPageType) : BaseUserProfilePresenter(fragment, type) {

    override fun buildBasePage(
        baseComponent: ProfileBaseComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // If typeCode is anything other than 1, two buttons come first: go-other-room with an
        // arrow drawable, then the custom action button. If typeCode is 1, one empty button takes
        // their place.
        return (if (typeCode != 1) {
            baseComponent.add(
                ProfileTextButton(6, ResUtil.getString(R.string.garvinia_live_profile_button_go_other_room), 0,
                    height = R.drawable.garvinia_ic_profile_v3_right_arrow)
            )
                .add(customActionButton())
        } else {
            baseComponent.add(ProfileTextButton(0, "", 0))
        })
            .add(
                ProfileTextButton(
                    3,
                    width = R.drawable.garvinia_ic_profile_v3_report,
                    tinted = true
                )
            )
            .setClickListener(ProfileNavigationHandler(fragment, viewModel))
    }

    // Wider button with a plus icon when available, otherwise a narrower one without icon.
    private fun customActionButton(): ProfileTextButton {
        return if (isAvailable) {
            ProfileTextButton(7, "", 68.dpToPxInt(), R.drawable.garvinia_ic_profile_v3_plus_black)
        } else {
            ProfileTextButton(7, "", 50.dpToPxInt(), -1)
        }
    }

    override fun buildTitledPage(
        descriptionComponent: DescriptionComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // When the signature or the extra is null, its button is still added with an empty string,
        // so this page always gets both entries.
        return descriptionComponent.add(
            ProfileSimpleButton(
                2,
                DescriptionComponent.getSignature(user) ?: ""
            )
        ).add(
            ProfileSimpleButton(
                3,
                DescriptionComponent.getExtra(user) ?: ""
            )
        )
    }

    override fun buildAltPage(
        honourComponent: HonourComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // This page adds the level title and then the bold gift-home title.
        return honourComponent.add(
            ProfileTitleButton(
                0,
                ResUtil.getString(R.string.garvinia_live_profile_honour_level_title)
            )
        ).add(
            ProfileTitleButton(
                2, ResUtil.getString(R.string.garvinia_live_profile_honour_gift_home_title),
                bold = true
            )
        ).setClickListener(ProfileCardClickHandler(fragment, viewModel)).apply {
            // Badges are bound in apply, so they use the user passed to this call. They also
            // wait until the assembler has produced its items.
            HonourComponent.bindBadges(user.activityBadges, this)
        }
    }
}
