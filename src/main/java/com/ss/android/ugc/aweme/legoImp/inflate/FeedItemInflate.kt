/*
 * Prepares the ten layouts of a feed item twice over: inflate() builds two caches, each holding
 * all ten, so getView hands out two ready views per layout before it inflates anew.
 */
package com.ss.android.ugc.aweme.legoImp.inflate

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

/** Every layout of one feed item, two copies each, kept when caches are cleaned. */
class FeedItemInflate : X2CBaseInflate() {
    override fun cacheCount() = 2

    override fun layoutResId() = intArrayOf(
        R.layout.common_feed_item,
        R.layout.common_feed_layout_right_avatar,
        R.layout.common_feed_layout_right_interactive,
        R.layout.common_feed_layout_right_digg,
        R.layout.commen_feed_layout_right_comment,
        R.layout.common_feed_layout_right_music_cover,
        R.layout.common_feed_layout_right_collect,
        R.layout.common_feed_layout_bottom_music_detail,
        R.layout.common_feed_layout_bottom_create_time,
        R.layout.common_feed_layout_ground_blur_cover
    )

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java

    /**
     * Returning false makes clearViewCaches leave these caches in place.
     */
    override fun needClean(): Boolean = false
}
