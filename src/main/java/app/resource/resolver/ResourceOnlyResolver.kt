/*
 * Resolves an asset from its Resource package alone, ignoring both H265 variants.
 */
package app.resource.resolver

import com.bytedance.android.live.core.resources.AssetsModel
import app.resource.cache.CacheEntry
import app.resource.cache.CacheManager
import app.util.ListUtils

/**
 * 仅处理 Resource 包。
 */
class ResourceOnlyResolver : BaseResolver() {
    override fun hasAnyResource(model: AssetsModel?): Boolean = hasResourceFiles(model)

    /**
     * Checks the single Resource entry built with priority 0, which is null when the model has no
     * Resource files.
     */
    override fun isCached(model: AssetsModel?): Boolean {
        val entry = pickEntry(model, 0)
        return CacheManager.getInstance().isCached(entry)
    }

    override fun pickEntry(model: AssetsModel?, priority: Int): CacheEntry? =
        buildResourceEntry(model, priority)

    override fun listEntries(model: AssetsModel?, priority: Int): List<CacheEntry> {
        // Gives an empty list when there are no Resource files, otherwise a one-element list.
        val entry = pickEntry(model, priority) ?: return emptyList()
        return ListUtils.listOfSingle(entry)
    }
}
