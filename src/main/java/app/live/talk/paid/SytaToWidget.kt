/*
 * ViewModel that also implements LinkRequestListener and exposes a nullable LinkStatusProvider
 * through the constantNullable delegate; it declares no overrides of its own.
 */
package app.live.talk.paid

import live.linkinvite.callback.LinkRequestListener
import live.linkinvite.callback.LinkStatusProvider
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.constantNullable

class SytaToWidget : CompletableViewModel(), LinkRequestListener {

    val service: IConstantNullable<LinkStatusProvider> by constantNullable()

    companion object
}
