/*
 * Builds the admin variant of a profile section: a title row of one styled button with a card
 * click handler and activity badges, and an action row of three text buttons sharing one
 * navigation click handler. Each method, each inner button and the admin check first call
 * PatchProxy.proxy with their own id. When the returned object reports isSupported, its result is
 * cast and used instead of the built-in code. This lets any single piece be replaced without
 * touching the others. The fragment and viewModel used for handlers come from BaseProfileSection.
 */
package app.live.profile.section

import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.live.profile.action.component.HonourComponent
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileTextButton
import app.live.profile.follow.item.ProfileTitleButton
import app.live.profile.follow.item.ProfileTitleStyleButton
import app.live.sdk.core.room.vs.profile.newprofile.ProfileViewModel
import app.logging.LogUtils
import app.profile.action.ProfileCardClickHandler
import app.profile.action.ProfileNavigationHandler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.room.profile.UserPageType

/**
 * Adds no state of its own; only the two build hooks are overridden.
 */
class AdminProfileBuilder(fragment: Fragment, pageType: UserPageType) :
  BaseProfileSection(fragment, pageType) {
  override fun buildExtraComponent(
    builder: ProfileItemAssembler<ProfileTitleButton>,
    data: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem> {
    // The cast is unchecked, so a proxied result must already be an assembler.
    return PatchProxy.proxy(arrayOf<Any?>(builder, data), this, changeQuickRedirect, false, 52945)
      .let {
        if (it.isSupported) {
          it.result as ProfileItemAssembler<out ProfileItem>
        } else {
          // The button is added before the click listener and badge binder, so both act on it; the
          // binder keeps data to read its activity badges.
          builder.add(ProfileTitleStyleButton())
            .setClickListener(
              ProfileCardClickHandler(this.fragment, this.viewModel)
            )
            .apply(AdminBadgeBinder(data))
        }
      }
  }

  override fun buildActionComponent(
    builder: ProfileItemAssembler<ProfileTextButton>,
    data: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem> {
    return PatchProxy.proxy(arrayOf<Any?>(builder, data), this, changeQuickRedirect, false, 52946)
      .let {
        if (it.isSupported) {
          it.result as ProfileItemAssembler<out ProfileItem>
        } else {
          // The add order fixes the row order: follow first, the drawable button second, then
          // manage or report.
          val result = builder
            .add(
              ProfileTextButton(0, ResUtil.getString(R.string.garvinia_live_new_profile_follow), 0)
            )
            .add(
              PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52943)
                .let { chat ->
                  if (chat.isSupported) chat.result as ProfileTextButton
                  else ProfileTextButton(index = 2, width = R.drawable.garvinia_ic_profile_v3_at, tinted = true)
                }
            )
            .add(
              PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52944)
                .let { action ->
                  if (action.isSupported) {
                    // Only the third button is proxied here; the row and its listener are still
                    // built normally.
                    action.result as ProfileTextButton
                  } else {
                    // An admin viewing a non-admin gets a manage button, everyone else a report button
                    val canManage = PatchProxy.proxy(arrayOfNulls<Any>(0), this,
                      BaseProfileSection.changeQuickRedirect, false, 52960)
                      .let { baseResult ->
                        if (baseResult.isSupported) {
                          // A proxied answer skips the view model check entirely.
                          baseResult.result as Boolean
                        } else {
                          val model = this.viewModel
                          PatchProxy.proxy(arrayOfNulls<Any>(0), model,
                            ProfileViewModel.changeQuickRedirect, false, 52901)
                            .let { modelResult ->
                              if (modelResult.isSupported) {
                                modelResult.result as Boolean
                              } else {
                                // A missing dataCenter or missing entry leaves userInRoom null, so
                                // selfIsAdmin becomes false and the report button is shown.
                                val userInRoom: User? = model.dataCenter?.get("data_user_in_room")
                                val selfIsAdmin = userInRoom?.userAttr?.isAdmin == true
                                // Missing adminInfo counts as not admin. For example, an admin
                                // viewer with a target whose adminInfo is null gives true &&
                                // !false, so the manage button is shown.
                                val targetIsAdmin = model.profileUser?.adminInfo?.isAdmin ?: false
                                LogUtils.info("VsNewUserProfile",
                                  "user is null = ${userInRoom == null}, selfIsAdmin=$selfIsAdmin,targetIsAdmin=$targetIsAdmin")
                                selfIsAdmin && !targetIsAdmin
                              }
                            }
                        }
                      }
                    if (canManage) {
                      // The width is 52 dp converted to whole pixels.
                      ProfileTextButton(4, ResUtil.getString(R.string.garvinia_live_profile_manage), 52.dpToPxInt())
                    } else {
                      ProfileTextButton(index = 3, width = R.drawable.garvinia_ic_profile_v3_report, tinted = true)
                    }
                  }
                }
            )
            .setClickListener(ProfileNavigationHandler(this.fragment, this.viewModel))
          result
        }
      }
  }

  class AdminBadgeBinder(private val user: NewProfileUser) :
    Function1<ProfileItemAssembler<ProfileTitleButton>, Unit> {
    /**
     * Badges are bound only when the proxy does not take over; a proxied call returns without
     * binding.
     */
    override fun invoke(data: ProfileItemAssembler<ProfileTitleButton>): Unit {
      if (!(PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false,
          52942
        )
          .isSupported))
        HonourComponent.bindBadges(user.activityBadges, data)
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
