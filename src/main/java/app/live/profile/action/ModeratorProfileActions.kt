/*
 * Supplies the profile card sections for a moderator view of a user. Only two sections get
 * content. The base page is a button row built in a fixed order, with its clicks routed through
 * ProfileNavigationHandler. The titled page is a single description that is the same for every
 * user. The alt, primary and secondary pages return null, so this class gives those sections no
 * assembler.
 */
package app.live.profile.action

import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.live.profile.action.base.BaseUserProfilePresenter
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.HonourComponent
import app.live.profile.action.component.ManageComponent
import app.live.profile.action.component.ProfileBaseComponent
import app.live.profile.action.component.ProfileStatsAssembler
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.profile.action.ProfileNavigationHandler
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.item.ProfileTextButton
import live.room.profile.UserPageType
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R

class ModeratorProfileActions(fragment: Fragment, type: UserPageType) : BaseUserProfilePresenter(fragment, type) {

    override fun buildBasePage(
        baseComponent: ProfileBaseComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // The row holds an empty-labelled button with id -1 first, then the mute button only when
        // typeCode is 1, then a tinted report icon last. One ProfileNavigationHandler, set at the
        // end, handles clicks for the whole row.
        return baseComponent
            .add(ProfileTextButton(-1, "", 0))
            // The kick-out entry is never shown.
            .addIf(
                ProfileTextButton(
                    9,
                    ResUtil.getString(R.string.garvinia_live_profile_kick_out),
                    56.dpToPxInt()
                ),
                filter = { false })
            .addIf(
                ProfileTextButton(
                    5,
                    ResUtil.getString(R.string.garvinia_live_profile_mute),
                    56.dpToPxInt()
                ),
                filter = { typeCode == 1 })
            .add(
                ProfileTextButton(
                    3,
                    width = R.drawable.garvinia_ic_profile_v3_report,
                    tinted = true
                )
            )
            .setClickListener(ProfileNavigationHandler(fragment, viewModel))
    }

    override fun buildTitledPage(
        descriptionComponent: DescriptionComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // The description text is read from the fragment's resources rather than from user, so
        // every moderated user shows the same text here, unlike the signature shown by
        // VisitorProfileActions.
        return descriptionComponent.add(
            ProfileSimpleButton(
                2,
                fragment.resources.getString(R.string.garvinia_anonymous_profile_description)
            )
        )
    }

    override fun buildAltPage(
        honourComponent: HonourComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // Returning null leaves the honour section without an assembler, and user is not read.
        return null
    }

    override fun buildPrimaryPage(
        statsComponent: ProfileStatsAssembler,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // The stats section is likewise left without an assembler.
        return null
    }

    override fun buildSecondaryPage(
        manageComponent: ManageComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem>? {
        // The manage section gets no items in this view, whatever the user.
        return null
    }
}
