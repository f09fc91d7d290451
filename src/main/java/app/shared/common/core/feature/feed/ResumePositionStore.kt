package app.shared.common.core.feature.feed

import com.meituan.robust.ChangeQuickRedirect

/**
 * Where a feed video should resume when the user comes back to it: the aweme id and the position
 * (ms); clear() forgets both.
 */
object ResumePositionStore {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    var resumeAid: String? = null
    var resumePosition: Int? = null

    fun clear() {
        resumeAid = null
        resumePosition = null
    }
}
