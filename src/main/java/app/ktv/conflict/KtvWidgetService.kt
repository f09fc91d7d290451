/*
 * Holds the observable flag for the KTV cold-start preview card and decides when it may be turned
 * on. setShowPreviewCard writes false unconditionally. It applies true only after two checks pass,
 * and logs the caller's trace either way.
 */
package app.ktv.conflict

import app.event3.CompletableViewModel
import app.event3.property
import app.live.config.BusinessDegradeStrategy
import app.logging.LogUtils
import app.prefs.LivePluginProperties

class KtvWidgetService : CompletableViewModel() {

    companion object {
        private var LOG_TAG = "KtvWidgetService"
    }

    val showPreviewCard by property(false)
    val needDelayToShow by property(false)

    val isShowPreviewCard: Boolean
        get() = showPreviewCard.value

    /** Whether the KTV room is singing now (its KTV state 3). */
    fun isPlaying(): Boolean = KtvComponent.getInstance()?.ktvStateCell?.value == 3

    fun setShowPreviewCard(show: Boolean, logTrace: String) {
        LogUtils.debug(LOG_TAG, "setShowPreviewCard: $show logTrace: $logTrace")
        // Showing is gated only in the true branch. The cold-start song list preference must be
        // on, and the degrade check below must return false.
        if (show) {
            if (!LivePluginProperties.LIVE_KTV_ENABLE_COLD_START_SONG_LIST.value) {
                LogUtils.debug(
                    LOG_TAG,
                    "setShowPreviewCard but live_ktv_enable_cold_start_song_list is not allow"
                )
                return
            }
            val degrade = BusinessDegradeStrategy.isAllowed("ktv_cold_start_show")
            // A true result from isAllowed returns early, so the card stays hidden whenever this
            // check passes.
            if (degrade) {
                LogUtils.debug(
                    LOG_TAG,
                    "setShowPreviewCard but business_degrade_strategy is not allow"
                )
                return
            }
        }
        showPreviewCard.value = show
    }

}
