package app.live.hybrid3

import app.lynx.provider.ConfigProvider
import app.render.core.template.AbstractTemplateLoader

internal class DebugInfoProvider(private val source: LynxService) : ConfigProvider {
    /**
     * Calls source.templateLoader() on every access instead of caching the result.
     */
    override val config: AbstractTemplateLoader? get() = source.templateLoader()
}
