package app.resource.resolver

import com.bytedance.android.live.core.resources.AssetsModel
import app.resource.cache.CacheEntry

/**
 * 资源解析：描述如何选择资源及其优先规则
 */
interface Resolver {
    /**
     * 返回是否有可下载的资源
     */
    fun hasAnyResource(model: AssetsModel?): Boolean

    /**
     * 返回是否已有缓存资源
     */
    fun isCached(model: AssetsModel?): Boolean

    /**
     * 选择单个可用资源
     */
    fun pickEntry(model: AssetsModel?, priority: Int): CacheEntry?

    /**
     * 提供按顺序的候选资源
     */
    fun listEntries(model: AssetsModel?, priority: Int): List<CacheEntry>
}
