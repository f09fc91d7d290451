/*
 * Click handler that restarts loading on the owning TheaterListFragment by calling init on its
 * viewModel2, unless a Robust patch handles the click first.
 */
package app.theater.feed.filter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class RetryClickListener(private val owner: TheaterListFragment) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                141465
            ).isSupported
        ) {
            return
        }
        // viewModel2 is read from the fragment at click time, not when the listener is built.
        owner.viewModel2.init()
    }
}
