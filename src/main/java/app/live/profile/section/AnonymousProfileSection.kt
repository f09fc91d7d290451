/*
 * Builds the profile layout for an anonymous user by overriding the base section's row builders.
 * It drops the header and detail rows, and shows a fixed anonymous text from resources in place of
 * the user's signature. The action row holds a placeholder button, an optional mute button and a
 * tinted report icon. One navigation click handler, built from the section's fragment and shared
 * view model, serves every button in that row.
 */
package app.live.profile.section

import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileIconButton
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.item.ProfileTextButton
import app.profile.action.ProfileNavigationHandler
import live.room.profile.UserPageType

open class AnonymousProfileSection(fragment: Fragment, type: UserPageType) : BaseProfileSection(fragment, type) {
    /**
     * Returns null instead of adding the base section's single header button.
     */
    override fun buildHeaderComponent(component: ProfileItemAssembler<ProfileSimpleButton>, user: NewProfileUser): ProfileItemAssembler<out ProfileItem>? {
        return null
    }

    /**
     * Buttons are added in order: the placeholder with id -1 and empty text first, then the mute
     * button only when the condition holds, then the report icon last. The mute width is 56 dp
     * converted to pixels, e.g. 112 px at a density of 2. The click listener is set after all the
     * adds.
     */
    override fun buildActionComponent(component: ProfileItemAssembler<ProfileTextButton>, user: NewProfileUser): ProfileItemAssembler<out ProfileItem> {
        return component
                .add(ProfileTextButton(-1, "", 0))
                // the mute button is only shown when the visit type is 1
                .addIf(ProfileTextButton(5, ResUtil.getString(R.string.garvinia_live_profile_mute), 56.dpToPxInt()), {
                    this.mode == 1
                })
                .add(ProfileTextButton(3, width = R.drawable.garvinia_ic_profile_v3_report, tinted = true))
                .setClickListener(ProfileNavigationHandler(this.fragment, this.viewModel))
    }

    override fun buildDescriptionComponent(component: ProfileItemAssembler<ProfileSimpleButton>, user: NewProfileUser): ProfileItemAssembler<out ProfileItem> {
        // resources is read through a safe call, so a null result falls back to an empty
        // description instead of throwing. The user argument is not used.
        val description = fragment.resources?.getString(R.string.garvinia_anonymous_profile_description)
        return component.add(ProfileSimpleButton(2, description ?: ""))
    }

    /**
     * Returns null in place of the five icon buttons the base section adds.
     */
    override fun buildDetailComponent(component: ProfileItemAssembler<ProfileIconButton>, user: NewProfileUser): ProfileItemAssembler<out ProfileItem>? {
        return null
    }
}
