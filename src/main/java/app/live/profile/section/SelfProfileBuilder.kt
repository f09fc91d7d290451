/*
 * Builds the profile card rows for the viewer's own profile: a jumpable title with activity
 * badges, and a single signature row. Each override returns PatchProxy.proxy's result when
 * isSupported is true, otherwise it appends to the given assembler. buildActionComponent is not
 * overridden here, so BaseProfileSection's version applies.
 */
package app.live.profile.section

import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.HonourComponent
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.item.ProfileTitleButton
import app.live.profile.follow.item.ProfileTitleStyleButton
import app.profile.action.ProfileCardClickHandler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.room.profile.UserPageType

class SelfProfileBuilder(fragment: Fragment, pageType: UserPageType) :
  BaseProfileSection(fragment, pageType) {
  override fun buildExtraComponent(
    builder: ProfileItemAssembler<ProfileTitleButton>,
    data: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem> {
    return PatchProxy.proxy(arrayOf<Any?>(builder, data), this, changeQuickRedirect, false, 52949)
      .let {
        if (it.isSupported) {
          it.result as ProfileItemAssembler<out ProfileItem>
        } else {
          // canJump only. Signing is left at the button's default.
          builder.add(
            ProfileTitleStyleButton(canJump = true)
          )
            .setClickListener(
              ProfileCardClickHandler(this.fragment, this.viewModel)
            )
            .apply(SelfBadgeBinder(data))
        }
      }
  }

  override fun buildDescriptionComponent(
    builder: ProfileItemAssembler<ProfileSimpleButton>,
    data: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem> {
    return PatchProxy.proxy(arrayOf<Any?>(builder, data), this, changeQuickRedirect, false, 52948)
      .let {
        if (it.isSupported) {
          it.result as ProfileItemAssembler<out ProfileItem>
        } else {
          // With no signature, the row shows a prompt string instead of staying empty. There is no
          // second extra row, unlike FollowProfileBuilder.
          val signature = DescriptionComponent.getSignature(data)
            ?: ResUtil.getString(R.string.garvinia_new_profile_self_no_signature_tip)
          builder.add(
            ProfileSimpleButton(2, signature)
          )
        }
      }
  }

  /**
   * invoke binds user.activityBadges to the title assembler unless the proxy call is supported.
   */
  class SelfBadgeBinder(private val user: NewProfileUser) :
    Function1<ProfileItemAssembler<ProfileTitleButton>, Unit> {
    override fun invoke(data: ProfileItemAssembler<ProfileTitleButton>): Unit {
      if (!(PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false,
          52947
        )
          .isSupported))
        HonourComponent.bindBadges(user.activityBadges, data)
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Read by both overrides' PatchProxy.proxy calls.
   */
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
