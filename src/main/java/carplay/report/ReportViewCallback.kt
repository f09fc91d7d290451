/*
 * Handles the report page's listener callbacks for CarPlayReportActivity. Selecting a page posts
 * ReportStatusEvent(true) on the default EventBus and shows the error text in a BidPanel. Refresh
 * shows the status view's loading state, and retry resets that status view and hides it. Each
 * callback first offers the call to PatchProxy and skips its own body when PatchProxy reports it
 * supported.
 */
package carplay.report

import android.view.View
import app.browser.BaseFragment.Listener
import carplay.event.ReportStatusEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.browser.report.CarPlayReportActivity
import ui.widget.BidPanel
import org.greenrobot.eventbus.EventBus

internal class ReportViewCallback(private val activity: CarPlayReportActivity) : Listener {
    override fun onPageSelected(position: Int) {
        // The trailing number identifies this method to PatchProxy, and each callback passes a
        // different one.
        if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 129451).isSupported) {
            return
        }

        EventBus.getDefault().post(ReportStatusEvent(true))

        BidPanel(activity).show(activity.getString(R.string.report_error_toast))
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 129452).isSupported) {
            return
        }
        CarPlayReportActivity.getStatusView(activity).showLoading()
    }

    override fun onRetry() {
        if (PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 129453).isSupported) {
            return
        }
        CarPlayReportActivity.getStatusView(activity).reset()
        // GONE hides the view and also frees its layout space.
        CarPlayReportActivity.getStatusView(activity).setVisibility(View.GONE)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
