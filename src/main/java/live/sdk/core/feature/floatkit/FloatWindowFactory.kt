/*
 * Builds a floating window over the current activity. A Builder collects the content view,
 * position, margins and drag options. build then replaces any window with the same tag, attaches
 * the view to the activity's decor view and registers the new controller with FloatDialogManager.
 * With drag on, a touch listener moves the window with the finger and reports a tap as a click;
 * with slide also on, it animates the window to the nearer side on release.
 */
package live.sdk.core.feature.floatkit

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.ServiceLocator
import app.live.dialog.DialogListener
import app.live.dialog.FloatDialogManager
import app.live.dialog.FloatWindowController
import com.bytedance.android.livehostapi.foundation.IHostApp
import kotlin.math.abs

object FloatWindowFactory {

  const val DEFAULT_TAG = "video_float_view"

  @JvmStatic
  fun with(context: Context?): Builder = Builder(context)

  interface PermissionListener {
    fun onSuccess()

    fun onFail()
  }

  class Builder(val context: Context?) {
    var view: View? = null
    var tag: String = DEFAULT_TAG
    var x: Int = 0
    var y: Int = 0
    var sideMode: Int = 0
    var marginLeft: Int = 0
    var marginRight: Int = 0
    var marginTop: Int = 0
    var marginBottom: Int = 0
    var duration: Long = 0L
    var interpolator: TimeInterpolator? = null
    var enableDrag: Boolean = false
    var enableSlide: Boolean = false
    var isFixedSize: Boolean = false
    var permissionListener: PermissionListener? = null
    var viewStateListener: DialogListener? = null

    fun build(): FloatWindowController {
      // Only one window is kept per tag, so one already registered under this tag is removed
      // first.
      FloatDialogManager.findController(tag)?.remove()
      val contentView = view
      val controller = FloatWindowController(tag, FloatWindowController.FloatWindow(contentView), isFixedSize)
      // Without an Activity context, the host's top activity is used. If no decor view is found,
      // nothing is attached and onFail is called, but the controller is still registered and
      // returned.
      val activity = context as? Activity ?: ServiceLocator.getService(IHostApp::class.java)?.topActivity
      val root = activity?.window?.decorView as? ViewGroup
      if (contentView != null && root != null) {
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = marginLeft
        params.rightMargin = marginRight
        params.topMargin = marginTop
        params.bottomMargin = marginBottom
        root.addView(contentView, params)
        contentView.visibility = View.GONE
        controller.view.moveTo(x, y)
        if (enableDrag) {
          contentView.setOnTouchListener(DragTouchListener(controller, root))
        }
        permissionListener?.onSuccess()
      } else {
        permissionListener?.onFail()
      }
      FloatDialogManager.register(controller)
      return controller
    }

    private inner class DragTouchListener(
        private val controller: FloatWindowController,
        private val root: ViewGroup
    ) : View.OnTouchListener {
      /**
       * Movement within the system touch slop counts as a tap, not a drag.
       */
      private val touchSlop = ViewConfiguration.get(root.context).scaledTouchSlop
      private var downX = 0f
      private var downY = 0f
      private var startX = 0
      private var startY = 0
      private var moved = false

      @SuppressLint("ClickableViewAccessibility")
      override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
          MotionEvent.ACTION_DOWN -> {
            // Raw screen coordinates keep the offset correct even though the view moves under the
            // finger.
            downX = event.rawX
            downY = event.rawY
            startX = controller.view.posX
            startY = controller.view.posY
            moved = false
          }
          MotionEvent.ACTION_MOVE -> {
            val dx = event.rawX - downX
            val dy = event.rawY - downY
            // Once the slop is crossed, moved stays set for the rest of the gesture, so small
            // later moves still follow the finger. For example, a window starting at 100,200 with
            // the finger moved by 30,-10 goes to 130,190.
            if (moved || abs(dx) > touchSlop || abs(dy) > touchSlop) {
              moved = true
              val newX = startX + dx.toInt()
              val newY = startY + dy.toInt()
              controller.view.moveTo(newX, newY)
              viewStateListener?.onUpdate(newX, newY)
            }
          }
          MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            // A cancelled gesture without movement is not reported as a click.
            if (!moved) {
              if (event.actionMasked == MotionEvent.ACTION_UP) {
                viewStateListener?.onClick()
              }
            } else {
              if (enableSlide) {
                slideToSide(v)
              }
              viewStateListener?.onMove()
            }
          }
        }
        // Every event is consumed so that the down event starts the gesture and the move and up
        // events reach this listener.
        return true
      }

      private fun slideToSide(v: View) {
        val fromX = controller.view.posX
        val leftEnd = 0
        // The window snaps to whichever half holds its centre. For example, with a 1080-wide root,
        // a 200-wide view and zero margins, posX 300 puts the centre at 400, below 540, so it goes
        // to 0; posX 500 puts the centre at 600, so it goes to 880.
        val rightEnd = root.width - v.width - marginLeft - marginRight
        val toX = if (fromX + v.width / 2 < root.width / 2) leftEnd else rightEnd
        val animator = ValueAnimator.ofInt(fromX, toX)
        animator.duration = duration
        interpolator?.let { animator.interpolator = it }
        animator.addUpdateListener {
          controller.view.moveTo(it.animatedValue as Int, controller.view.posY)
        }
        animator.start()
      }
    }
  }
}
