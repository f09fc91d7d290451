/*
 * Keeps a row's icon in step with the shared BarrageStyle stream. Each emission is an Option2 that
 * gets unwrapped, and a present style is run through the item's onSettingChange to set the icon's
 * selected state.
 */
package app.vs.danmaku.block

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.live.config2.BarrageStyle
import app.event.value.Option2
import app.event.value.getOrNull

class SwitchStateConsumer<T>(
    private val viewHolder: BarrageSwitchViewHolder,
    private val item: SwitchItem
) : Consumer<Any?> {
    override fun accept(data: Any?) {
        // A non-Option2 emission throws at this cast, before the redirect check; an empty option
        // changes nothing.
        val option = data as Option2<*>
        if (PatchProxy.proxy(
                arrayOf<Any?>(option),
                this,
                changeQuickRedirect,
                false,
                50875
            ).isSupported
        ) {
            return
        }

        (option.getOrNull() as BarrageStyle?)?.let { barrageStyle ->
            val isOpen = item.onSettingChange.invoke(barrageStyle)
            viewHolder.mSwitchIcon.isSelected = isOpen
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
