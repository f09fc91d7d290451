/*
 * Switches the widget's scoreBtn visibility around a show or hide animation. The visible flag,
 * fixed at construction, decides whether the change happens at the start or the end.
 */
package app.ktv.musicpanel

import android.animation.Animator
import android.view.View
import com.bytedance.android.livesdk.ktvimpl.base.tuning.KtvMusicControllerWidget

/**
 * 可见性动画监听器
 * 用于处理音乐控制器显示和隐藏动画的视图可见性切换
 *
 * @param widget 音乐控制器 Widget 实例
 * @param visible 目标可见性状态
 */
internal class VisibilityAnimatorListener(
    private val widget: KtvMusicControllerWidget,
    private val visible: Boolean
) : Animator.AnimatorListener {
    /**
     * When showing, the button becomes visible as the animation begins, so the animation can be
     * seen.
     */
    override fun onAnimationStart(animation: Animator?) {
        if (visible) {
            widget.scoreBtn?.visibility = View.VISIBLE
        }
    }

    /**
     * When hiding, the button becomes INVISIBLE only after the animation ends. INVISIBLE keeps its
     * layout space.
     */
    override fun onAnimationEnd(animation: Animator?) {
        if (!visible) {
            widget.scoreBtn?.visibility = View.INVISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}
}
