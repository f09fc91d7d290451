/*
 * A single function object that, given a command bus for icon bubble commands, calls its onResult
 * with the LiveAdWidget class, unless a patch redirect handles the call first.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.broadcast.toolbar.CommandBus
import app.live.model.state.IconBubbleCommand

internal object DetailPageAttacher :
        Function1<CommandBus<IconBubbleCommand>, Unit> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(commandBus: CommandBus<IconBubbleCommand>) {
        if (PatchProxy.proxy(arrayOf<Any?>(commandBus), this, changeQuickRedirect, false, 47226).isSupported) {
            return
        }
        commandBus.onResult(LiveAdWidget::class.java)
    }
}
