/*
 * Preloads, for CarPlayMainActivity, the ten views that make up a feed item, including avatar,
 * like, comment, collect and music parts, into two caches. The base calls ensureIfNeed() first in
 * both getView() and inflate(), so the native loader is installed before any pooled lookup or
 * inflation.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2

import android.app.Activity
import android.content.Context
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.melveren.org.chromium.base.Logger
import app.nativeloader.LoaderInstaller

class FeedItemInflate2 : ViewPoolInflate() {

    override fun cacheCount() = 2

    /**
     * Adds only a debug log, and the base does the pooled inflation.
     */
    override fun inflate(context: Context, activity: Activity?) {
        Logger.d("FeedItemInflate", "FeedItemInflate inflate")
        super.inflate(context, activity)
    }

    /**
     * Each cache gets one view per id, so two caches hold up to twenty views.
     */
    override fun layoutResId(): IntArray {
        return intArrayOf(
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
    }

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java

    override fun ensureIfNeed() {
        LoaderInstaller.install()
    }

    /**
     * Answers false to the base's needClean() check, as VideoTagInflate2 does.
     */
    override fun needClean(): Boolean = false
}
