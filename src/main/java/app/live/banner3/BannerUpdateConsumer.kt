package app.live.banner3

import com.bytedance.android.livesdk.vs.manager.VSBannerManager
import io.reactivex.functions.Consumer

/**
 * The emitted value is ignored; every emission makes the manager refresh its current banner with
 * 0.
 */
internal class BannerUpdateConsumer<T>(private val task: VSBannerManager.BannerTask) : Consumer<T> {
    override fun accept(t: T) {
        // Throws if the task has no bannerManager when a value arrives.
        val manager = task.bannerManager!!
        VSBannerManager.updateBanner(manager, manager.banner, 0)
    }
}
