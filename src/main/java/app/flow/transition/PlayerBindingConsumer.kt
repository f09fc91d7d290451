/*
 * Bridges the main scene's controller observable to EchoViewModel. Each emitted Option2 that holds
 * a controller is bound through presenter.bindPlayer, and empty options are ignored, so a later
 * emission can still bind a controller.
 */
package app.flow.transition

import app.event.value.Option2
import app.event.value.getOrNull
import app.ktv.conflict.KtvCoreController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PlayerBindingConsumer<T>(val presenter: EchoViewModel) : Consumer<Option2<KtvCoreController>> {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun accept(coreControllerOption: Option2<KtvCoreController>) {
        if(PatchProxy.proxy(arrayOf<Any?>(coreControllerOption),this,changeQuickRedirect,false,75499).isSupported){
            return
        }
        coreControllerOption.getOrNull()?.let {
            presenter.bindPlayer(it)
        }
    }
}
