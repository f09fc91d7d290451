/*
 * Draws category titles for a grid of Artist items in a RecyclerView, and keeps the current
 * category's title pinned at the top. getItemOffsets reserves space around each item based on its
 * category fields. onDraw paints a shared category view above the first item of each new category.
 * onDrawOver paints a separate pin view over the list and pushes it up as the last row of a
 * category scrolls away. Both views are inflated once, cached in the public fields and refilled
 * through the callbacks before each draw.
 */
package app.filter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.artist.model.Artist
import app.common.util.ResUtil

class CategoryItemDecoration(
    private val context: Context,
    private val spanCount: Int,
    @LayoutRes private val pinTopLayoutId: Int,
    @LayoutRes private val categoryLayoutId: Int,
    private val categoryDrawCallback: (position: Int, view: View) -> Unit,
    private val pinTopDrawCallback: (position: Int, view: View) -> Unit
) : RecyclerView.ItemDecoration() {

    /**
     * Subtracted from every adapter position before indexing items, so positions before the first
     * Artist get zero offsets and no titles.
     */
    var headerCount = 0
    /**
     * Zero means not yet computed; it is set on the first getItemOffsets call from the parent's
     * measured width and kept afterwards.
     */
    private var itemWidth = 0

    private val leftOffset = ResUtil.dpToPxInt(20f)
    private val rightOffset = ResUtil.dpToPxInt(20f)
    private val spacing = ResUtil.dpToPxInt(20f)
    private val headerHeight = ResUtil.dpToPxInt(60f)
    private val pinHeight = ResUtil.dpToPxInt(24f)

    /**
     * Lazy caches for the two title views; setting either to null makes the next draw inflate and
     * measure it again.
     */
    var pinTopView: View? = null
    var categoryView: View? = null

    /**
     * For position 0, getOrNull(-1) yields null, so the first item counts as a new category unless
     * its own category name is also null.
     */
    private fun isNewCategory(position: Int, item: Artist): Boolean {
        val lastItem = items?.getOrNull(position - 1)?.category?.category
        return lastItem != item.category?.category
    }

    var items: List<Artist>? = null

    /**
     * @param isWidth width or height
     */
    private fun makeChildMeasureSpec(params: ViewGroup.LayoutParams, size: Int, isWidth: Boolean): Int {
        // MATCH_PARENT gives EXACTLY and WRAP_CONTENT gives AT_MOST, both of size minus that
        // axis's margins; a fixed dimension gives EXACTLY that value and ignores size. For
        // example, MATCH_PARENT width with 16px margins on each side and size 1000 yields EXACTLY
        // 968.
        val lParams = params as? ViewGroup.MarginLayoutParams
        val spec = when (if (isWidth) params.width else params.height) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                val margin = if (isWidth) {
                    (lParams?.leftMargin ?: 0) + (lParams?.rightMargin ?: 0)
                } else {
                    (lParams?.topMargin ?: 0) + (lParams?.bottomMargin ?: 0)
                }
                View.MeasureSpec.makeMeasureSpec(size - margin, View.MeasureSpec.EXACTLY)
            }

            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                val margin = if (isWidth) {
                    (lParams?.leftMargin ?: 0) + (lParams?.rightMargin ?: 0)
                } else {
                    (lParams?.topMargin ?: 0) + (lParams?.bottomMargin ?: 0)
                }
                View.MeasureSpec.makeMeasureSpec(size - margin, View.MeasureSpec.AT_MOST)
            }

            else -> View.MeasureSpec.makeMeasureSpec(
                if (isWidth) params.width else params.height,
                View.MeasureSpec.EXACTLY
            )
        }
        return spec
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (itemWidth == 0) {
            val outWitdh = parent.measuredWidth
            // If the dp values convert to 60 and 20 px, a 1080px-wide parent with spanCount 2
            // gives (540 - 60 - 20 - 20) / 1 = 440.
            itemWidth = (outWitdh / spanCount - headerHeight - leftOffset - rightOffset) / (spanCount - 1)
        }
        val adapterPosition = parent.getChildAdapterPosition(view) - headerCount
        if (adapterPosition < 0) {
            outRect.set(0, 0, 0, 0)
        } else {
            // The left inset grows with the category's maxValue in steps of itemWidth; a missing
            // item or category leaves only leftOffset. The right inset is always 0.
            val left = itemWidth * (items?.getOrNull(adapterPosition)?.category?.maxValue ?: 0) + leftOffset
            // Selected categories get an extra pinHeight above the normal spacing.
            val top = if (items?.getOrNull(adapterPosition)?.category?.selected == true) {
                spacing + pinHeight
            } else {
                spacing
            }
            val bottom = if (items?.getOrNull(adapterPosition)?.category?.enabled == true) {
                spacing
            } else {
                0
            }
            outRect.set(left, top, 0, bottom)
        }
    }

    /**
     * Runs beneath the item views. Because one category view is reused for every title, the
     * callback must refill it after layout and before each draw.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val view = parent.getChildAt(index)
            val adapterPosition = parent.getChildAdapterPosition(view) - headerCount
            items?.getOrNull(adapterPosition)?.let { item ->
                if (isNewCategory(adapterPosition, item)) {
                    val topCategoryView = getCategoryView(parent)
                    val lParams = topCategoryView.layoutParams as? ViewGroup.MarginLayoutParams
                    val lParamsView = view.layoutParams as? ViewGroup.MarginLayoutParams
                    val tx = parent.paddingLeft + (lParams?.leftMargin ?: 0)
                    // Places the title above the child: it moves up by the child's top margin,
                    // spacing and pinHeight, then down by the title's own top margin. For example,
                    // a child top of 300 with no margins, spacing 20 and pinHeight 24 gives 256.
                    val ty = (view.top - (lParamsView?.topMargin ?: 0) - spacing - pinHeight + (lParams?.topMargin ?: 0))
                    // the view has to be laid out, or it will not be displayed
                    topCategoryView.layout(tx, ty, tx + topCategoryView.measuredWidth, ty + topCategoryView.measuredHeight)

                    categoryDrawCallback(adapterPosition, topCategoryView)
                    // The view draws from its own origin, so the canvas is shifted to tx, ty and
                    // then restored so later drawing is not offset.
                    canvas.save()
                    canvas.translate(tx.toFloat(), ty.toFloat())
                    topCategoryView.draw(canvas)
                    canvas.restore()
                }
            }
        }
    }

    /**
     * Acts only with a LinearLayoutManager, including grid subclasses, and draws nothing when the
     * first visible position falls outside items, such as a header.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        (parent.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val adapterPosition = layoutManager.findFirstVisibleItemPosition()
            val adapterLogicPosition = adapterPosition - headerCount
            val item = items?.getOrNull(adapterLogicPosition) ?: return
            val categoryView = getPinTopView(parent)
            pinTopDrawCallback(adapterLogicPosition, categoryView)

            val topView = parent.findViewHolderForLayoutPosition(adapterPosition)?.itemView

            // The item spanCount positions later sits in the next row of the grid.
            val nextEntity = items?.getOrNull(adapterLogicPosition + spanCount)
            // By default the title sits where getPinTopView laid it out: the parent's top padding
            // plus its top margin.
            var categoryTitleTop = categoryView.top.toFloat()
            // the next row starts another category: push the pinned title up with the top row
            if (nextEntity?.category?.category != item.category?.category) {
                // With pinHeight 24 and spacing 20, once the top row's bottom edge rises above 4
                // it sets the title top; for example, a bottom edge at 3 gives 3 - 24 + 20 = -1,
                // so the title scrolls off with the row.
                if (topView != null && topView.run { top + height } < pinHeight - spacing) {
                    categoryTitleTop = (topView.top + topView.height - pinHeight + spacing).toFloat()
                }
            }

            canvas.save()
            canvas.translate(categoryView.left.toFloat(), categoryTitleTop)
            categoryView.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Measures against the parent's inner width and pinHeight and lays out only once, so the
     * resting position is fixed at the first call.
     */
    private fun getPinTopView(parent: RecyclerView): View {
        if (pinTopView == null) {
            pinTopView = LayoutInflater.from(context).inflate(pinTopLayoutId, parent, false).also {
                val width = parent.width.minus(parent.paddingLeft).minus(parent.paddingRight)
                val height = pinHeight
                val layoutParams = it.layoutParams
                val lParams = layoutParams as? ViewGroup.MarginLayoutParams
                it.measure(makeChildMeasureSpec(layoutParams, width, true), makeChildMeasureSpec(layoutParams, height, false))
                val tx = parent.paddingLeft + (lParams?.leftMargin ?: 0)
                val ty = parent.paddingTop + (lParams?.topMargin ?: 0)
                it.layout(tx, ty, tx + it.measuredWidth, ty + it.measuredHeight)
            }
        }
        return pinTopView!!
    }

    /**
     * Only measured here; onDraw lays it out again at each title position.
     */
    private fun getCategoryView(parent: RecyclerView): View {
        if (categoryView == null) {
            categoryView = LayoutInflater.from(context).inflate(categoryLayoutId, parent, false).also {
                val layoutParams = it.layoutParams
                val width = parent.width.minus(parent.paddingLeft).minus(parent.paddingRight)
                val height = pinHeight
                it.measure(makeChildMeasureSpec(layoutParams, width, true), makeChildMeasureSpec(layoutParams, height, false))
            }
        }
        return categoryView!!
    }
}
