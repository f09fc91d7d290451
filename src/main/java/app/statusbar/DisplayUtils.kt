/*
 * Converts between px and dp using the system display density, and reads real screen metrics, the
 * app's resources and the screen width.
 */
package app.statusbar

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.WindowManager
import annie.AnnieServices

object DisplayUtils {
  fun pxToDp(px: Int): Float {
    val density = Resources.getSystem().displayMetrics.density
    return px / density
  }

  fun dpToPx(dp: Float): Int {
    val density = Resources.getSystem().displayMetrics.density
    // Adding 0.5 rounds to nearest rather than truncating: at density 2.75, 10 dp gives 27.5 + 0.5
    // = 28.0, so 28 px.
    return (dp * density + 0.5f).toInt()
  }

  fun getDrawable2(resId: Int, context: Context): Drawable? {
    return context.resources.getDrawable(resId)
  }

  /**
   * A null context throws through the !! below; a non-Activity context falls back to the window
   * system service, and an empty DisplayMetrics is returned when no window manager is available.
   */
  fun getRealMetrics(context: Context?): DisplayMetrics {
    val windowManager: WindowManager?
    if (context is Activity) {
      windowManager = context.windowManager
    } else {
      windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    val metrics = DisplayMetrics()
    if (windowManager == null) {
      return metrics
    }
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return metrics
  }

  fun getAppResources(): Resources {
    return AnnieServices.commonConfig.context!!.resources
  }

  /**
   * Reads the system resources rather than the app's, so it reflects the default display.
   */
  val screenWidth: Int
    get() = Resources.getSystem().displayMetrics.widthPixels
}
