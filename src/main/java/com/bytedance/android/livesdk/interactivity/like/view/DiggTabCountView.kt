package com.bytedance.android.livesdk.interactivity.like.view

import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.util.text.builder.StringBuilderHelper
import app.ui.util.AnimationDsl
import app.ui.util.AnimatorBuilder
import app.live.digg.animation.DiggAnimationBuilder
import com.bytedance.android.live.interactivity.R
import app.common.util.dpToPx

/**
 * @desc: 点赞总计数展示界面
 */
class DiggTabCountView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    val countLayout: View
    private val countText: TextView
    private val prefixText: TextView
    private val suffixLayout: View
    val bottomGap: Float
    val itemHeight: Float

    var anchorPoint: PointF? = null

    init {
        countLayout = LayoutInflater.from(context).inflate(R.layout.garvinia_layout_tap_count_text, null)
        countText = countLayout.findViewById(R.id.tv_digg_count)
        prefixText = countLayout.findViewById(R.id.tv_digg_count_prefix)
        suffixLayout = countLayout.findViewById(R.id.ll_double_digg_suffix)
        val layoutParams = LayoutParams(
            /* width = */ ViewGroup.LayoutParams.WRAP_CONTENT,
            /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Stays invisible until an animation run shows it; resetPosition sets it back to 0.
        countLayout.alpha = 0f
        addView(countLayout, layoutParams)
        try {
            Typeface.createFromAsset(context.assets, "font/garvinia_base_gift_combo_font.ttf").also { font ->
                countText.typeface = font
                prefixText.typeface = font
                suffixLayout.findViewById<TextView>(R.id.tv_double_digg_suffix_x).typeface = font
                suffixLayout.findViewById<TextView>(R.id.tv_double_digg_suffix_count).typeface = font
            }
        } catch (e: Exception){
            // If the font asset fails to load, the error is logged and all four texts keep their
            // default typeface.
            StringBuilderHelper.appendAndLog(StringBuilderHelper.newBuilder("load font asset exception: "), e, "DiggTabCountView")
        }
        bottomGap = 16.dpToPx().toFloat()
        itemHeight = 42.dpToPx().toFloat()
    }

    private val pendingIds = HashSet<Int>()

    // DiggAnimationBuilder shows the count at the anchor on start and resets it on end; a
    // cancel ends the run too, so the count is hidden and the anchor dropped however it stops.
    var subscription: AnimatorBuilder.AnimatorController = AnimationDsl.build(false, DiggAnimationBuilder(this))

    /**
     * Shows the streak count above the tap point. The point is copied, since showAtAnchor moves
     * the anchor. What the extra effect changes here (the double-digg suffix?) the code doesn't
     * show, so showExtra is not read.
     */
    fun onTap(count: Int, showExtra: Boolean, position: PointF) {
        countText.text = count.toString()
        anchorPoint = PointF(position.x, position.y)
        subscription.restart()
    }

    fun resetPosition() {
        countLayout.alpha = 0f
        anchorPoint = null
    }

    // 将计数以缩小状态显示在锚点上方
    fun showAtAnchor() {
        anchorPoint?.let { point ->
            point.offset(0f, (-36).dpToPx())
            countLayout.apply {
                alpha = 1f
                scaleX = 0.4f
                scaleY = 0.4f
                // Pivot at the centre so the 0.4 scale shrinks toward the placed centre. Width and
                // height are 0 before the first layout.
                pivotX = width / 2f
                pivotY = height / 2f
                x = point.x - width / 2f
                // Centre ends itemHeight / 2 + bottomGap above the shifted point, i.e. 21dp + 16dp
                // = 37dp, so 73dp above the original anchor.
                y = point.y - height / 2 - itemHeight / 2 - bottomGap
            }
        }
    }
}
