/*
 * Implements the live float-window service by forwarding each call to the shared
 * LiveFloatWindowManager, which getFloatManager returns only once an app context exists. Every
 * method first offers its arguments to PatchProxy and, when the redirect reports isSupported,
 * returns that result instead of running its body. Several methods repeat the same check against
 * the manager or float view before touching them. The start methods clear the manager's current
 * entry, store the state parameter as extra and record the caller's hashCode as ownerHash, and the
 * immediate ones also register and attach a PageContainer. Touch interception acts only for the
 * fragment whose hashCode matches ownerHash, and the stop methods move state 2 to 3 or close the
 * window.
 */
package com.bytedance.android.livesdk.floatview

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.service.ILiveVideoFloatWindowService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner as r
import app.core.AppHolder
import app.core.ServiceLocator
import app.ui.util.AudioFocusUtils
import live.floatwindow.FloatView
import live.floatwindow.FloatWindowGuide
import live.floatwindow.LiveFloatWindowManager
import room.datasource.RoomDataSourceProvider
import room.datasource.RoomPresenterFactory
import app.accessibility.AppContextHolder
import app.live.room.config.PageContainer
import live.sdk.core.room.player.page.FloatableRoomFragment

@Keep
class VideoFloatWindowOuterService : ILiveVideoFloatWindowService {

  // GarviNiaSDKContext creates this service by name (CLASS_FloatWindowService); it registers
  // itself, as the other services created that way do.
  init {
    ServiceLocator.register(ILiveVideoFloatWindowService::class.java, this)
  }

  /**
   * Returns null while AppContextHolder has no context, so every caller must handle a missing
   * manager. Otherwise it returns the singleton manager, which all methods here share.
   */
  private fun getFloatManager(): LiveFloatWindowManager? {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60863)
    if (result.isSupported) {
      return result.result as LiveFloatWindowManager?
    }

    if (AppContextHolder.getContext() == null) {
      return null
    }
    return LiveFloatWindowManager.getInstance()
  }

  /**
   * Reports a conflict only when the manager's state is 2 or 3, the values the show and start
   * methods set. State 1, the pending value set by the startShowFloatInNextLifecycle overloads,
   * gives false, and so does a missing manager.
   */
  override fun checkWindowConflict(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60865)
    if (result.isSupported) {
      return result.result as Boolean
    }

    val manager = getFloatManager()
    val showing = manager != null && (manager.state == 2 || manager.state == 3)
    return showing
  }

  /**
   * The result defaults to false. The drag container's onInterceptTouchEvent runs only when the
   * given fragment's hashCode equals ownerHash, so touches in any other fragment never reach the
   * float view.
   */
  override fun onFloatWindowInterceptTouchEvent(fragment: Fragment, ev: MotionEvent): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(fragment, ev), this, changeQuickRedirect, false, 60866)
    if (result.isSupported) {
      return result.result as Boolean
    }

    var intercepted = false
    val manager = getFloatManager()
    if (manager != null) {
      val managerResult = PatchProxy.proxy(arrayOf<Any>(fragment, ev), manager,
          LiveFloatWindowManager.changeQuickRedirect, false, 60752)
      if (managerResult.isSupported) {
        intercepted = managerResult.result as Boolean
      } else if (manager.ownerHash == fragment.hashCode()) {
        val floatView = manager.floatView
        if (floatView != null) {
          val viewResult = PatchProxy.proxy(arrayOf<Any>(ev), floatView, FloatView.changeQuickRedirect, false, 60906)
          val handled: Boolean? = if (viewResult.isSupported) {
            viewResult.result as Boolean?
          } else {
            (floatView.findCachedView(R.id.float_drag_container) as DragRelativeLayout).onInterceptTouchEvent(ev)
          }
          // A null result from the view redirect leaves intercepted at false.
          if (handled != null) {
            intercepted = handled
          }
        }
      }
    }
    return intercepted
  }

  /**
   * Removes the float view first, then releases the host of the view's container. It also drops
   * that container from both containerCache, which is keyed by the container's hashCode, and the
   * containers list. Only state 2 is advanced to 3, and other states are left unchanged.
   */
  override fun stopShowNow() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60867).isSupported) {
      return
    }

    val manager = getFloatManager()
    if (manager != null && !PatchProxy.proxy(arrayOf<Any>(), manager,
            LiveFloatWindowManager.changeQuickRedirect, false, 60760).isSupported) {
      manager.removeFloatView()
      val floatView = manager.floatView
      if (floatView != null) {
        val container = floatView.containContext
        manager.releaseHost(container?.host)
        val currentContainer = floatView.containContext
        if (currentContainer != null) {
          manager.containerCache.remove(currentContainer.hashCode())
          manager.containers.remove(currentContainer)
        }
      }
      if (manager.state == 2) {
        manager.state = 3
      }
    }
  }

  /**
   * Hands the whole shutdown to closeFloatWindow, and does nothing when there is no manager.
   */
  override fun stopShowFloat() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60868).isSupported) {
      return
    }

    val manager = getFloatManager()
    manager?.closeFloatWindow()
  }

  /**
   * Going by the code, this closes the float window, and only for a FloatableRoomFragment whose
   * supportFloatWindow() returns true. Other fragments, and containerLayout, are ignored.
   */
  override fun hideFloatWindow(fragment: Fragment, containerLayout: FrameLayout) {
    if (PatchProxy.proxy(arrayOf<Any>(fragment, containerLayout), this, changeQuickRedirect, false, 60869).isSupported) {
      return
    }

    val manager = getFloatManager()
    if (manager != null && !PatchProxy.proxy(arrayOf<Any>(fragment, containerLayout), manager,
            LiveFloatWindowManager.changeQuickRedirect, false, 60743).isSupported) {
      if (fragment is FloatableRoomFragment && fragment.supportFloatWindow()) {
        manager.closeFloatWindow()
      }
    }
  }

  /**
   * Nothing is attached here. When canShowFloat() allows it, the method clears the current entry
   * and records state 1, the activity's hashCode as owner and stateParam as extra. For example, an
   * activity with hashCode 42 leaves state 1 and ownerHash 42.
   */
  override fun startShowFloatInNextLifecycle(activity: Activity, stateParam: PageContainer.State?) {
    if (PatchProxy.proxy(arrayOf<Any?>(activity, stateParam), this, changeQuickRedirect, false, 60871).isSupported) {
      return
    }

    val manager = getFloatManager()
    if (manager != null && !PatchProxy.proxy(arrayOf<Any?>(activity, stateParam), manager,
            LiveFloatWindowManager.changeQuickRedirect, false, 60757).isSupported) {
      if (FloatWindowGuide.canShowFloat()) {
        manager.logEvent("", "startShowFloatInNextLifecycle")
        manager.clearCurrent()
        manager.state = 1
        manager.ownerHash = activity.hashCode()
        manager.extra = stateParam
      }
    }
  }

  /**
   * The Boolean travels to PatchProxy as byte 1 or 0, because the redirect takes an array of
   * objects.
   */
  override fun toggleLiveAudio(enable: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any>(if (enable) 1.toByte() else 0.toByte()), this,
            changeQuickRedirect, false, 60872).isSupported) {
      return
    }

    val manager = getFloatManager()
    if (manager != null && !PatchProxy.proxy(arrayOf<Any>(if (enable) 1.toByte() else 0.toByte()), manager,
            LiveFloatWindowManager.changeQuickRedirect, false, 60759).isSupported) {
      val floatView = manager.floatView
      if (floatView != null && !PatchProxy.proxy(arrayOf<Any>(if (enable) 1.toByte() else 0.toByte()), floatView,
              FloatView.changeQuickRedirect, false, 60915).isSupported) {
        val muteView: View = floatView.findCachedView(R.id.float_mute)
        // The mute button's selected flag is the inverse of enable, so enable=false marks the
        // button as selected.
        muteView.isSelected = !enable
        // Disable mutes the player and enable requests audio focus before unmuting;
        // the focus request must stay ahead of setMute(false).
        if (!enable) {
          floatView.player?.setMute(true)
        } else {
          AudioFocusUtils.requestFocus()
          floatView.player?.setMute(false)
        }
      }
    }
  }

  /**
   * Answers from FloatWindowGuide.canShowGuide on the application context rather than from the
   * manager, so the result does not depend on a window being shown.
   */
  override fun isFloatOpen(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60858)
    if (result.isSupported) {
      return result.result as Boolean
    }

    return FloatWindowGuide.canShowGuide(AppHolder.context)
  }

  /**
   * Returns FloatWindowGuide.isFoldableDevice(), and the manager is never consulted.
   */
  override fun isPipOpen(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60862)
    if (result.isSupported) {
      return result.result as Boolean
    }

    return FloatWindowGuide.isFoldableDevice()
  }

  /**
   * Performs the same pending setup as the Activity overload, but the owner is the dialog
   * fragment's hashCode.
   */
  override fun startShowFloatInNextLifecycle(fragment: DialogFragment, stateParam: PageContainer.State?) {
    if (PatchProxy.proxy(arrayOf<Any?>(fragment, stateParam), this, changeQuickRedirect, false, 60859).isSupported) {
      return
    }

    val manager = getFloatManager()
    if (manager != null && !PatchProxy.proxy(arrayOf<Any?>(fragment, stateParam), manager,
            LiveFloatWindowManager.changeQuickRedirect, false, 60770).isSupported) {
      if (FloatWindowGuide.canShowFloat()) {
        manager.logEvent("", "startShowFloatInNextLifecycle")
        manager.clearCurrent()
        manager.state = 1
        manager.ownerHash = fragment.hashCode()
        manager.extra = stateParam
      }
    }
  }

  /**
   * Only moves state 2 to 3. A pending state 1 and the stored owner and extra are left untouched.
   */
  override fun stopShowFloatInNextLifecycle() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60860).isSupported) {
      return
    }

    val manager = getFloatManager()
    if (manager != null && manager.state == 2) {
      manager.state = 3
    }
  }

  /**
   * Attaches a container right away, but only for a FloatableRoomFragment that supports float
   * windows, and it ends in state 3 rather than the 2 that startShowFloat sets. The manager's
   * extra is a fresh State holding only the fragment's room id. stateParam feeds only the
   * container's host and extras.
   */
  override fun showFloatWindow(fragment: Fragment, containerLayout: FrameLayout, stateParam: PageContainer.State?) {
    if (PatchProxy.proxy(arrayOf<Any?>(fragment, containerLayout, stateParam), this,
            changeQuickRedirect, false, 60861).isSupported) {
      return
    }

    val manager = getFloatManager()
    if (manager != null && !PatchProxy.proxy(arrayOf<Any?>(fragment, containerLayout, stateParam), manager,
            LiveFloatWindowManager.changeQuickRedirect, false, 60765).isSupported) {
      if (fragment is FloatableRoomFragment && fragment.supportFloatWindow()) {
        manager.clearCurrent()
        val extra = PageContainer.State()
        // The room id here comes from the fragment, not from stateParam.
        extra.roomId = fragment.getRoomId()
        manager.extra = extra
        val container = PageContainer(fragment, containerLayout)
        container.updateRoomId(fragment.getRoomId())
        container.host = RoomDataSourceProvider.create(stateParam)
        container.extras = stateParam?.extras
        container.state = container.state
        manager.containers.add(container)
        manager.attachContainer(container, fragment)
        manager.state = 3
        manager.ownerHash = fragment.hashCode()
      }
    }
  }

  /**
   * Runs only when canShowFloat() allows it. A redirect on RoomPresenterFactory may supply the
   * container. Otherwise one is built from the dialog and the layout, using stateParam as the
   * source for host, extras and state.
   */
  override fun startShowFloat(fragment: DialogFragment, containerLayout: FrameLayout, stateParam: PageContainer.State?) {
    if (PatchProxy.proxy(arrayOf<Any?>(fragment, containerLayout, stateParam), this,
            changeQuickRedirect, false, 60870).isSupported) {
      return
    }

    val manager = getFloatManager()
    if (manager != null && !PatchProxy.proxy(arrayOf<Any?>(fragment, containerLayout, stateParam), manager,
            LiveFloatWindowManager.changeQuickRedirect, false, 60773).isSupported) {
      if (FloatWindowGuide.canShowFloat()) {
        manager.clearCurrent()
        manager.extra = stateParam
        val factoryResult = PatchProxy.proxy(arrayOf<Any?>(fragment, containerLayout, stateParam), null,
            RoomPresenterFactory.changeQuickRedirect, true, 61009)
        val container: PageContainer
        if (factoryResult.isSupported) {
          container = factoryResult.result as PageContainer
        } else {
          container = PageContainer(fragment, containerLayout)
          container.host = RoomDataSourceProvider.create(stateParam)
          container.extras = stateParam?.extras
          container.state = stateParam
        }
        // Whichever path built the container, the room id comes from stateParam and falls back to
        // 0L when stateParam or its roomId is null. For example, a null stateParam gives room 0.
        container.updateRoomId(stateParam?.roomId ?: 0L)
        manager.containers.add(container)
        // State 2 is set before attachContainer here, whereas showFloatWindow sets 3 after
        // attaching.
        manager.state = 2
        manager.attachContainer(container, fragment)
        manager.ownerHash = fragment.hashCode()
      }
    }
  }

  /**
   * Follows the same flow for an Activity, except that RoomPresenterFactory.create always builds
   * the container.
   */
  override fun startShowFloat(activity: Activity, stateParam: PageContainer.State?) {
    if (PatchProxy.proxy(arrayOf<Any?>(activity, stateParam), this, changeQuickRedirect, false, 60864).isSupported) {
      return
    }

    val manager = getFloatManager()
    if (manager != null && !PatchProxy.proxy(arrayOf<Any?>(activity, stateParam), manager,
            LiveFloatWindowManager.changeQuickRedirect, false, 60750).isSupported) {
      if (FloatWindowGuide.canShowFloat()) {
        manager.clearCurrent()
        manager.extra = stateParam
        val container = RoomPresenterFactory.create(activity, stateParam)
        container.updateRoomId(stateParam?.roomId ?: 0L)
        manager.containers.add(container)
        manager.state = 2
        // The activity is cast to a LifecycleOwner for attachContainer, so it must implement that
        // interface or the cast throws.
        manager.attachContainer(container, activity as r)
        manager.ownerHash = activity.hashCode()
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
