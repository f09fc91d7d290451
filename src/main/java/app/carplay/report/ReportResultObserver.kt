/*
 * Turns report submission states into toasts on the host activity. An error shows report_fail
 * filled with its code and message, a loading state shows duplicate_report, and any other state,
 * null included, shows nothing.
 */
package app.carplay.report

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import app.feed.util.formatString

class ReportResultObserver<T>(private val host: FragmentActivity) : Observer<T> {
  override fun onChanged(t: T) {
    t as ReportState?
    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 130493).isSupported) {
      return
    }

    when (t) {
      is ReportState.SubmitError -> {
        // code and errorMsg fill the report_fail format in that order.
        val message = formatString(R.string.report_fail, t.code, t.errorMsg)
        UIUtils.displayToast(host, message)
      }
      is ReportState.SubmitLoading -> {
        val message = formatString(R.string.duplicate_report)
        UIUtils.displayToast(host, message)
      }
      else -> {}
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
