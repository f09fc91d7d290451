/*
 * Shows and removes a tagged report fragment and the alert dialogs that follow it, and keeps in
 * state the from value of the report on screen. showReport adds a RippleView only when no fragment
 * holds the tag. showSuccess and showRejected first remove that fragment, then open a dialog if
 * the weakly held context still exists, and that dialog's button listener reads state. Each method
 * first asks PatchProxy and returns at once when the call is reported as supported.
 */
package app.carplay.report

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.dialog.AlertDialogBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import java.lang.ref.WeakReference

class ReportDialogController internal constructor(
  context: WeakReference<Context>,
  fragmentManager: FragmentManager
) {
  /**
   * Holds the from value of the last showReport that added a fragment. dismissFragment passes it
   * to its listener and then resets it to 0, its starting value.
   */
  var state: Int = 0
  internal var contextRef: WeakReference<Context>? = null

  interface DismissListener {
    fun onDismiss(state: Int)
  }

  private var fragmentManager: FragmentManager? = null

  init {
    this.contextRef = context
    this.fragmentManager = fragmentManager
  }

  fun showReport(tag: String, from: Int) {
    if (PatchProxy.proxy(
        arrayOf<Any>(tag, from), this, changeQuickRedirect, false, 130394
      ).isSupported
    ) {
      return
    }

    if (isFragmentAbsent(fragmentManager!!, tag)) {
      state = from
      RippleView().show(fragmentManager!!, tag)
    }
  }

  private fun isFragmentAbsent(fragmentManager: FragmentManager, tag: String): Boolean {
    val result = PatchProxy.proxy(
      arrayOf<Any>(fragmentManager, tag), this, changeQuickRedirect, false, 130393
    )
    if (result.isSupported) {
      return result.result as Boolean
    }
    // Commits only schedule their change, so a fragment that was just removed or shown may still
    // be found, or still be missing, here until its transaction runs.
    return fragmentManager.findFragmentByTag(tag) == null
  }

  fun showSuccess(tag: String, listener: DismissListener?) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(tag, listener), this, changeQuickRedirect, false, 130395
      ).isSupported
    ) {
      return
    }

    // No listener is passed here, but state is still reset to 0 if the fragment exists, before the
    // dialog button reads it.
    dismissFragment(tag)
    // If the context has been collected, no dialog opens and the listener is never called.
    val context = contextRef?.get()
    if (context != null) {
      val builder = AlertDialogBuilder(context)
      builder.themeResId = android.R.style.Theme_Material_Dialog
      builder.setTitle(R.string.report_success)
      builder.setMessage(R.string.report_success_message)
      builder.setPositiveButton(
        R.string.button_ok,
        ReportSuccessClickListener(this, context, listener)
      ).build().show().setCanceledOnTouchOutside(false)
    }
  }

  fun showRejected(tag: String, listener: DismissListener?) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(tag, listener), this, changeQuickRedirect, false, 130391
      ).isSupported
    ) {
      return
    }

    dismissFragment(tag)
    val context = contextRef?.get()
    if (context != null) {
      val builder = AlertDialogBuilder(context)
      builder.themeResId = android.R.style.Theme_Material_Dialog
      builder.setTitle(R.string.infringement_report)
      builder.setMessage(R.string.report_redirect_to_mobile)
      builder.setPositiveButton(
        R.string.button_ok,
        ReportRedirectClickListener(this, context, listener)
      ).build().show().setCanceledOnTouchOutside(false)
    }
  }

  fun dismissFragment(
    tag: String,
    listener: DismissListener? = null
  ) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(tag, listener), this, changeQuickRedirect, false, 130392
      ).isSupported
    ) {
      return
    }

    // A missing tag leaves state as it was and calls no listener. Otherwise the listener runs
    // right after commit and sees state before it is reset.
    val fragment = fragmentManager!!.findFragmentByTag(tag)
    if (fragment != null) {
      val transaction: FragmentTransaction = fragmentManager!!.beginTransaction()
      transaction.remove(fragment)
      transaction.commit()
      listener?.onDismiss(state)
      state = 0
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
