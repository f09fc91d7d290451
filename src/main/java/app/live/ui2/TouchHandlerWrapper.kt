/*
 * Adapts a LiveBottomSheetDialog.BehaviorPolicy to the TouchHandler interface by passing each
 * query on to one policy method. isInterceptEnabled maps to canSwipeDown, isAnimating to canHide,
 * isPressed to canExpand, and isLocked to canDismissOnSlide. handleTouch keeps TouchHandler's own
 * implementation. Every method checks PatchProxy first and returns its result when the call is
 * supported.
 */
package app.live.ui2

import android.view.MotionEvent
import app.parcel.TouchHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TouchHandlerWrapper(
  private val source: LiveBottomSheetDialog.BehaviorPolicy
) : TouchHandler {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun isInterceptEnabled(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87382)
    return if (result.isSupported) result.result as Boolean else this.source.canSwipeDown()
  }

  override fun isAnimating(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87381)
    return if (result.isSupported) result.result as Boolean else this.source.canHide()
  }

  override fun isPressed(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87384)
    return if (result.isSupported) result.result as Boolean else this.source.canExpand()
  }

  override fun isLocked(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87383)
    return if (result.isSupported) result.result as Boolean else this.source.canDismissOnSlide()
  }

  override fun handleTouch(event: MotionEvent): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 87380)
    // super.handleTouch runs the implementation from the TouchHandler interface; the wrapper adds
    // no event handling of its own.
    return if (result.isSupported) result.result as Boolean else super.handleTouch(event)
  }
}
