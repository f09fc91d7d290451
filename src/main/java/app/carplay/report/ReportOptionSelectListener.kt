package app.carplay.report

import app.carplay.report.model.ReportOption
import com.meituan.robust.PatchProxy

/**
 * Stores the chosen option as the report reason, which enables submission in
 * ReportSubmitClickListener.
 */
public class ReportOptionSelectListener(private val fragment: ReportDialogFragment) : Function1<ReportOption, Unit> {
  public override operator fun invoke(selectedOption: ReportOption) {
    if (PatchProxy.proxy(
            arrayOf<Any>(selectedOption), this, changeQuickRedirect,
                false, 130427
        ).isSupported
    ) {
      return
    }

    ReportDialogFragment.resolveViewModel(fragment).reportReason.value = selectedOption
  }

  public companion object {
    public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
