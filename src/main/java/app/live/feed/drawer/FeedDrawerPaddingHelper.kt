/*
 * Resizes a feed's top background view and scrolls its staggered list so the drawer panel lines up
 * with the leading special feed items. bindParam must run first, because it stores the context and
 * view that every callback needs; until then the callbacks return early. The load-state and
 * data-change callbacks route into a few private handlers. These handlers compute a target height,
 * 98dp plus extra for each leading item of type 6, 1001 or 10000. The height is then animated
 * through a posted HeightAnimTask and one shared ValueAnimator. All of this work runs only while
 * DrawerConfig.isDrawerBlocked() returns true.
 */
package app.live.feed.drawer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.live.layout4.LayoutManagerUtils
import app.live.room2.FeedDrawerPaddingCallback
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.common.utility.UIUtils

class FeedDrawerPaddingHelper : FeedDrawerPaddingCallback {

    class DrawerParam(
        val context: Context?,
        val singleTab: Boolean,
        val topBgView: View?,
        val panelLayout: ViewGroup?,
        val searchInput: ViewGroup?
    ) {
        /**
         * Equality and hashCode cover all five fields, with nulls allowed, so two params match
         * only with the same tab mode and equal context and views.
         */
        override fun equals(other: Any?) = this === other || (other is DrawerParam
                && context == other.context && singleTab == other.singleTab
                && topBgView == other.topBgView && panelLayout == other.panelLayout
                && searchInput == other.searchInput)

        override fun hashCode(): Int {
            var result = context?.hashCode() ?: 0
            result = 31 * result + (if (singleTab) 1 else 0)
            result = 31 * result + (topBgView?.hashCode() ?: 0)
            result = 31 * result + (panelLayout?.hashCode() ?: 0)
            result = 31 * result + (searchInput?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DrawerParam(context=$context, singleTab=$singleTab, " +
                    "topBgView=$topBgView, panelLayout=$panelLayout, searchInput=$searchInput)"
        }
    }

    companion object ItemCounter {

        /**
         * Counts the leading run of items of type 6, 1001 or 10000 and stops at the first other
         * type, so types [6, 10000, 3, 6] give 2; null or empty gives 0.
         */
        fun countNormalItems(items: List<FeedItem>?): Int {
            if (items.isNullOrEmpty()) {
                return 0
            }
            var count = 0
            for (item in items) {
                val type = item.type
                if (type == 6 || type == 1001 || type == 10000) {
                    count++
                    continue
                }
                break
            }
            return count
        }

        fun isFirstItemInScreen(
            items: List<FeedItem>?,
            recyclerView: RecyclerView?
        ): Boolean {
            if (items == null || recyclerView == null) return false
            val count = countNormalItems(items)
            if (count <= 0) return false
            // This is the last leading special item. It counts as on screen when it sits at or
            // after the first visible position: with count 2 and first visible 0 the result is
            // true, and with first visible 3 it is false.
            val index = count - 1
            return index >= LayoutManagerUtils.getFirstVisiblePosition(recyclerView.layoutManager)
        }
    }

    /**
     * Set from topBgView; this is the view whose height gets animated.
     */
    private var panelView: View? = null
    private var context: Context? = null
    private var totalPadding = 0
    /**
     * Created lazily by HeightAnimTask and reused by every later task.
     */
    private var heightAnimator: ValueAnimator? = null
    private var singleTab = true

    fun bindParam(param: DrawerParam) {
        // These fields are stored before the null check, so the callbacks still work when the
        // panel or search input is missing.
        singleTab = param.singleTab
        context = param.context
        panelView = param.topBgView
        val panelLayout = param.panelLayout
        val searchInput = param.searchInput
        if (panelLayout == null || searchInput == null) return
        val context = panelLayout.context
        if (context != null && DrawerConfig.isDrawerBlocked()) {
            val defaultPadding = dpToPx(46, context)
            totalPadding = searchInput.getPaddingTop() + searchInput.getPaddingBottom()
            // With two tabs, the search input's vertical padding and 3dp come off the 46dp. At
            // density 2 with 10px top and bottom padding, that gives 92 - 20 - 6 = 66px.
            val topSpace = if (singleTab) {
                defaultPadding
            } else {
                (defaultPadding - totalPadding - dpToPx(3, context))
            }
            panelLayout.setPadding(0, topSpace, 0, 0)
        }
    }

    override fun applyItemsPadding(items: List<FeedItem>?) {
        val context = context ?: return
        if (!DrawerConfig.isDrawerBlocked()) {
            return
        }
        // A type 6 or 1001 item adds 44dp only when it has banners, yet it never ends the scan. So
        // [6 with banners, 10000, other] gives 98 + 44 + 88 = 230dp.
        var topSpace = dpToPx(98, context)
        if (!items.isNullOrEmpty()) {
            // Leading banner-like items enlarge the top space; the first other item stops the scan
            for (item in items) {
                val type = item.type
                if (type == 6 || type == 1001) {
                    val banners = item.banners
                    if (banners != null && banners.isNotEmpty()) {
                        topSpace += dpToPx(44, context)
                    }
                } else if (type == 10000) {
                    topSpace += dpToPx(88, context)
                } else {
                    break
                }
            }
        }

        animateHeight(panelView, topSpace)
    }

    override fun onPanelBound(view: View?) {
    }

    override fun onLoadStateChanged(
        isRefresh: Boolean,
        items: List<FeedItem>?,
        recyclerView: ViewGroup?,
        stateType: Int
    ) {
        // Only states 0 and 2 are handled; any other stateType is ignored.
        if (stateType == 0) {
            onPageSelected(isRefresh, items, recyclerView)
        } else if (stateType == 2) {
            onEmptyState(isRefresh)
        }
    }

    override fun onDataChanged(
        isRefresh: Boolean,
        items: List<FeedItem>?,
        recyclerView: ViewGroup?
    ) {
        val context = context ?: return
        if (!DrawerConfig.isDrawerBlocked()) {
            return
        }
        // On a refresh or an empty list, the height is recomputed from the items, and an empty
        // list yields the 98dp base. Otherwise the height is reset to the default.
        if (items.isNullOrEmpty() || isRefresh) {
            applyItemsPadding(items)
        } else {
            animateHeight(panelView, getDefaultTopPadding(context))
        }
    }

    override fun needsPadding(items: List<FeedItem>?): Boolean {
        return if (!DrawerConfig.isDrawerBlocked()) {
            false
        } else {
            // A null or empty list is not a banner item, so it reports that padding is needed.
            !isBannerItem(items)
        }
    }

    private fun onPageSelected(
        isRefresh: Boolean,
        items: List<FeedItem>?,
        recyclerView: ViewGroup?
    ) {
        val context = context ?: return
        if (!DrawerConfig.isDrawerBlocked()) {
            return
        }
        val realRecyclerView = recyclerView as? RecyclerView
        // The count of leading special items is also the index of the first ordinary item.
        val firstPosition = ItemCounter.countNormalItems(items)
        val isInScreen = ItemCounter.isFirstItemInScreen(items, realRecyclerView)
        // On refresh the height is reset, and the first ordinary item is snapped to the top while
        // the special items are still visible. When not refreshing and they are visible, the list
        // scrolls to 0 and the height grows to fit them.
        if (isRefresh) {
            animateHeight(panelView, getDefaultTopPadding(context))
            if (isInScreen && realRecyclerView != null) {
                smoothScrollToPosition(realRecyclerView, firstPosition)
            }
        } else if (isInScreen) {
            if (realRecyclerView != null) {
                smoothScrollToPosition(realRecyclerView, 0)
            }
            applyItemsPadding(items)
        } else {
            animateHeight(panelView, getDefaultTopPadding(context))
        }
    }

    private fun onEmptyState(isResetPadding: Boolean) {
        val context = context ?: return
        // The isRefresh flag arrives here, so the height is reset only on a refresh.
        if (DrawerConfig.isDrawerBlocked() && isResetPadding) {
            animateHeight(panelView, getDefaultTopPadding(context))
        }
    }

    private fun isBannerItem(feedItems: List<FeedItem>?): Boolean {
        if (feedItems.isNullOrEmpty()) {
            return false
        }
        // Only the first item is checked, unlike the leading-run scan in countNormalItems.
        val type = feedItems[0].type
        return type == 10000 || type == 1001 || type == 6
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        // The pixel value is truncated toward zero.
        return UIUtils.dip2Px(context, dp.toFloat()).toInt()
    }

    private fun getDefaultTopPadding(context: Context): Int {
        return dpToPx(98, context)
    }

    private fun animateHeight(view: View?, targetHeight: Int) {
        if (view == null || view.height == targetHeight) {
            return
        }
        // The work is posted to the view's UI thread queue, and HeightAnimTask checks the height
        // again when it runs.
        view.post(HeightAnimTask(this, view, targetHeight))
    }

    /**
     * A size of -3 keeps the current layout value for that dimension.
     */
    private fun setViewSize(view: View?, width: Int, height: Int) {
        if (view == null) {
            return
        }
        val lp = view.layoutParams ?: return
        var finalW = width
        var finalH = height
        if (width == -3) {
            finalW = lp.width
        }
        if (height == -3) {
            finalH = lp.height
        }
        // layoutParams is reassigned only on a real change, because setting it requests a new
        // layout pass.
        if (finalW != lp.width || finalH != lp.height) {
            lp.height = finalH
            lp.width = finalW
            view.layoutParams = lp
        }
    }

    private fun smoothScrollToPosition(recyclerView: RecyclerView, targetPosition: Int) {
        val layoutManager = recyclerView.layoutManager
        // Other layout managers get no scroll at all.
        if (layoutManager !is StaggeredGridLayoutManager) {
            return
        }

        val linearSmoothScroller = DrawerScroller(layoutManager, recyclerView.context)
        linearSmoothScroller.targetPosition = targetPosition
        // This is double the default 25, so the scroll moves at half speed.
        linearSmoothScroller.speedPerInch = 50.0f
        layoutManager.startSmoothScroll(linearSmoothScroller)
    }

    class DrawerScroller(
        private val layoutManager: StaggeredGridLayoutManager?,
        context: Context
    ) :
        LinearSmoothScroller(context) {

        var speedPerInch: Float = 25.0f

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // This returns milliseconds per pixel; at 480dpi, 50 / 480 gives about 0.104ms per
            // pixel, and a larger speedPerInch means slower scrolling.
            return speedPerInch / displayMetrics.densityDpi
        }

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // The layout manager supplies the scroll direction; a null manager yields null.
            return layoutManager?.computeScrollVectorForPosition(targetPosition)
        }

        override fun getVerticalSnapPreference(): Int {
            // The target item's top is aligned with the RecyclerView's top.
            return SNAP_TO_START
        }
    }

    class HeightAnimTask(
        private val helper: FeedDrawerPaddingHelper,
        private val view: View,
        private val targetHeight: Int
    ) : Runnable {

        override fun run() {
            // The height is read again because it may have changed between posting and running.
            val startHeight = view.height
            if (startHeight == targetHeight) {
                return
            }
            if (helper.heightAnimator == null) {
                val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                valueAnimator.setDuration(200L)
                helper.heightAnimator = valueAnimator
            }
            val animator = helper.heightAnimator
            // When an animation is already running, this new target is dropped.
            if (animator == null || animator.isRunning) {
                return
            }
            animator.addUpdateListener(HeightUpdateListener(this, startHeight))
            animator.addListener(HeightAnimEndListener(this))
            animator.start()
        }

        class HeightUpdateListener(
            private val task: HeightAnimTask,
            private val startHeight: Int
        ) :
            ValueAnimator.AnimatorUpdateListener {

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val dx = animation.animatedValue as Float
                task.helper.setViewSize(
                    task.view,
                    -3,
                    (((task.targetHeight - startHeight) * dx) + startHeight).toInt()
                )
            }
        }

        class HeightAnimEndListener(private val task: HeightAnimTask) : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animator: Animator) {
                // The exact target is set at the end, so truncation in the update steps leaves no
                // leftover gap.
                task.helper.setViewSize(
                    task.view,
                    -3,
                    task.targetHeight
                )
            }
        }
    }
}
