/*
 * Runs once a new prompt view has been added and swaps it in for the old one with 150 ms
 * animations. If the prompt text height changed, it animates the new view's layout height; it then
 * slides the new text up from below and the old text up out of the way. Heights are read when it
 * runs, and a view that has not been laid out reports height 0.
 */
package live.admin.prompt.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import app.common.util.setLayoutHeight
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.admin.prompt.PromptDisplayWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PromptHeightAnimator(
  @JvmField val widget: PromptDisplayWidget, @JvmField val newView: View,
  @JvmField val oldHeight: Int,
  @JvmField val oldView: View
) : Runnable {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun run() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34251).isSupported) {
      return
    } else {
      val textView = newView.findViewById<View>(R.id.tv_prompt_content)
      val newHeight = textView.height
      Log.i("PromptDisplayWidget", "old height: $oldHeight, new height: $newHeight")
      if (oldHeight != newHeight) {
        val heightAnimator = ObjectAnimator
          .ofInt(oldView.height, newView.height)
          .setDuration(150L)
        // Each frame sets the new view's layout height, and the animation is cancelled once the
        // widget's view is no longer valid, so later frames never touch it.
        heightAnimator.addUpdateListener { animation: ValueAnimator ->
          if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 34250).isSupported) {
            return@addUpdateListener
          } else {
            if (!widget.isViewValid) {
              animation.cancel()
              return@addUpdateListener
            } else {
              val value = animation.animatedValue as Int
              newView.setLayoutHeight(value)
            }
          }
        }
        heightAnimator.start()
      }
      // 内容上移动画
      newView.findViewById<View>(R.id.tv_prompt_content).run {
        // The starting offset equals the text height, so with newHeight 60 the text starts 60 px
        // down and moving by -60 brings it to 0.
        translationY = newHeight.toFloat()
        newView.alpha = 1f
        animate()
          .translationYBy(-newHeight.toFloat())
          .setDuration(150L)
          .start()
      }
      oldView.findViewById<View>(R.id.tv_prompt_content).run {
        animate()
          .translationYBy(-oldHeight.toFloat())
          .setDuration(150L)
          .start()
      }
    }
  }
}
