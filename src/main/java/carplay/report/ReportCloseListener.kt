/*
 * Click listener that finishes the report activity it holds, whatever view was clicked; when a
 * PatchProxy patch is present, the patch handles the click instead and the activity stays open.
 */
package carplay.report

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.browser.report.CarPlayReportActivity

internal class ReportCloseListener(private val activity: CarPlayReportActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 129450).isSupported) {
            return
        }
        activity.finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
