/*
 * Builds the inspector title animations as a Runnable and uses the title view's width, measured
 * when run, as the target for collapsing and expanding. The first AnimatorSet fades the container
 * in, waits, fades the title out and shrinks its width to zero. That set starts at once and is
 * kept in displayAnimator. The second set grows the width back, fades the title in and out and
 * shrinks it again. It is stored in foldAnimator and is not started here.
 */
package app.live.discovery.inspector

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget

class InspectorAnimationStarter(
    private val widget: OfficialInspectorWidget,
    private val config: InspectorWidgetConfig,
) : Runnable {

    override fun run() {
        // This is stored before the null checks below, so titleWidth becomes 0 even when an early
        // return skips all animation.
        widget.titleWidth = widget.animTextView?.width ?: 0

        val linearLayout = widget.inspectorContainer ?: return
        val textView = widget.animTextView ?: return

        // 第一次展开收起
        val animatorSet1 = AnimatorSet()

        val textShowAnimator = ObjectAnimator.ofFloat(linearLayout, "alpha",0f, 1f).apply {
            duration = 300
        }

        val textHideAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f).apply {
            // With foldDuration 3, the fade-out waits 3000 ms. In a sequential set that delay
            // follows the 300 ms fade-in, so the width collapse starts at 3900 ms and ends at 4500
            // ms.
            startDelay = (config.foldDuration * 1000).toLong()
            duration = 600
        }

        val collapseAnimator = ValueAnimator.ofInt(widget.titleWidth, 0).apply {
            duration = 600
            addUpdateListener(FirstShrinkListener(textView, widget, linearLayout, config))
        }

        // 组合动画：先渐显布局，再渐隐文字，最后收起文字宽度
        animatorSet1.playSequentially(
            textShowAnimator,
            textHideAnimator,
            collapseAnimator
        )

        // 添加监听器
        animatorSet1.addListener(FirstAnimationEndListener(textView, widget, linearLayout, config))

        // 开始播放动画
        animatorSet1.start()
        widget.displayAnimator = animatorSet1

        // 第二次展开收起
        val animatorSet2 = AnimatorSet()

        val expandAnimator = ValueAnimator.ofInt(0, widget.titleWidth).apply {
            duration = 600
            addUpdateListener(GrowWidthListener(textView, widget, linearLayout, config))
        }

        val textShowAnimator2 = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f).apply {
            duration = 600
        }

        val textHideAnimator2 = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f).apply {
            startDelay = (config.foldDuration * 1000).toLong()
            duration = 600
        }

        val collapseAnimator2 = ValueAnimator.ofInt(widget.titleWidth, 0).apply {
            duration = 600
            addUpdateListener(SecondShrinkListener(textView, widget, linearLayout, config))
        }

        // 组合动画：先变长，再渐显文字，再渐隐文字，最后收起文字宽度
        animatorSet2.playSequentially(
            expandAnimator,
            textShowAnimator2,
            textHideAnimator2,
            collapseAnimator2
        )

        // 添加监听器
        animatorSet2.addListener(SecondAnimationEndListener(textView, widget, linearLayout, config))

        // 第二组动画只保存，不在此处启动
        widget.foldAnimator = animatorSet2
    }
}
