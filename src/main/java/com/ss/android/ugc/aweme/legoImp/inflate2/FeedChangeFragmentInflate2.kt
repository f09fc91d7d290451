/*
 * Pools the feed change fragment layout for CarPlayMainActivity, inflated through a wrap context
 * built with AwemeMainTheme rather than theme 0.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

class FeedChangeFragmentInflate2 : ViewPoolInflate() {

    override fun layoutResId() = intArrayOf(R.layout.fragment_car_play_feed_change)

    override fun theme(): Int = R.style.AwemeMainTheme

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
