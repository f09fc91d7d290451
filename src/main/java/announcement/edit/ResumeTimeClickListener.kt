/*
 * Click handler that shows a toast made of fixed text around the formatted resume time.
 */
package announcement.edit

import android.view.View
import announcement.weekday.WeekdayFormatter
import app.common.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ResumeTimeClickListener(private val endTimeSeconds: Long ) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 34373).isSupported) {
            return
        }
        // The seconds value is multiplied by 1000 before formatting, so 90 becomes 90000.
        ToastUtils.showToast("${"\u529f\u80fd\u6682\u88ab\u505c\u7528\uff0c\u5c06\u4e8e"}${WeekdayFormatter.toDateTime(endTimeSeconds * 1000)}${"\u6062\u590d"}")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
