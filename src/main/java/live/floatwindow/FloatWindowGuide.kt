/*
 * Decides whether a live room may use the in-app float window and runs a one-time float-window
 * guide dialog, reading on/off values from live setting keys and the current room and user. Every
 * method except canShowFloat and isPlaySettingGuideShowing first calls PatchProxy.proxy with its
 * own id, and when that result isSupported it returns that result instead of running its body. The
 * LIVE_VIDEO_FLOAT_WINDOW_GUIDE_SHOW flag links the guide methods: showMiniWindowGuide and
 * markGuideShown set it true, and isPlaySettingGuideShowing reads it.
 */
package live.floatwindow

import android.app.Activity
import android.app.Dialog
import android.content.Context
import app.core.ServiceLocator
import app.live.dialog.FloatPermissionUtil
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FloatWindowGuide {
  /**
   * Passed to every PatchProxy.proxy call here and starts null.
   */
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * Exact page names that make isWindowInsideEnabled read the commerce setting instead of the
   * float setting.
   */
  @JvmField
  val ecomPages: List<String> = listOf("ecom_order", "ecom_consulting", "ecom_product_detail")

  fun isFloatWindowGuideEnabled(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60796)
    if (result.isSupported) return result.result as Boolean
    return false
  }

  fun isFoldableDevice(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60797)
    if (result.isSupported) return result.result as Boolean
    return false
  }

  fun isCommerceWindowInsideEnabled(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60788)
    if (result.isSupported) return result.result as Boolean
    val huaWeiFoldable: Int? = LiveConfigSettingKeys.LIVE_HUAWEI_FOLDABLE_DEVICE.value
    // Only a value of exactly 1 turns the commerce window off, whatever
    // LIVE_COMMERCE_WINDOW_INSIDE_ENABLE says; a null or any other value falls through to that
    // setting.
    if (huaWeiFoldable == 1) return false
    return LiveSettingKeys.LIVE_COMMERCE_WINDOW_INSIDE_ENABLE.value
  }

  fun isWindowInsideEnabled(page: String): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(page), this, changeQuickRedirect, false, 60799)
    if (result.isSupported) return result.result as Boolean
    val huaWeiFoldable: Int? = LiveConfigSettingKeys.LIVE_HUAWEI_FOLDABLE_DEVICE.value
    // Non-commerce pages also need the commerce setting on, so with commerce off and float on, any
    // page gets false.
    val booleanValue = (huaWeiFoldable == 1 || !isCommerceWindowInsideEnabled())
    if (booleanValue) return false
    // Safe calls give null when the service, room, owner or user is absent.
    val ownerId = ServiceLocator.getService(IRoomService::class.java)?.currentRoom?.owner?.id
    val currentUserId = ServiceLocator.getService(IUserService::class.java)?.user()?.getCurrentUserId()
    // The anchor of the current room never gets the in-app window
    if (ownerId == currentUserId) return false
    // For example "ecom_order" reads the commerce key, while any other string, including a
    // differently cased one, reads the float key.
    return if (ecomPages.contains(page)) {
      LiveSettingKeys.LIVE_COMMERCE_WINDOW_INSIDE_ENABLE.value
    } else {
      LiveSettingKeys.LIVE_FLOAT_WINDOW_INSIDE_ENABLE.value
    }
  }

  fun prepareFloatWindow(context: Context?) {
    if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 60790).isSupported) return
    FloatPermissionUtil.requestOverlayPermission(context)
  }

  fun canShowGuide(context: Context?): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 60791)
    if (result.isSupported) return result.result as Boolean
    return false
  }

  /**
   * Whether a live room may go into the in-app float window now: the in-app float window setting
   * (the same one isWindowInsideEnabled reads for non-commerce pages) is on.
   */
  fun canShowFloat(): Boolean {
    return LiveSettingKeys.LIVE_FLOAT_WINDOW_INSIDE_ENABLE.value
  }

  fun isPlaySettingGuideShowing(): Boolean {
    // Because isFloatWindowGuideEnabled's own body returns false, this is true only when that call
    // is answered through PatchProxy and the shown flag is not yet set.
    return isFloatWindowGuideEnabled() && !LiveSettingKeys2.LIVE_VIDEO_FLOAT_WINDOW_GUIDE_SHOW.value
  }

  fun markGuideShown() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60801).isSupported) return
    LiveSettingKeys2.LIVE_VIDEO_FLOAT_WINDOW_GUIDE_SHOW.set(true)
  }

  fun showMiniWindowGuide(activity: Activity): Dialog {
    val result = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60803)
    if (result.isSupported) return result.result as Dialog
    // The dialog is shown before the flag is set and the show is reported, and it is returned so
    // the caller can dismiss it.
    val dialog: Dialog = FloatWindowGuideDialog(activity)
    dialog.show()
    LiveSettingKeys2.LIVE_VIDEO_FLOAT_WINDOW_GUIDE_SHOW.set(true)
    MiniWindowReporter.getInstance().reportGuideShow()
    return dialog
  }
}
