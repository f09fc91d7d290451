package app.live.interact.pk

import g.a.a.b.a.r.callback.MultiAnchorService
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.observable

/**
 * Exposes the multi-anchor service as an observable constant that may be null.
 */
class LinkServiceHolder : CompletableViewModel() {
    val service: IConstantNullable<MultiAnchorService> by observable()
}
