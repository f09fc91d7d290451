/*
 * Holds one lazily built FloatViewManager and a shared ActivityLifecycleHandler that together
 * clear the in-app video float window. The handler's delegate does nothing for any callback except
 * onActivityResumed, which calls resetFloatView on the instance. resetFloatView stops the float
 * service, finds the window controller registered under viewTag through FloatDialogManager, stops
 * its FloatController content, hides the window if it is showing and then resets the content.
 * isFloating reads the handler's flag, and small companion getters expose the margin and the
 * float-window setting. Most methods first offer the call to PatchProxy and return its result when
 * isSupported.
 */
package live.floatwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.core.AppHolder
import app.live.dialog.FloatDialogManager
import app.live.dialog.FloatWindowController
import app.live.model2.LiveActivityLifecycle
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.floatview.VideoFloatWindowService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.sdk.core.feature.floatkit.FloatWindowFactory

class FloatViewManager {

  companion object {

    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var margin = 12f
    var defaultHeight = 162f

    /**
     * Built once, when the companion initializes, with the application context and this delegate;
     * the lint suppression covers keeping a Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    val handler = ActivityLifecycleHandler(AppHolder.application,
        object : LiveActivityLifecycle {
          override fun onActivityCreated(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60830).isSupported) {
              return
            }
          }

          override fun onActivityStarted(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60833).isSupported) {
              return
            }
          }

          override fun onActivityStopped(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60834).isSupported) {
              return
            }
          }

          override fun onActivityResumed(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60831).isSupported) {
              return
            }
            getInstance().resetFloatView()
          }

          override fun onActivityPaused(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60832).isSupported) {
              return
            }
          }

          override fun onActivityDestroyed(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60835).isSupported) {
              return
            }
          }

          override fun onDestroy() {
          }

          override fun onAttach(ctx: Context) {
          }
        })

    /**
     * lazy with its default synchronized mode runs FloatViewManagerFactory at most once, on first
     * access, and caches the manager it returns.
     */
    val instanceLazy by lazy(FloatViewManagerFactory)

    fun getInstance(): FloatViewManager {
      val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60838)
      if (result.isSupported) {
        return result.result as FloatViewManager
      }
      return instanceLazy
    }


    /**
     * Reads the handler flag, which changes only through onBackgroundStateChanged.
     */
    fun isFloating(): Boolean {
      val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60836)
      if (result.isSupported) {
        return result.result as Boolean
      }
      return handler.floating
    }

    fun isEnabled(): Boolean {
      // Not routed through PatchProxy; reads the remote setting again on every call.
      return LiveSettingKeys.LIVE_FLOAT_WINDOW_INSIDE_ENABLE.value
    }

    fun getMargin(): Float {
      val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60837)
      if (result.isSupported) {
        return result.result as Float
      }
      return margin
    }
  }

  private object FloatViewManagerFactory : () -> FloatViewManager {
    override fun invoke(): FloatViewManager {
      val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60829)
      if (result.isSupported) {
        return result.result as FloatViewManager
      }
      return FloatViewManager()
    }
  }

  /**
   * The key getFloatView uses to look up the controller in FloatDialogManager.
   */
  val viewTag: String = "video_float_view"

  var room: Room? = null
  var stopped: Boolean = false
  var isInitialized: Boolean = false
  var pendingData: Any? = null
  var windowListener: FloatWindowFactory.PermissionListener? = null

  fun getFloatView(): FloatWindowController? {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60857)
    if (result.isSupported) {
      return result.result as FloatWindowController?
    }
    // Null when the lookup finds nothing; resetFloatView then stops only the service.
    return FloatDialogManager.findController(viewTag) as FloatWindowController?
  }

  fun resetFloatView() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60850).isSupported) {
      return
    }
    // The service is stopped first, and also when no controller is registered.
    VideoFloatWindowService.Companion.stopService()
    getFloatView()?.run {
      // contentView is read both before and after hide; when it is not a FloatController, each
      // safe cast turns its call into a no-op.
      val contentView = view?.contentView
      (contentView as? FloatController)?.stop()
      if (this.isShowing) {
        this.hide()
      }
      val contentView2 = view?.contentView
      (contentView2 as? FloatController)?.reset()
    }
  }
}
