/*
 * Finishes a lyrics scroll animation by giving the view its new line index with the offset
 * cleared. It pairs with LyricsAnimationUpdater, which moves scrollOffset frame by frame during
 * the same animation.
 */
package app.ktv.groupdialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAnchorLyricsDisplayView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 歌词索引重置监听器
 *
 * 功能：在属性动画结束后，将歌词View的偏移量置为0、清除滚动标记、
 *      更新当前显示的歌词行索引，并触发重绘。
 *
 * 参数：
 * - [lyricsView]：歌词显示View
 * - [index]：动画结束后要显示的歌词行索引
 */
class LyricsIndexResetListener(
    val lyricsView: KtvAnchorLyricsDisplayView,
    val index: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 74670)
                .isSupported
        ) {
            return
        }
        super.onAnimationEnd(animation)

        // Resetting scrollOffset in the same step that changes curShowIndex means the redraw shows
        // the new line at rest, without the old offset applied to it.
        lyricsView.apply {
            scrollOffset = 0
            isScrolling = false
            curShowIndex = index
            invalidate()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
