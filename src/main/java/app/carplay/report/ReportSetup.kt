/*
 * Holds the four optional callbacks that a submit call fills in through its setup lambda; each is
 * invoked with ?., so any callback left null is skipped.
 */
package app.carplay.report

import com.meituan.robust.ChangeQuickRedirect

class ReportSetup {
  var  onDuplicate: (() -> Unit)? = null

    var onError: ((Int, String) -> Unit)? = null
    var  onRequest: (() -> Unit)? = null


    var   onSuccess: (() -> Unit)? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
