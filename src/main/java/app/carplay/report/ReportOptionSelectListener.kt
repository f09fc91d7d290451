/*
 * Receives the ReasonItem a user picks and stores it in selectedReason on the view model of the
 * given RippleView, which ReportSubmitClickListener requires to be non-null before submitting.
 */
package app.carplay.report

import app.carplay.report.model.ReasonItem
import com.meituan.robust.PatchProxy

public class ReportOptionSelectListener(private val fragment: RippleView) : Function1<ReasonItem, Unit> {
  public override operator fun invoke(selectedOption: ReasonItem) {
    if (PatchProxy.proxy(
            arrayOf<Any>(selectedOption), this, changeQuickRedirect,
                false, 130427
        ).isSupported
    ) {
      return
    }

    fragment.getViewModel().selectedReason.value = selectedOption
  }

  public companion object {
    public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
