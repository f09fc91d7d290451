/*
 * Singleton touch listener that stops a view's parent from taking over the view's gesture. It
 * keeps no per-view state, so many views can share it.
 */
package g.a.a.b.a.g.a.feedback

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object FenneVanTouchListener : View.OnTouchListener {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  // Keeps the parent from intercepting touches while the finger is down
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(v, event), this, changeQuickRedirect, false, 16387)
    if (proxy.isSupported) {
      return proxy.result as Boolean
    }
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        v.parent.requestDisallowInterceptTouchEvent(true)
      }
      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL -> {
        v.parent.requestDisallowInterceptTouchEvent(false)
      }
      MotionEvent.ACTION_MOVE -> {
        v.parent.requestDisallowInterceptTouchEvent(true)
      }
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    // Actions other than the four listed leave the parent's setting as it was.
    return false
  }
}
