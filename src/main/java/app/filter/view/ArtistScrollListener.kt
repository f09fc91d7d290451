/*
 * On each scroll step, keeps the alphabet index in step with the artist list. It reveals the index
 * once the headers have scrolled away, and it highlights the letter of the artist at the top of
 * the list. Adapter positions are turned into artistList indices by subtracting headerCount.
 */
package app.filter.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.base.artist.view.ArtistNavigationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ArtistScrollListener(private val navigationView: ArtistNavigationView) : RecyclerView.OnScrollListener() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 73129)
        if (patchProxyResult.isSupported) {
            return
        }
        val firstCompletedVisibleItem: Int =
            navigationView.layoutManager.findFirstCompletelyVisibleItemPosition()
        // The index is revealed once the first fully visible row is past the headers. For example,
        // with headerCount 2, position 3 reveals it and position 2 does not.
        // ArtistScrollStateListener hides it again when scrolling stops.
        if (firstCompletedVisibleItem > navigationView.headerCount && navigationView.alphabetView.visibility == View.GONE) {
            navigationView.alphabetView.visibility = View.VISIBLE
        }
        // While a header row is at the top, index is negative, so getOrNull returns null and item
        // is null.
        val firstVisibleItem = navigationView.layoutManager.findFirstVisibleItemPosition()
        //减去头部的 item
        val index = firstVisibleItem - navigationView.headerCount
        //这里的 item 是 artist 类
        val item = if (navigationView.artistList == null) null else
            navigationView.artistList?.getOrNull(index)

        /***
         *  isDifferentFromPrevious = true ：表示该 Item 对应的索引是新的，即与它前面一个 Item 对应的索引不同
         */
        val isDifferentFromPrevious =
            navigationView.isDifferentFromPreviousIndexName(index, item?.category)
        // The letter is highlighted when this artist's category differs from the previous one. A
        // null item or category passes an empty string.
        if (isDifferentFromPrevious) {
            navigationView.alphabetView.setCurrentIndex(item?.category?.category ?: "")
        }

        //与四个位置之后的 item 比较索引
        val color = if (navigationView.artistList == null) null else
            navigationView.artistList?.getOrNull(index + 4)
        val currentIndex = item?.category?.category
        val nextIndex = color?.category?.category
        // If the artist four rows further down has a different category, the top letter is
        // highlighted as well. For example, A at index 10 and B at index 14 triggers this. Past
        // the end of the list the lookahead is null, which also counts as different.
        if (currentIndex != nextIndex) {
            navigationView.alphabetView.setCurrentIndex(item?.category?.category ?: "")
        }
    }
}
