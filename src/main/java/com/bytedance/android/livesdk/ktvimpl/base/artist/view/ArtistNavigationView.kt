/*
 * Builds the artist navigation screen from a layout holding a grid list, a letter bar and a
 * floating letter indicator, and wires adapters, decoration and listeners to them in init.
 * setDataSource fills one shared list with the filter groups first and then the artists. It also
 * copies the header size and artists into this view and into the decoration. setAlphabetList fills
 * the letter bar and then attaches the list scroll listener once; removeScrollListener and
 * ensureScrollListener detach and re-attach it, using a flag to track the state. updateIndicator
 * moves the indicator to a y position and plays its fade.
 */
package com.bytedance.android.livesdk.ktvimpl.base.artist.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import live.ktv.artist.list.ArtistDelegate
import live.ktv.artist.list.FilterDelegate
import app.artist.model.Artist
import app.artist.model.CategoryParams
import app.artist.model.FilterGroup
import app.filter.view.AlphabetLetterSelectListener
import app.filter.view.AlphabetVisibilityAnimatorListener
import app.filter.view.ArtistScrollListener
import app.filter.view.ArtistScrollStateListener
import app.filter.view.ArtistSpanSizeLookup
import app.filter.view.CategoryItemDecoration
import app.filter.view.SingerCategoryTitleBinder
import app.filter.view.SingerCategoryTitleBinderSecondary
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import u.a.a.f

/**
 * 歌手厅导航页面
 */
class ArtistNavigationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    // 歌手厅头部item个数
    var headerCount = 0
    // 歌手列表
    var artistList: List<Artist>? = null
    // data source for the adapter
    val dataList: MutableList<Any?> = mutableListOf()
    // 歌手分类显示列表
    val recyclerView: RecyclerView
    // 字母过滤视图
    val alphabetView: AlphabetNavigationView
    // 字母过滤视图对应的指示器
    val indicatorView: View
    // 指示器上显示的文案
    val indicatorText: AppCompatTextView
    // 歌手列表展示Adapter
    val artistAdapter: ArtistDelegate
    // 筛选栏展示Adapter
    val filterAdapter: FilterDelegate
    /**
     * Adapter set on recyclerView; dataList is assigned to it in init, so every later change to
     * dataList reaches it once it is notified.
     */
    val multiTypeAdapter: f
    // 歌手分类显示视图的LayoutManager
    val layoutManager: ScrollTopLayoutManager
    // 分类装饰器
    val categoryDecoration: CategoryItemDecoration
    // 是否已经attach过滚动监听器
    @Volatile
    var scrollListenerAttached = false
    // 监听RecyclerView的滚动事件
    val scrollListener: ArtistScrollListener

    // 字母指示器淡入淡出动效
    val indicatorAnimator: ObjectAnimator

    /**
     * The layout is inflated with attachToRoot true, so the lookups below find children of this
     * view; they must run after the inflate or they return null.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_artist_navigation_view, this, true)
        recyclerView = findViewById<RecyclerView>(R.id.garvinia_ktv_singer_navigation_rv)
        alphabetView = findViewById<AlphabetNavigationView>(R.id.garvinia_ktv_singer_navigation_alphabet)
        indicatorView = findViewById<View>(R.id.garvinia_ktv_singer_navigation_indicator)
        indicatorText = findViewById<AppCompatTextView>(R.id.garvinia_ktv_singer_navigation_indicator_tv)

        recyclerView.apply {
            setHasFixedSize(true)
        }
        multiTypeAdapter = f()
        artistAdapter = ArtistDelegate()
        multiTypeAdapter.k(Artist::class.java, artistAdapter)
        filterAdapter = FilterDelegate()
        multiTypeAdapter.k(FilterGroup::class.java, filterAdapter)
        // The adapter is given the same list object that setDataSource clears and refills, not a
        // copy of it.
        multiTypeAdapter.a = dataList
        recyclerView.adapter = multiTypeAdapter

        // Four spans per row, the same count given to CategoryItemDecoration below.
        layoutManager = ScrollTopLayoutManager(context, 4)
        layoutManager.spanSizeLookup = ArtistSpanSizeLookup(this, context)
        recyclerView.layoutManager = layoutManager
        categoryDecoration = CategoryItemDecoration(
            context,
            4,
            R.layout.garvinia_ktv_artist_category_pin_view,
            R.layout.garvinia_ktv_artist_category_view,
            SingerCategoryTitleBinder(this, context),
            SingerCategoryTitleBinderSecondary(this, context)
        )
        recyclerView.addItemDecoration(categoryDecoration)
        // This state listener stays attached for the view's lifetime, unlike scrollListener, which
        // is added only through ensureScrollListener.
        recyclerView.addOnScrollListener(
            ArtistScrollStateListener(
                this,
                context
            )
        )
        alphabetView.setOnSelectedListener(AlphabetLetterSelectListener(this))

        // Created here but not attached until setAlphabetList runs.
        scrollListener = ArtistScrollListener(this)

        // Alpha goes 0 to 1 and back to 0 over 1000 ms, so one start both shows and hides the
        // indicator; the interpolator shapes the whole curve.
        indicatorAnimator = ObjectAnimator.ofFloat(indicatorView, "alpha", 0f, 1.0f, 0f)
            .setDuration(1000)
        indicatorAnimator.interpolator = DecelerateInterpolator()
        indicatorAnimator.addListener(AlphabetVisibilityAnimatorListener(this))

    }

    // 设置字母对应的展现列表
    fun setAlphabetList(list: List<String>?) {
        // When the proxy result reports isSupported, the method returns at once and its body is
        // skipped; the other methods here use the same pattern with their own numbers.
        if (PatchProxy.proxy(
                arrayOf(list),
                this,
                changeQuickRedirect,
                false,
                73131
            ).isSupported
        ) return
        alphabetView.alphabetList = list
        ensureScrollListener()
    }

    // 在设置alphabetList之后添加滚动监听器
    fun ensureScrollListener() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                73143
            ).isSupported
        ) return
        // The flag keeps the listener from being added twice, since RecyclerView would then
        // deliver each scroll to it twice.
        if (!scrollListenerAttached) {
            recyclerView.addOnScrollListener(scrollListener)
            scrollListenerAttached = true
        }
    }

    /** Takes the scroll listener off again (during a letter jump); ensureScrollListener re-adds it. */
    fun removeScrollListener() {
        if (scrollListenerAttached) {
            recyclerView.removeOnScrollListener(scrollListener)
            scrollListenerAttached = false
        }
    }

    /**
     * True when the artist at index starts a new index letter: the first artist, or one whose
     * category name differs from the artist's before it.
     */
    fun isDifferentFromPreviousIndexName(index: Int, category: CategoryParams?): Boolean {
        // Any index of zero or below counts as a new letter.
        if (index <= 0) {
            return true
        }
        // index counts positions in artistList, which excludes the headerCount filter rows placed
        // before the artists in dataList. A null list or an out-of-range index gives a null
        // previous value, so the result is true unless category's own value is also null. Example:
        // artist 2 has "B" and category is "C", so index 3 returns true.
        val previous = artistList?.getOrNull(index - 1)?.category?.category
        return previous != category?.category
    }

    // 设置歌手item点击回调
    fun setArtistClickListener(listener: ((Artist) -> Unit)?) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                73133
            ).isSupported
        ) return
        artistAdapter.onItemClick = listener
    }

    // 设置筛选项点击回调
    fun setFilterClickListener(listener: ((FilterGroup) -> Unit)?) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                73136
            ).isSupported
        ) return
        filterAdapter.onFilterClick = listener
    }

    // 设置数据源
    fun setDataSource(pair: Pair<List<FilterGroup>, List<Artist>>?) {
        if (PatchProxy.proxy(
                arrayOf(pair),
                this,
                changeQuickRedirect,
                false,
                73140
            ).isSupported
            || pair == null
        ) return
        // The decoration keeps its own header count and items, so it must be updated together with
        // the view's fields.
        categoryDecoration.headerCount = pair.first.size
        categoryDecoration.items = pair.second

        headerCount = pair.first.size
        artistList = pair.second
        // Example: 2 filter groups and 30 artists give 32 entries. Positions 0 and 1 are filters,
        // positions 2 to 31 are artists, and headerCount is 2.
        dataList.clear()
        dataList.addAll(pair.first)
        dataList.addAll(pair.second)
        // This is a full refresh with no item-level diff.
        multiTypeAdapter.notifyDataSetChanged()
    }

    // 在指定纵坐标处显示字母指示器并播放淡入淡出动效
    fun updateIndicator(name: String, y: Float) {
        if (PatchProxy.proxy(
                arrayOf(name, y),
                this,
                changeQuickRedirect,
                false,
                73137
            ).isSupported
        ) return
        // Cancelling first makes a repeated call restart the fade from alpha 0 instead of
        // overlapping a running one.
        indicatorAnimator.cancel()
        indicatorText.text = name
        (indicatorView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            (y - indicatorView.measuredHeight / 2).toInt()
        // Needed so the new top margin takes effect. Example: y 300 and measured height 40 give a
        // margin of 280, centring the indicator on y. Before the first measure, the height is 0
        // and the margin equals y.
        indicatorView.requestLayout()
        indicatorAnimator.start()
    }

    /**
     * changeQuickRedirect is shared by all instances and starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry that forwards to the instance method; it passes null as the target and true
         * where the instance methods pass false.
         */
        @JvmStatic
        fun updateIndicator(view: ArtistNavigationView, name: String, y: Float) {
            if (PatchProxy.proxy(
                    arrayOf(view, name, y),
                    null,
                    changeQuickRedirect,
                    true,
                    73141
                ).isSupported
            ) return
            view.updateIndicator(name, y)
        }
    }
}
