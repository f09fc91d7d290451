/*
 * Holds shared live room flags and decides from them whether the F2 pop window may show. The two
 * setters write one flag, then log the whole state under a tag built from the scene. Each method
 * first asks PatchProxy whether a patch takes the call, and returns early if so.
 */
package app.ui.util

import app.common.util.LocalTestUtils
import app.logging.LogUtils
import app.accessibility.widget.LoadingTracker
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 直播间状态管理类
 */
object F2RoomInfoManager {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * 是否处于直播场景
   */
  @JvmField
  var isLiveScene: Boolean = false

  /**
   * 清屏状态
   */
  @JvmField
  var isClearMode: Boolean = false

  /**
   * Defaults to true, so isF2PopWindowAllowed stays false until a caller clears this.
   */
  @JvmField
  var isMediaRoom: Boolean = true

  @JvmField
  var isPaidLive: Boolean = true

  @JvmField
  var isUnsupportedRoom: Boolean = true

  /** Whether the entered room sells goods; the live play fragment sets it on room enter. */
  @JvmField
  var hasCommerceGoods: Boolean = false

  @JvmStatic
  fun logState(scene: String) {
    val isSupported = PatchProxy.proxy(arrayOf<Any>(
      scene
    ), null, changeQuickRedirect, true, 85810)
    if (isSupported.isSupported) {
      return
    }
    // The whole state, including a fresh isF2PopWindowAllowed check, is built and logged only in
    // local test builds.
    if (LocalTestUtils.isLocalTest2()) {
      val sb = StringBuilder()
      sb.append(scene).append(": ")
        .append("isAllowF2PopWindow: ").append(isF2PopWindowAllowed())
        .append(", isLiveScene: ").append(isLiveScene).append(", ")
        .append("isClearMode: ").append(isClearMode).append(", ")
        .append("isMediaRoom: ").append(isMediaRoom).append(", ")
        .append("isPaidLive: ").append(isPaidLive)
      LogUtils.debug("LiveF2RoomInfoManager", sb.toString())
    }
  }

  @JvmStatic
  fun isF2PopWindowAllowed(): Boolean {
    val isSupported = PatchProxy.proxy(
      arrayOfNulls<Any>(0),
      null,
      changeQuickRedirect,
      true,
      85811
    )
    if (isSupported.isSupported) {
      return isSupported.result as Boolean
    }
    // Every condition must pass, checked left to right with short-circuit. For example, if
    // isLiveScene is true and isClearMode is false but isMediaRoom keeps its default of true, the
    // result is false and the device, config and loading checks never run.
    return isLiveScene &&
      !isClearMode &&
      !isMediaRoom &&
      !isPaidLive &&
      !isUnsupportedRoom &&
      !DeviceUtils.isPopupBlocked() &&
      LiveConfigSettingKeys.LIVE_F2_POPUP_ENABLE.value &&
      !LoadingTracker.getInstance().isLoading()
  }

  @JvmStatic
  fun setCleanMode(isClearMode: Boolean, scene: String) {
    // The boolean is passed to the patch lookup as byte 1 or 0.
    val isSupported = PatchProxy.proxy(arrayOf<Any>(
      if (isClearMode) 1.toByte() else 0.toByte(),
      scene
    ), null, changeQuickRedirect, true, 85812)
    if (isSupported.isSupported) {
      return
    }
    // The flag is written before logging, so the logged state shows the new value; scene "enter"
    // logs under "setCleanMode_enter".
    this.isClearMode = isClearMode
    val sb = StringBuilder()
    sb.append("setCleanMode_").append(scene)
    logState(sb.toString())
  }

  @JvmStatic
  fun setLiveScene(isLiveScene: Boolean, scene: String) {
    val isSupported = PatchProxy.proxy(arrayOf<Any>(
      if (isLiveScene) 1.toByte() else 0.toByte(),
      scene
    ), null, changeQuickRedirect, true, 85814)
    if (isSupported.isSupported) {
      return
    }
    this.isLiveScene = isLiveScene
    val sb = StringBuilder()
    sb.append("setLiveScene_").append(scene)
    logState(sb.toString())
  }
}
