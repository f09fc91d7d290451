/*
 * Drives a ViewPager with one page per ExpressionPageProvider and maps each pager position to a
 * section. Construction makes this object the pager's adapter and page-change listener.
 * setSectionAdapter stores the providers and rebuilds the position maps. instantiateItem then
 * creates, binds and tracks a page for each position, and destroyItem or cleanupPage unbinds them.
 * When a page is selected, listeners are called with the section and the position.
 */
package emoji.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import emoji.item.ExpressionPageProvider

class ExpressionPagerAdapter(
    private val context: Context,
    val viewPager: ViewPager,
    private val expressionContext: ExpressionContext
) : PagerAdapter(), ViewPager.OnPageChangeListener {
    /**
     * Holds live pages keyed by pager position; used to relay scroll state and to unbind pages
     * during cleanup.
     */
    private val pageViews = hashMapOf<Int, ExpressionPage>()
    var selectedSection = 0
    var selectedPosition = 0
    var sectionCount = 0
    /**
     * Maps an inclusive (first, last) position range to its section index; each section currently
     * covers one position, e.g. (2,2) -> 2.
     */
    private val sectionRanges = hashMapOf<Pair<Int, Int>, Int>()
    /**
     * Holds the starting position of each section, indexed by section; read by navPage.
     */
    private val pageIndices = arrayListOf<Int>()
    private var sectionProviders = listOf<ExpressionPageProvider>()
    /**
     * Each listener receives (section, position, provider of that section).
     */
    private var pageChangeListeners = arrayListOf<(Int, Int, ExpressionPageProvider) -> Unit>()

    init {
        viewPager.adapter = this
        viewPager.addOnPageChangeListener(this)
    }

    // Finds the section whose inclusive page range holds the position, or 0.
    private fun getSectionForPosition(position: Int) =
        sectionRanges.entries.firstOrNull { (range, _) -> range.contains(position) }?.value ?: 0

    private infix fun Pair<Int, Int>.contains(number: Int): Boolean =
        first <= number && second >= number

    fun addPageChangeListener(listener: (Int, Int, ExpressionPageProvider) -> Unit) {
        pageChangeListeners.add(listener)
    }

    fun setSectionAdapter(providers: List<ExpressionPageProvider>) {
        sectionProviders = providers
        sectionRanges.clear()
        pageIndices.clear()
        providers.forEachIndexed { index, _ ->
            sectionRanges[index to index] = index
            pageIndices.add(index)
        }
        sectionCount = providers.size
        notifyDataSetChanged()
    }

    fun navPage(section: Int) {
        // Out-of-range sections are ignored, including every section when no providers are set.
        if (section in pageIndices.indices) {
            viewPager.setCurrentItem(pageIndices[section])
        }
    }

    fun cleanupPage() {
        pageViews.values.forEach { it.unbind() }
        pageViews.clear()
    }

    private fun notifyPageSelected(position: Int, pageNumber: Int) {
        // Despite the parameter name, position holds the section index from onPageSelected, so the
        // provider is looked up by section.
        pageChangeListeners.forEach { listener -> listener(position, pageNumber, sectionProviders[position]) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        pageViews.forEach { (_, page) -> page.onPageScrollStateChanged(state) }
    }

    override fun onPageSelected(position: Int) {
        // A position outside every range resolves to section 0.
        val selectSection = getSectionForPosition(position)
        selectedPosition = position
        selectedSection = selectSection
        notifyPageSelected(selectSection, position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, sectionPage: Any) {
        if (sectionPage is ExpressionPage) {
            sectionPage.unbind()
            container.removeView(sectionPage.getView())
            pageViews.remove(position)
        }
    }

    override fun getCount() = sectionCount

    override fun getItemPosition(`object`: Any) = super.getItemPosition(`object`)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val sectionNumber = getSectionForPosition(position)
        val section = sectionProviders[sectionNumber]
        // Builds a new view on each call; the page wraps that view's rootView.
        val page = section.createView(context).rootView.let { section.createPage(context, it) }
        page.bindExpressionContext(expressionContext)
        // Index -1 appends the view; the -1 sizes mean MATCH_PARENT.
        container.addView(page.getView(), -1, ViewGroup.LayoutParams(-1, -1))
        pageViews[position] = page
        return page
    }

    /**
     * The key object is the page returned by instantiateItem, so a view matches when it is that
     * page's view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        `object` is ExpressionPage && view == `object`.getView()
}
