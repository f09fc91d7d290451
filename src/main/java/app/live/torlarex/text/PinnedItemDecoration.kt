/*
 * Hands the first visible child of the list to a PinnedHandler while the list draws its overlay,
 * but only when the view's tag is a PinnedParams with needPinned set. If the handler reports it
 * cannot pin yet, the child is kept in pinnedView. That view is handed over once a different child
 * has become first.
 */
package app.live.torlarex.text

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PinnedItemDecoration
/**
 * 置顶消息处理器的构造函数
 *
 * @param pinnedHandler 置顶处理分发的Handler
 */
constructor(
    val pinnedHandler: PinnedHandler) : RecyclerView.ItemDecoration() {
    /**
     * 置顶View
     */
    var pinnedView: View? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Index 0 of the attached children is the top-most laid-out child; with no children this
        // is null and nothing happens.
        val topChild = parent.getChildAt(0)
        if (topChild != null) {
            pinnedView?.let { pinned ->
                if (topChild != pinned) {
                    val tag = pinned.tag
                    if (tag is PinnedParams) {
                        val params = tag
                        if (params.needPinned) {
                            pinnedHandler.applyPinned(view = pinned, params = params)
                        }
                    }
                    // The deferred view is dropped whether or not it was applied, so it is handed
                    // over at most once.
                    pinnedView = null
                }
            }
            val tag = topChild.tag
            if (tag != null && tag is PinnedParams) {
                val params = tag
                if (params.needPinned) {
                    // When the handler cannot pin right now, the child waits in pinnedView instead
                    // of being applied.
                    if (!pinnedHandler.isPinnable) {
                        pinnedView = topChild
                    } else {
                        pinnedHandler.applyPinned(view = topChild, params = params)
                    }
                }
            }
        }
    }

    interface PinnedHandler {
        /**
         * 当前置顶View 是否可以更新
         *
         * @return 是否可以
         */
        val isPinnable: Boolean

        /**
         * 确定置顶的View放置到最顶部
         *
         * @param view 需要置顶的view
         * @param params 置顶的条件
         */
        fun applyPinned(view: View, params: PinnedParams)
    }
}
