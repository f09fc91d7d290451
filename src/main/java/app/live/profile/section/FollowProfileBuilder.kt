/*
 * Builds the profile card rows for a followed user. The title row allows both jump and sign, the
 * description has signature and extra rows, and the actions are follow and report. Every override
 * asks PatchProxy.proxy first and returns its result when isSupported is true. Otherwise it
 * appends items to the supplied assembler and returns it.
 */
package app.live.profile.section

import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.HonourComponent
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.item.ProfileTextButton
import app.live.profile.follow.item.ProfileTitleButton
import app.live.profile.follow.item.ProfileTitleStyleButton
import app.profile.action.ProfileCardClickHandler
import app.profile.action.ProfileNavigationHandler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.room.profile.UserPageType

class FollowProfileBuilder(fragment: Fragment, pageType: UserPageType) :
  BaseProfileSection(fragment, pageType) {
  override fun buildExtraComponent(
    builder: ProfileItemAssembler<ProfileTitleButton>,
    data: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem> {
    return PatchProxy.proxy(arrayOf<Any?>(builder, data), this, changeQuickRedirect, false, 52940)
      .let {
        if (it.isSupported) {
          it.result as ProfileItemAssembler<out ProfileItem>
        } else {
          // Unlike the admin builder, canJump and canSign are both enabled here. Badge binding
          // runs last, through ActivityBadgeBinder.
          builder.add(ProfileTitleStyleButton(canJump = true, canSign = true))
            .setClickListener(
              ProfileCardClickHandler(this.fragment, this.viewModel)
            )
            .apply(ActivityBadgeBinder(data))
        }
      }
  }

  override fun buildDescriptionComponent(
    builder: ProfileItemAssembler<ProfileSimpleButton>,
    data: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem> {
    return PatchProxy.proxy(arrayOf<Any?>(builder, data), this, changeQuickRedirect, false, 52939)
      .let {
        if (it.isSupported) {
          it.result as ProfileItemAssembler<out ProfileItem>
        } else {
          // A null signature or extra becomes "", so both description rows are always added, even
          // when empty.
          val signature = DescriptionComponent.getSignature(data) ?: ""
          val subtitle = DescriptionComponent.getExtra(data) ?: ""

          builder.add(
            ProfileSimpleButton(2, signature)
          )
            .add(
              ProfileSimpleButton(3, subtitle)
            )
        }
      }
  }

  /**
   * Only two action buttons: follow and a tinted report icon. There is no @ button and no admin
   * check, unlike AdminProfileBuilder.
   */
  override fun buildActionComponent(
    builder: ProfileItemAssembler<ProfileTextButton>,
    data: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem> {
    return PatchProxy.proxy(arrayOf<Any?>(builder, data), this, changeQuickRedirect, false, 52941)
      .let {
        if (it.isSupported) {
          it.result as ProfileItemAssembler<out ProfileItem>
        } else {
          val followText = ResUtil.getString(R.string.garvinia_live_new_profile_follow)
          val result = builder
            .add(
              ProfileTextButton(0, followText, 0)
            )
            .add(
              ProfileTextButton(
                index = 3,
                width = R.drawable.garvinia_ic_profile_v3_report, tinted = true
              )
            )
            .setClickListener(ProfileNavigationHandler(this.fragment, this.viewModel))
          result
        }
      }
  }

  /**
   * Same binding as the other builders' binders, under its own proxy id and redirect field.
   */
  class ActivityBadgeBinder(private val user: NewProfileUser) :
    Function1<ProfileItemAssembler<ProfileTitleButton>, Unit> {
    override fun invoke(data: ProfileItemAssembler<ProfileTitleButton>): Unit {
      if (!(PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false,
          52938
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
   * Shared by the PatchProxy.proxy calls in this class's three overrides.
   */
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
