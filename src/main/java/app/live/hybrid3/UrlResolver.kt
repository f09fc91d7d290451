package app.live.hybrid3

import app.lynx.provider.ListProvider
import g.r.f.o.a

/** Hands Lynx the live module's default element behaviors, as the Lynx service lists them. */
internal class UrlResolver(private val service: LynxService) : ListProvider {
    override fun getItems(): List<a> = service.defaultTags
}
