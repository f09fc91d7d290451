/*
 * Yields an optional style number for the episode panel from the device type and the owner's
 * episode state. If the patch proxy handles the call, its result is returned instead.
 */
package app.live.vs.episode.observers

import app.ui.util.DeviceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Style value for the episode panel; null when none applies.
 */
class EpisodeStyleProvider(val owner: VSVideoFragment) : Function0<Int?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): Int? {
        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            52127
        )
        if (result.isSupported) {
            return (result.result as Int?)
        }
        // Tablets return 8 before any episode state is read.
        if (DeviceUtils.isPad()) {
            return 8
        }
        val mod = owner.episode?.episodeMod
        // Only stage 3 yields a number: style 2 gives 12, and any other or missing style gives 0.
        if (mod != null && mod.episodeStage == 3) {
            return if (owner.episode?.style == 2) {
                12
            } else {
                0
            }
        }
        return null
    }

}
