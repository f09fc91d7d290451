/*
 * Feeds each frame of an integer ValueAnimator into the lyrics view's scrollOffset and asks for a
 * redraw. The two IntRef boxes are shared with whoever builds the animator, so the value
 * comparison carries over from one frame to the next.
 */
package app.ktv.groupdialog

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAnchorLyricsDisplayView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

/**
 * 歌词动画更新监听器
 *
 * 功能：监听属性动画的值变化，并将动画值直接应用到歌词View进行绘制。
 *      只有在动画值发生实际变化时才触发重绘，避免无效绘制。
 *
 * 参数：
 * - [lyricsView]：歌词显示View
 * - [heightHolder]：存储当前动画值的变量
 * - [lastHeight]：存储上一次动画值的变量，用于判断动画值是否发生变化
 */

class LyricsAnimationUpdater(
    val lyricsView: KtvAnchorLyricsDisplayView,
    val heightHolder: Ref.IntRef,
    val lastHeight: Ref.IntRef,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // When a Robust redirect held in changeQuickRedirect reports isSupported, it has handled
        // the call and this body is skipped.
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 74669)
                .isSupported
        ) {
            return
        }

        // The animator must produce Int values; any other value type makes this cast throw.
        heightHolder.element = animation.animatedValue as Int

        if (lastHeight.element == heightHolder.element) {
            return
        }

        lastHeight.element = heightHolder.element
        lyricsView.scrollOffset = heightHolder.element
        lyricsView.invalidate()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
