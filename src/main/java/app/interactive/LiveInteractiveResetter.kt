/*
 * Supplies the clear handler for InteractiveData's episodeInteractiveInfo state. When that scope
 * clears, a held BannerHybridHolder has its hybrid released.
 */
package app.interactive

import app.event3.ObservableScope
import app.live.room.BannerHybridHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object LiveInteractiveResetter : (ObservableScope<BannerHybridHolder?>) -> Unit {
    override fun invoke(
        scope: ObservableScope<BannerHybridHolder?>
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(scope), this, changeQuickRedirect, false, 69312).isSupported) {
            return
        }
        // Registration only; the release runs later, when the scope is cleared.
        scope.onClear { state ->
            if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 69311).isSupported) {
                return@onClear
            }
            val value = state.value
            // A null holder is skipped, so clearing an empty state does nothing.
            value?.releaseHybrid()
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
