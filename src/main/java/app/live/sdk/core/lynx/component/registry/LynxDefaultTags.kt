package app.live.sdk.core.lynx.component.registry

import app.services2.LynxComponents
import g.r.f.o.a

/** The live module's default Lynx element behaviors: the x- elements the template host registers. */
object LynxDefaultTags {
    @JvmStatic
    fun create(): List<a> = LynxComponents.LynxProviderFactory.SingletonHolder.instance.getListeners()
}
