/*
 * Forwards activity lifecycle callbacks to a nullable LiveActivityLifecycle delegate and keeps a
 * floating flag that only onBackgroundStateChanged sets. Every callback except
 * onActivitySaveInstanceState first offers the call to PatchProxy and returns early when the
 * result reports isSupported. The flag links the two paths: while it is true, each
 * onActivityStopped calls the delegate's onAttach with the stopped activity before forwarding the
 * stop. A background change that reports neither floating nor dismiss makes the delegate run
 * onDestroy.
 */
package live.floatwindow

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.live.model2.LiveActivityLifecycle
import app.webview.LiveLifeCycleListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActivityLifecycleHandler(context: Context, var listener: LiveActivityLifecycle?) : LiveLifeCycleListener {

  companion object {
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  var floating = false
  /**
   * The callbacks read only delegate, never listener, so reassigning delegate redirects them, and
   * a null delegate turns every forward into a no-op.
   */
  var delegate: LiveActivityLifecycle? = listener

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, 60804).isSupported) {
      return
    }
    delegate?.onActivityCreated(activity)
  }

  override fun onActivityStarted(activity: Activity) {
    if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60805).isSupported) {
      return
    }
    delegate?.onActivityStarted(activity)
  }

  override fun onActivityResumed(activity: Activity) {
    if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60810).isSupported) {
      return
    }
    delegate?.onActivityResumed(activity)
  }

  override fun onActivityPaused(activity: Activity) {
    if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60809).isSupported) {
      return
    }
    delegate?.onActivityPaused(activity)
  }

  override fun onActivityStopped(activity: Activity) {
    if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60808).isSupported) {
      return
    }
    if (floating) delegate?.onAttach(activity)
    delegate?.onActivityStopped(activity)
  }

  override fun onActivitySaveInstanceState(activity: Activity, ssp: Bundle) = Unit

  override fun onActivityDestroyed(activity: Activity) {
    if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 60807).isSupported) {
      return
    }
    delegate?.onActivityDestroyed(activity)
  }

  override fun onBackgroundStateChanged(floating: Boolean, dismiss: Boolean) {
    // The two booleans reach PatchProxy as bytes, 1 for true and 0 for false.
    if (PatchProxy.proxy(arrayOf<Any?>((if (floating) 1 else 0).toByte(), (if (dismiss) 1 else 0).toByte()), this,
        changeQuickRedirect, false, 60806).isSupported) {
      return
    }
    this.floating = floating
    // Example: (floating=false, dismiss=true) only clears the flag; (false, false) clears it and
    // calls onDestroy; (true, either) sets it and calls nothing else.
    if (!dismiss && !floating) delegate?.onDestroy()
  }
}
