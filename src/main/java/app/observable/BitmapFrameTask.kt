/*
 * Runnable that passes its bitmap and x and y offsets to the callback when run, on whichever
 * thread runs it.
 */
package app.observable

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import app.bitmap.pool.BitmapPool

class BitmapFrameTask(
  val bitmap: Bitmap,
  val offsetX: Int,
  val offsetY: Int,
  val view: View,
  pool: BitmapPool,
  handler: Handler,
  val callback: ((bitmap: Bitmap, x: Int, y: Int) -> Unit)
) : Runnable {
  
  override fun run() {
    callback.invoke(bitmap, offsetX, offsetY)
  }
  
}
