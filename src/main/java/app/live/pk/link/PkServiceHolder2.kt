package app.live.pk.link

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.dataProperty
import com.meituan.robust.ChangeQuickRedirect
import g.a.a.b.a.r.callback.PkService

/**
 * View model exposing the PK service as a data property so observers can get it once it is set.
 */
class PkServiceHolder2 : CompletableViewModel() {
    val service by dataProperty<PkService>()

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
