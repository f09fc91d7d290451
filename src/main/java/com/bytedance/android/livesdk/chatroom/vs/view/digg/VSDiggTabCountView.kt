/*
 * Hosts a count label from the view pool that pops up above a tap point to show a digg streak.
 * showTapCount sets the text, stores a copy of the tap point as anchorPoint and restarts the
 * animator built from DiggAnimationSetup(this). The static playDiggAnimation places the label from
 * that anchor. resetView hides the label and clears the anchor, after which playDiggAnimation
 * returns without doing anything. The dp offsets are converted once in init.
 */
package com.bytedance.android.livesdk.chatroom.vs.view.digg

import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.android.livesdk.chatroom.vs.R

import app.animation.DiggAnimationSetup
import app.ui.util.AnimationDsl
import app.ui.util.AnimatorBuilder
import app.viewpool.ViewPoolManager
import app.util.text.builder.StringBuilderHelper

import androidx.appcompat.app.AppCompatActivity as i
import app.common.util.dpToPx

class VSDiggTabCountView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val prefixText: TextView
    private val countText: TextView
    val countLayout: View
    private val diggIds: HashSet<Int> = HashSet()
    val smallOffset: Float
    val largeOffset: Float
    /**
     * Null until showTapCount sets it; resetView clears it again.
     */
    var anchorPoint: PointF? = null
    companion object {
        @JvmStatic
        fun resetView(view: VSDiggTabCountView) {
            view.countLayout.alpha = 0.0f
            view.anchorPoint = null
        }

        @JvmStatic
        fun playDiggAnimation(view: VSDiggTabCountView) {
            val point = view.anchorPoint ?: return
            // Shifts the stored point up by 36dp in place, so a second call without a new
            // showTapCount raises the label another 36dp.
            point.offset(0.0f, (-36).dpToPx())
            view.countLayout.run {
                alpha = 1.0f
                scaleX = 0.4f
                scaleY = 0.4f
                pivotX = (this.width - 0.0f) / 2f
                pivotY = this.height / 2f
                // Centers the label on the point horizontally.
                x = point.x - (this.width - 0.0f) / 2f
                // Example: with height 40px and density 2, largeOffset is 84px and smallOffset is
                // 32px, so y = point.y − 20 − 42 − 32 = point.y − 94.
                y = point.y - this.height / 2 - view.largeOffset / 2f - view.smallOffset
            }
        }
    }

    init {
        // The cast needs the context to be the activity type imported as i; any other context
        // throws ClassCastException.
        countLayout = ViewPoolManager.getViewPool(context as i).inflate2(R.layout.garvinia_vs_layout_tap_count_text, null)
        countText = countLayout.findViewById(R.id.tv_digg_count)
        prefixText = countLayout.findViewById(R.id.tv_digg_count_prefix)
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        countLayout.alpha = 0.0f
        addView(countLayout, params)
        // If the font fails to load, the error is logged and both labels keep their default
        // typeface.
        try {
            val typeface = Typeface.createFromAsset(context.assets, "font/garvinia_base_gift_combo_font.ttf")
            countText.typeface = typeface
            prefixText.typeface = typeface
        } catch (e: Exception) {
            StringBuilderHelper.appendAndLog(StringBuilderHelper.newBuilder("load font asset exception: "), e, "DiggTabCountView")
        }
        smallOffset = 16.dpToPx()
        largeOffset = 42.dpToPx()
    }

    /**
     * Declared after init, so it is set up once countLayout and the offsets already exist.
     */
    var animator: AnimatorBuilder.AnimatorController = AnimationDsl.build(false, DiggAnimationSetup(this))

    /**
     * Shows the streak count above the tap point. The point is copied, since playDiggAnimation
     * moves the anchor.
     */
    fun showTapCount(count: Int, position: PointF) {
        countText.text = count.toString()
        anchorPoint = PointF(position.x, position.y)
        animator.restart()
    }
}
