/*
 * On click, asks the view model to load the initial data again, but only if the network check
 * passes.
 */
package app.theater.panel

import android.view.View
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import app.feed.util.AppUtils

/** 点击重试：网络可用时重新加载数据。 */
internal class RetryClickListener(
    private val panel: LandscapePlayerFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Uses the global context, not the view's context, to get the message string and run the
        // network check.
        val context = GlobalContext.getContext()
        val message = context.resources.getString(R.string.network_unavailable)
        if (!AppUtils.checkNetworkOrToast(context, message)) return
        panel.viewModel.loadInitialData()
    }
}
