/*
 * Supplies a FeedCacheVideoConfig built from fixed values, unless a ChangeQuickRedirect registered
 * through PatchProxy takes over the call and returns its own result.
 */
package app.preload.config

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.player.preload.config.FeedCacheVideoConfig

class FeedCacheVideoConfigProvider {
    companion object FeedCacheVideoConfigProviderCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getDefaultConfig(): FeedCacheVideoConfig {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137659)
        if (patchResult.isSupported) {
            return patchResult.result as FeedCacheVideoConfig
        }
        // 524288 equals 512 * 1024, the same figure VideoPreloadParams uses as its maxPreloadSize
        // default.
        return FeedCacheVideoConfig(
            false,
            524288L
        )
    }
}
