/*
 * Builds an honour section and a description section for a profile card. Both overrides chain
 * items onto the component passed in and return the resulting assembler. The honour section alone
 * gets a ProfileCardClickHandler and activity badges, and its member button is flagged as self.
 */
package app.live.profile.action

import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import app.common.util.ResUtil
import app.live.profile.action.base.BaseUserProfilePresenter
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.HonourComponent
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileMemberButton
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.item.ProfileTitleButton
import app.profile.action.ProfileCardClickHandler
import live.room.profile.UserPageType

class SelfProfileMenu(fragment: Fragment, type: UserPageType) :
    BaseUserProfilePresenter(fragment, type) {

    /**
     * Both title buttons here pass true as their third argument, where the viewer menu passes
     * nothing for key 0 and bold for key 2.
     */
    override fun buildAltPage(
        component: HonourComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem> {
        // isMember falls back to false when subscribeInfo or its flag is null, so the member
        // button always gets a concrete value.
        return component
            .add(
                ProfileTitleButton(
                    0,
                    ResUtil.getString(R.string.garvinia_live_profile_honour_level_title),
                    true
                )
            )
            .add(
                ProfileMemberButton(
                    isSelf = true,
                    isMember = user.subscribeInfo?.isMember ?: false
                )
            )
            .add(
                ProfileTitleButton(
                    2,
                    ResUtil.getString(R.string.garvinia_live_profile_honour_gift_home_title),
                    true
                )
            )
            .setClickListener(
                ProfileCardClickHandler(
                    fragment, viewModel
                )
            ).apply {
                // Runs on the assembler returned by setClickListener, after the handler is
                // attached. apply still returns that same assembler, so binding badges leaves the
                // result unchanged.
                HonourComponent.bindBadges(user.activityBadges, this)
            }
    }

    override fun buildTitledPage(
        component: DescriptionComponent,
        user: NewProfileUser
    ): ProfileItemAssembler<out ProfileItem> {
        // The no-signature tip replaces only a null from getSignature. This button sits at key 2,
        // where the signature menu uses key 4.
        return component.add(
            ProfileSimpleButton(
                2,
                text = DescriptionComponent.getSignature(user) ?:
                ResUtil.getString(R.string.garvinia_new_profile_self_no_signature_tip)
            )
        )
    }


}
