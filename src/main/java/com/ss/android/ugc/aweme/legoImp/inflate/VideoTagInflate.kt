/*
 * Inflates the video tag layout into two caches, so getView returns two prepared views before
 * inflating more; needClean() returning false keeps them through clearViewCaches.
 */
package com.ss.android.ugc.aweme.legoImp.inflate

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

/** Two video tag views, kept when caches are cleaned. */
class VideoTagInflate : X2CBaseInflate() {
    override fun cacheCount() = 2

    override fun layoutResId() = intArrayOf(R.layout.view_video_feed_tag)

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java

    override fun needClean(): Boolean = false
}
