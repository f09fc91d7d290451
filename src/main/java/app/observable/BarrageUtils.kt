/*
 * Helpers for main-thread code: a lazy main-looper Handler, a shared lock, a thread assertion and
 * recursive re-layout.
 */
package app.observable

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.locks.ReentrantLock

object BarrageUtils {

  @JvmStatic
  val mainThreadHandler by lazy { Handler(Looper.getMainLooper()) }

  @JvmStatic
  val barrageLock = ReentrantLock()

  @JvmStatic
  @JvmOverloads
  fun checkMainThread(errorMsg: String? = null) {
    // check throws IllegalStateException with errorMsg, or with the default text when errorMsg is
    // null.
    check(Thread.currentThread() == Looper.getMainLooper().thread) {
      errorMsg ?: "Main thread ONLY!"
    }
  }

  @JvmStatic
  fun forceLayoutRecursive(view: View) {
    view.forceLayout()
    if (view is ViewGroup) {
      for (index in 0 until view.childCount) {
        forceLayoutRecursive(view.getChildAt(index))
      }
    }
  }

}
