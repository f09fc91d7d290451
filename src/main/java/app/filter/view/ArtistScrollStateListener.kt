/*
 * Reacts when the artist list stops scrolling. It calls ensureScrollListener if
 * scrollListenerAttached is false, and it hides the alphabet index while a header row is still
 * fully visible. This pairs with AlphabetLetterSelectListener, which removes the scroll listener
 * before its programmatic scroll.
 */
package app.filter.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.base.artist.view.ArtistNavigationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ArtistScrollStateListener(
    private val navigationView: ArtistNavigationView,
    context: Context
) : RecyclerView.OnScrollListener() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(recyclerView, newState),
            this,
            changeQuickRedirect,
            false,
            73124
        )
        if (patchProxyResult.isSupported) {
            return
        }
        //滚动完毕
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This check runs only on SCROLL_STATE_IDLE, so a smooth scroll started from a letter
            // tap finishes before the listener is restored.
            if (!navigationView.scrollListenerAttached) {
                //滚动监听尚未附加时重新附加
                navigationView.ensureScrollListener()
            }
            //头部仍完整可见时隐藏字母索引
            if (navigationView.layoutManager.findFirstCompletelyVisibleItemPosition() < navigationView.headerCount) {
                // For example, with headerCount 2 and position 1 fully visible, the index is
                // hidden. ArtistScrollListener shows it again once that position passes 2.
                navigationView.alphabetView.visibility = View.GONE
            }
        }
    }

}
