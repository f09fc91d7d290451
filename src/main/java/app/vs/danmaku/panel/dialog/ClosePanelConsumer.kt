/*
 * Rx consumer that ignores the value it receives: it emits true on the dialog's emoji subject,
 * dismisses the dialog, then posts JoinResult(0, false).
 */
package app.vs.danmaku.panel.dialog

import app.events.EventBus
import app.live.events.JoinResult
import io.reactivex.functions.Consumer

class ClosePanelConsumer<T>(private val dialog: DanmakuInputDialog) : Consumer<T> {
    override fun accept(t: T) {
        dialog.callerContext!!.emojiSubject!!.onNext(true)
        dialog.dismiss()
        EventBus.getInstance().post(JoinResult(0, false))
    }
}
