package app.live.toolbar

import app.live.model.state.IconBubbleCommand
import app.live.broadcast.toolbar.CommandBus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ClearHostAction : Function1<CommandBus<IconBubbleCommand>, Unit> {
    override fun invoke(it: CommandBus<IconBubbleCommand>) {
        // A patch can replace this action; otherwise the MiniAppEntrance failure is recorded and
        // then the current bubble is cancelled.
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 47326).isSupported) return
        it.onFailure(MiniAppEntrance::class.java)
        it.cancel(null)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
