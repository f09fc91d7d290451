/*
 * Rx Consumer that ignores each emitted Long and resets the wrapped holder's seat view. A
 * PatchProxy hook runs first and can replace the whole call.
 */
package app.linkin.window

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ViewHolderConsumer<T>(@JvmField val holder :RecyclerView.ViewHolder) :Consumer<Long>{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * The holder must be a GuestSeatAdapter.EmptySeatHolder, otherwise the cast throws
     * ClassCastException.
     */
    override fun accept(t: Long) {
        // When a patch reports isSupported, the patched code has handled the call, so the reset is
        // skipped.
        if(PatchProxy.proxy(arrayOf<Any>(t),this, changeQuickRedirect,false,26717).isSupported){
            return
        }
        (holder as GuestSeatAdapter.EmptySeatHolder).resetView()
    }
}
