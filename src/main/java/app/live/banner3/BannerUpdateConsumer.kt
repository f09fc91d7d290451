/*
 * Ignores each emitted item and refreshes the manager's banner for its current episode.
 */
package app.live.banner3

import com.bytedance.android.livesdk.vs.manager.VSBannerManager
import io.reactivex.functions.Consumer

internal class BannerUpdateConsumer<T>(private val manager: VSBannerManager) : Consumer<T> {
    override fun accept(t: T) {
        VSBannerManager.refreshBanner(manager, manager.episodeId, 0)
    }
}
