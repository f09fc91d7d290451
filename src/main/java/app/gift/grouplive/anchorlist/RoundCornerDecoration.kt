/*
 * Clips the RecyclerView's canvas to a rounded rectangle the size of the list. The clip path is
 * built once, on the first global layout after construction, from the four corner radii, and then
 * the listener removes itself. Each onDraw then clips the canvas to the bounds and to that path.
 */
package app.gift.grouplive.anchorlist

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class RoundCornerDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
  /**
   * The radii are read only when the layout listener builds the path, so they must be set before
   * the first layout pass. Changes after that are ignored.
   */
  var radiusTopLeft = 0
  var radiusTopRight = 0
  var radiusBottomRight = 0
  var radiusBottomLeft = 0
  private var bounds = RectF()

  private val clipPath = Path()

  init {
    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Until this runs, bounds is the default empty rectangle and clipPath is empty.
        val bounds = RectF(
          0f,
          0f,
          recyclerView.measuredWidth.toFloat(),
          recyclerView.measuredHeight.toFloat()
        )
        setBounds(bounds)
        clipPath.reset()
        // 添加圆角
        clipPath.addRoundRect(
          this@RoundCornerDecoration.bounds,
          floatArrayOf(
            radiusTopLeft.toFloat(),
            radiusTopLeft.toFloat(),
            radiusTopRight.toFloat(),
            radiusTopRight.toFloat(),
            radiusBottomRight.toFloat(),
            radiusBottomRight.toFloat(),
            radiusBottomLeft.toFloat(),
            radiusBottomLeft.toFloat()
          ),
          Path.Direction.CCW
        )

        // 移除监听器，避免多次调用
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
    })
  }

  private fun setBounds(bounds: RectF) {
    this.bounds = bounds
  }

  /**
   * 绘制时添加裁剪路径
   */
  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // 应用圆角裁剪
    c.clipRect(bounds)
    c.clipPath(clipPath)
  }
}
