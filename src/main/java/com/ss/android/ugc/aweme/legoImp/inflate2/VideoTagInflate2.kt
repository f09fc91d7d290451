/*
 * Pools the video feed tag view for CarPlayMainActivity in two caches and answers false to the
 * base's needClean() check.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

class VideoTagInflate2 : ViewPoolInflate() {

    override fun layoutResId() = intArrayOf(R.layout.view_video_feed_tag)

    override fun cacheCount() = 2

    override fun needClean(): Boolean = false

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
