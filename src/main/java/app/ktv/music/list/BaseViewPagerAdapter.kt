/*
 * Pager adapter over a fixed set of KtvMusicListView pages held in viewList, one page per tab. The
 * page count is the size of viewList, while dataGroups supplies each page's songs and getTabs
 * supplies its tab name, style flag and activity id. instantiateItem and setDataGroups both bind a
 * page and pass its group to updateTab, so a page index must match the same index in dataGroups
 * and in the tabs. getItemPosition makes the pager rebuild every page on refresh, and selectView
 * and releaseViews decide which pages report their visible items.
 */
package app.ktv.music.list

import android.view.View
import android.view.ViewGroup
import app.artist.model.Artist
import app.ktv.groupdialog.KtvMusicListView
import app.ktv.model.PlaylistLabel
import app.live.message.AccompanimentSong
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseViewPagerAdapter : androidx.viewpager.widget.PagerAdapter() {
    /**
     * Its order defines page positions; getCount, instantiateItem, getViewAt and selectView all
     * index into it.
     */
    val viewList = arrayListOf<KtvMusicListView>();
    @JvmField
    var dataGroups: List<MutableList<AccompanimentSong>>? = null
    @JvmField
    var tabs: List<PlaylistLabel>? = null

    var itemList: MutableList<Artist>? = null
    companion object{
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    fun releaseViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 73004).isSupported) {
            return
        }

        viewList.forEach {
            it.clearLastShowPanel()
        }
    }

    fun hasTabsChanged(newTabs: List<PlaylistLabel>): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(newTabs), this, changeQuickRedirect, false, 73011)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // When tabs is null, tabs?.size is null and never equals an Int, so any newTabs counts as
        // changed; for example, three new tabs against null tabs returns true.
        if (newTabs.size != tabs?.size) {
            return true
        }
        for (index in newTabs.indices) {
            // Only names are compared, position by position, so a change to withStyle or extra
            // alone returns false.
            if (newTabs[index].name != tabs?.get(index)?.name) {
                return true
            }
        }
        return false
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(container, position, obj), this, changeQuickRedirect, false, 73009).isSupported) {
            return
        }

        var view = obj as? View;
        if (view != null) {
            // The page is removed only if it is still a child, so destroying the same page a
            // second time does nothing.
            if (container.indexOfChild(view) >= 0) {
                container.removeView(view)
            }
        }
    }

    fun getViewAt(position: Int): KtvMusicListView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 73013)
        if (result.isSupported) {
            return result.result as KtvMusicListView?
        }

        val count = viewList.size
        if (position in 0 until count) {
            return viewList[position]
        }
        return null;
    }

    fun getViewSafe(viewIndex: Int): KtvMusicListView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(viewIndex), this, changeQuickRedirect, false, 73002)
        if (result.isSupported) {
            return result.result as KtvMusicListView?
        }

        val count = viewList.size
        if (viewIndex in 0 until count) {
            return viewList[viewIndex]
        }
        return null
    }


    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 73006)
        if (result.isSupported) {
            return result.result as Int
        }

        return viewList.size
    }

    fun selectView(currentItem: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(currentItem), this, changeQuickRedirect, false, 73010).isSupported) {
            return
        }

        // For an empty viewList the range 0..-1 is empty and nothing runs; a currentItem outside
        // the range clears every page.
        for (i in 0..viewList.size - 1) {
            if (i == currentItem) {
                viewList[i].reportVisibleItems()
            } else {
                viewList[i].clearLastShowPanel()
            }
        }
    }

    abstract fun getTabs(): List<PlaylistLabel>?;
    abstract fun bindView(view: KtvMusicListView)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val result = PatchProxy.proxy(arrayOf<Any?>(container, position), this, changeQuickRedirect, false, 73012)
        if (result.isSupported) {
            return result.result
        }

        // An out-of-range position returns a bare object, and isViewFromObject never matches it to
        // a page view.
        if (position < 0 || position >= viewList.size) {
            return Any()
        }
        val view = viewList[position]

        // A page with no data group is still added to the container, but it is left unbound.
        if (position >= 0 && (dataGroups?.size ?: 0) > position) {
            bindView(view)
            // Missing tab data falls back to the name hot, style 0 and a null activity id.
            val name = getTabs()?.getOrNull(position)?.name ?: "hot"
            val andreport = getTabs()?.getOrNull(position)?.withStyle ?: 0
            val extra = getTabs()?.getOrNull(position)?.extra?.get(
                PlaylistLabel.getActivityIdKey()
            )
            dataGroups?.let {
                view.updateTab(it[position], name, andreport, extra)
            }
        }
        // The page view itself is returned as the key object, and isViewFromObject compares it by
        // equality.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, obj), this, changeQuickRedirect, false, 73008)
        if (result.isSupported) {
            return result.result as Boolean
        }

        return view == obj
    }

    fun setDataGroups(dataGroups: List<MutableList<AccompanimentSong>>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataGroups), this, changeQuickRedirect, false, 73003).isSupported) {
            return
        }
        this.dataGroups = dataGroups;
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 73014).isSupported) {
            return
        }

        LogUtils.debug("garvinia_ktv", "update each view, data size = " + (dataGroups?.size ?: 0))
        // Pages beyond the end of dataGroups are skipped, and a null dataGroups is stored but
        // updates no page; for example, four pages with two groups update pages 0 and 1 only.
        for (i in 0 until viewList.size) {
            dataGroups?.let {
                if (it.size <= i || i < 0) {
                    return@let;
                }
                val view = viewList[i];
                bindView(view)
                val tabName = getTabs()?.getOrNull(i)?.name ?: "hot";
                val showRed = getTabs()?.getOrNull(i)?.withStyle ?: 0;
                val labelKey = getTabs()?.getOrNull(i)?.extra?.get(PlaylistLabel.getActivityIdKey());
                // Only this tab also gets itemList passed to updateTab.
                if (tabName == "recommend_artist") {
                    view.updateTab(it[i], tabName, showRed, labelKey, itemList);
                } else {
                    view.updateTab(it[i], tabName, showRed, labelKey)
                }
            }
        }
    }

    /**
     * 刷新方法
     */
    override fun getItemPosition(obj: Any): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(obj), this, changeQuickRedirect, false, 73015)
        if (result.isSupported) {
            return result.result as Int
        }

        // POSITION_NONE: always recreate the page
        return -2
    }
}
