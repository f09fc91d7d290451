/*
 * Handles a tap on the alphabet index. It receives the tapped letter and its position, moves the
 * indicator, finds the first artist whose category equals that letter, and smooth-scrolls the list
 * to that artist. The scroll listener is removed before the scroll starts.
 */
package app.filter.view

import com.bytedance.android.livesdk.ktvimpl.base.artist.view.ArtistNavigationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/***
 * 字母索引 View 回调：点击的字母及其位置
 */
class AlphabetLetterSelectListener(private val navigationView: ArtistNavigationView) :
    Function2<String, Float, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun invoke(letter: String, position: Float) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(letter, position), this, changeQuickRedirect, false, 73125)
        // When the proxy result reports isSupported, the rest of the body is skipped.
        if (patchProxyResult.isSupported) {
            return
        }
        ArtistNavigationView.updateIndicator(navigationView ,letter, position)
        // If no artist matches, indexOfFirst returns -1 and the target becomes headerCount - 1.
        // Only a null artistList falls back to 0.
        val selectedIndex = navigationView.artistList?.indexOfFirst { (it.category?.category == letter) }?:0
        navigationView.also {
            it.removeScrollListener()
            // Adding headerCount turns an artistList index into an adapter position, because
            // header rows come first. For example, index 3 with 2 headers scrolls to position 5.
            it.recyclerView.smoothScrollToPosition(selectedIndex + it.headerCount)
        }
    }

}
