/*
 * Each time the Rx stream emits, the stored title is shown through the holder. The emitted value
 * itself is only passed on, as a Long?, to PatchProxy.
 */
package app.live.linksuccess

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class TitleFadeConsumer<T>(private val holder: CityViewHolder, private val title: String?) : Consumer<Any?> {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun accept(value: Any?) {
        if (PatchProxy.proxy(
                arrayOf(value as Long?),
                this, changeQuickRedirect, false, 15933
            ).isSupported
        ) return
        holder.showCityName(title)
    }
}
