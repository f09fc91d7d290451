package app.widget.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** A pager of fixed pages, one per layout given, each inflated into the pager when it is first needed. */
class LayoutPagerAdapter(private val context: Context, private vararg val layouts: Int) : PagerAdapter() {
    override fun getCount(): Int = layouts.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(context).inflate(layouts[position], container, false)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
