package app.live.hybrid3

import app.lynx.provider.ConfigProvider
import g.r.f.t.a

internal class DebugInfoProvider(private val source: LynxService) : ConfigProvider {
    /**
     * Calls source.getResourceProvider() on every access instead of caching the result.
     */
    override fun getConfig(): a? = source.getResourceProvider()
}
