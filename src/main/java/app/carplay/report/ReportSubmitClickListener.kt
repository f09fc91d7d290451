/*
 * Handles a tap on the report submit control. It hides the keyboard, then, only when a reason has
 * been selected, copies the typed text into the view model's description and calls
 * ReportViewModel.submit if the network check passes.
 */
package app.carplay.report

import android.content.Context
import android.view.View
import android.widget.EditText
import app.feed.util.AppUtils
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.search.migarate.KeyboardUtils
import androidx.lifecycle.MutableLiveData

public class ReportSubmitClickListener(private val fragment: RippleView) : View.OnClickListener {
  public override fun onClick(view: View) {
    val patchResult: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any>(view), this, changeQuickRedirect, false,
            130426
    )
    if (!patchResult.isSupported) {
      KeyboardUtils.hideKeyboard(fragment.view)
      // Without a selected reason the tap only hides the keyboard.
      if (fragment.getViewModel().selectedReason.value != null) {
        val reportContent: MutableLiveData<String> = fragment.getViewModel().description
        val contentEdit: EditText = fragment.getContentInput() as EditText
        // The text is copied before submit() is called, so the view model holds the latest input
        // when it runs.
        reportContent.value = contentEdit.text.toString()
        val context: Context = view.context
        // submit is skipped when checkNetworkOrToast returns false; the check receives the
        // network-unavailable string.
        if (AppUtils.checkNetworkOrToast(
                context,
                context.resources.getString(R.string.network_unavailable)
            )
        ) {
          val viewModel: ReportViewModel = fragment.getViewModel()
          viewModel.submit()
        }
      }
    }
  }

  public companion object {
    public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
