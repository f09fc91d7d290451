package com.ss.android.ugc.aweme.teen.common.observer

/**
 * Told by [ExposureHelper] when the teen state or the signed-in user changes: [onFeedExposed] asks
 * the page to load its content again (from [position], 0 for the start), [onFeedHidden] only tells
 * that the state changed.
 */
interface ExposureListener {
    fun onFeedExposed(position: Int)

    fun onFeedHidden(position: Int)
}
