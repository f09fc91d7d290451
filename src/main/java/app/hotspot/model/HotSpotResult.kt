package app.hotspot.model

import app.search.hotspot.LayerVisibilityUtil
import com.meituan.robust.ChangeQuickRedirect

/**
 * Represents the outcome of a hot-spot load as one of three states: Idle, Success holding the
 * loaded list, or Failed holding an error code and an optional cause. Because the class is sealed,
 * a when over it needs no else branch.
 */
sealed class HotSpotResult {
    object Idle : HotSpotResult()
    data class Success(val hotSpots: List<LayerVisibilityUtil>) : HotSpotResult() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    data class Failed(val errorCode: Int, val throwable: Throwable? = null) : HotSpotResult() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
