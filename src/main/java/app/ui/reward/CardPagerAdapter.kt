/*
 * Shows each card of a PeriodCardResult as a ViewPager page. Every page is built once in the
 * constructor as a PackageShadowView behind the card's intro image. itemViews keeps card order, so
 * a page position also indexes cards. instantiateItem and destroyItem only attach and detach these
 * prebuilt views, and selectItem shows the chosen page's shadow and hides the others.
 */
package app.ui.reward

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.model.reward.PeriodCardResult
import app.model.reward.SingleCardInfo
import app.common.util.ClickUtils
import app.ui.util.DisplayUtils
import app.recharge.ui.PackageShadowView

class CardPagerAdapter(private var periodCard: PeriodCardResult?, private val context: Context,
    private var itemClickListener: ItemClickListener?, private var canLoop: Boolean) : PagerAdapter() {

    //item View的总高度
    private val itemHeight = ScreenUtils2.dpToPxInt(173f)
    //单个item宽度
    private val itemWidth = ScreenUtils2.dpToPxInt(288f)
    //图片高度
    private val imageHeight = ScreenUtils2.dpToPxInt(168f)
    //ShadowView 宽度
    private val textWidth = ScreenUtils2.dpToPxInt(252f)
    //相对屏幕左边的边距
    private val paddingStart = ScreenUtils2.dpToPxInt(15f)
    //相对屏幕右边的边距
    private val paddingEnd = ScreenUtils2.dpToPxInt(16f)
    //屏幕宽度
    private val screenWidth = DisplayUtils.getScreenWidth(context)

    private val singlePageWidth = 1.0f

    private val itemViews = ArrayList<RelativeLayout>()

    /**
     * This is the fraction of the pager width each page takes, and it stays 1 if the computed
     * container width is not positive.
     */
    private var pageWidth = 1f

    init {
        itemViews.clear()
        periodCard?.cards?.forEach {
            //卡片图片View
            val transparentView = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(itemWidth, imageHeight)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            val shadowView = PackageShadowView(context, null, it.cardType)
            ImageLoader.showModel(transparentView, it.beforeBuyIntroImage)

            val layoutParams = RelativeLayout.LayoutParams(itemWidth, itemHeight).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            val relativeLayout = RelativeLayout(context).apply {
                this.layoutParams = layoutParams
                gravity = Gravity.CENTER_HORIZONTAL
                // The shadow view is added first so that it is child 0, which the margin code
                // below and selectItem rely on.
                addView(shadowView, textWidth, itemWidth)
                addView(transparentView)
            }
            //设置阴影View的边距
            (relativeLayout.getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                ScreenUtils2.dpToPxInt(18f), ScreenUtils2.dpToPxInt(19f), 0, 0)
            itemViews.add(relativeLayout)
        }

        val containerWidth = screenWidth-paddingStart-paddingEnd
        if(containerWidth>0){
            // Example: with a 360 px screen at density 1, the container is 360-15-16 = 329 px and
            // the page width is 288/329 ≈ 0.875.
            pageWidth = itemWidth.toFloat() / containerWidth
        }

        selectItem(0)
    }

    fun getItem(position: Int): SingleCardInfo? {
        // Returns null when the result or its card list is null; otherwise an out-of-range
        // position throws from List.get.
        return periodCard?.cards?.get(position)
    }

    fun getCardType(position: Int): Int? {
        val periodCards = periodCard?.cards
        return periodCards?.get(position)?.cardType
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(itemViews[position])
    }

    fun selectItem(position: Int) {
        // A position equal to count passes this check but matches no view, so every shadow is
        // hidden.
        if (position > count) {
            return
        }
        for (i in itemViews.indices) {
            val relativeLayout = itemViews[i]
            if (i == position) {
                relativeLayout.getChildAt(0).visibility = View.VISIBLE
            } else {
                relativeLayout.getChildAt(0).visibility = View.INVISIBLE
            }
        }
    }

    override fun getCount() = itemViews.size

    override fun getPageWidth(position: Int): Float {
        // A lone card gets a full-width page instead of the narrower fraction.
        return if (itemViews.size == 1) singlePageWidth else pageWidth
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = itemViews[position]
        // The click listener is installed only if a listener was present when the page was
        // instantiated.
        itemClickListener?.let {
            view.setOnClickListener {

                if (ClickUtils.isFastClick(it.id)) {
                    return@setOnClickListener
                }
                // Reports the index found by looking up the clicked view rather than a captured
                // position. ClickUtils.isFastClick, keyed on the view id, drops rapid repeat
                // clicks.
                itemClickListener?.onItemClick(itemViews.indexOf(it))
            }
        }
        container.addView(view)
        return itemViews[position]
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}
