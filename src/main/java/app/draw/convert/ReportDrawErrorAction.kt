/*
 * Rx Action that marks the game as failed. It first posts state 6 to the view model, then reports
 * a draw error with the widget's current gameState. The new Exception has no message, so the
 * report carries only the stack trace of this run call.
 */
package app.draw.convert

import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

class ReportDrawErrorAction internal constructor(private val widget: LiveGuessDrawPlayWidget) :
    Action {
    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 57293).isSupported) {
            return
        }
        widget.drawViewModel.stateData().postValue(6)
        DrawErrorReporter.reportDrawError(widget.gameState, Exception())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
