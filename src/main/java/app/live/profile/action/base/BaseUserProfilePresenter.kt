/*
 * Assembles the sections of a user profile page around a NewProfileViewModel taken from the given
 * fragment, with typeCode and typeExtra copied from the page config at construction. Each build
 * method and each getter first asks the Robust PatchProxy whether a patch handles it; if so, the
 * patch's value is returned and the body is skipped. Otherwise the defaults apply: the base and
 * alt sections return null, the titled section shows the user's signature, the primary section has
 * one simple button, and the secondary section has eight icon buttons sharing one click handler.
 * Subclasses override the build methods to change what a page contains.
 */
package app.live.profile.action.base

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.live.profile.NewProfileViewModel
import app.live.profile.ProfileDialogService
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.HonourComponent
import app.live.profile.action.component.ManageComponent
import app.live.profile.action.component.ProfileBaseComponent
import app.live.profile.action.component.ProfileStatsAssembler
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileIconButton
import app.live.profile.follow.item.ProfileSimpleButton
import app.profile.action.ProfileClickHandler
import app.profile.style.ViewFactory
import com.bytedance.android.live.base.model.user.AdminInfo
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.room.profile.UserPageType
import live.util2.LiveUtils

/**
 * 功能：主页组装基座
 **/
abstract class BaseUserProfilePresenter constructor(
  override val fragment: Fragment, config: UserPageType) : ProfileHost {
  val config: UserPageType
  var viewModel: NewProfileViewModel
  /**
   * Starts at 0 but is set to config.visitType in init, so callers never see 0 unless visitType is
   * 0.
   */
  override var typeCode = 0
  override var typeExtra = 0
  val listeners = ArrayList<UserProfileListener>()
  var viewGroups: List<ViewGroup>? = null
  /**
   * Unless patched, this is true only when the view model reports an anchor room.
   */
  override val isAvailable: Boolean
    get() {
      // An unsupported result means no patch is installed for this getter, so the normal body
      // runs.
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39670)
      if (result.isSupported) {
        return result.result as Boolean
      }
      return viewModel.isAnchorRoom
    }
  /**
   * The view model itself is the ProfileDialogService handed to hosts.
   */
  override fun getDataProvider(): ProfileDialogService = viewModel

  val stateHolder: ViewFactory = ViewFactory()

  open fun buildBasePage(
      component: ProfileBaseComponent,
      user: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem>? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(component, user), this,
        changeQuickRedirect, false, 39671)
    if (result.isSupported) {
      return result.result as ProfileItemAssembler<out ProfileItem>?
    }
    // By default there is no base section; a null result leaves it out for subclasses that do not
    // override this.
    return null
  }

  open fun buildTitledPage(
      component: DescriptionComponent,
      user: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem>? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(component, user), this,
        changeQuickRedirect, false, 39667)
    if (result.isSupported) {
      return result.result as ProfileItemAssembler<out ProfileItem>?
    }
    // A null signature becomes an empty string, so the button is still added, just without text.
    val desc: String? = DescriptionComponent.getSignature(user)
    return component.add(ProfileSimpleButton(2, desc ?: ""))
  }

  open fun buildPrimaryPage(
      component: ProfileStatsAssembler,
      user: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem>? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(component, user), this,
        changeQuickRedirect, false, 39668)
    if (result.isSupported) {
      return result.result as ProfileItemAssembler<out ProfileItem>?
    }
    // Adds a single simple button of type 0 with no text argument.
    return component.add(ProfileSimpleButton(0))
  }

  open fun buildAltPage(
      component: HonourComponent,
      user: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem>? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(component, user), this,
        changeQuickRedirect, false, 39673)
    if (result.isSupported) {
      return result.result as ProfileItemAssembler<out ProfileItem>?
    }
    // By default there is no alt section.
    return null
  }

  open fun buildSecondaryPage(
      component: ManageComponent,
      user: NewProfileUser
  ): ProfileItemAssembler<out ProfileItem>? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(component, user), this,
        changeQuickRedirect, false, 39674)
    if (result.isSupported) {
      return result.result as ProfileItemAssembler<out ProfileItem>?
    }
    // Adds eight icon buttons in the listed order, 7 first and then 0 through 6, and binds one
    // ProfileClickHandler built from this fragment and view model.
    return component
        .add(ProfileIconButton(7))
        .add(ProfileIconButton(0))
        .add(ProfileIconButton(1))
        .add(ProfileIconButton(2))
        .add(ProfileIconButton(3))
        .add(ProfileIconButton(4))
        .add(ProfileIconButton(5))
        .add(ProfileIconButton(6))
        .setClickListener(ProfileClickHandler(fragment, viewModel))
  }

  val isSelfAdminOverTarget: Boolean

    get() {
      // Stays false unless a patch or the admin check below sets it.
      var selfAdminOverTarget = false
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39676)
      if (result.isSupported) {
        return result.result as Boolean
      }
      // hot-patch hook of the view model's admin check
      val viewModelResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), viewModel,
          NewProfileViewModel.changeQuickRedirect, false, 39509)
      if (viewModelResult.isSupported) {
        selfAdminOverTarget = viewModelResult.result as Boolean
      } else {
        // Reads the viewer's room user from the data center; if the data center is null, the user
        // is null and the viewer is not treated as an admin.
        val user: User? = viewModel.dataCenter?.get("data_user_in_room") as User?
        val userAttr = user?.userAttr
        // Counts as admin only when the user and its attributes are both present and the admin
        // flag is set.
        val selfIsAdmin = user != null && userAttr != null && userAttr.admin
        val targetAdminInfo: AdminInfo? = viewModel.profileUser.adminInfo
        // A target with no admin info is treated as a non-admin.
        val targetIsAdmin = targetAdminInfo != null && targetAdminInfo.isAdmin
        LiveUtils.appendAndLog(LiveUtils.newBuilder("user is null = ").append(user == null)
            .append(", selfIsAdmin=").append(selfIsAdmin)
            .append(",targetIsAdmin="), targetIsAdmin, "NewUserProfile")
        // Example: viewer admin, target not admin gives true; both admins, or viewer not admin,
        // gives false.
        if (selfIsAdmin && !targetIsAdmin) {
          selfAdminOverTarget = true
        }
      }
      return selfAdminOverTarget
    }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  init {
    // The view model is scoped to the fragment, so every presenter built on the same fragment gets
    // the same instance.
    viewModel = ViewModelProviders.of(fragment).get(NewProfileViewModel::class.java)
    this.config = config
    // typeCode comes from visitType and typeExtra from targetType.
    typeCode = config.visitType
    typeExtra = config.targetType
  }
}
