/*
 * Prepares one copy of the feed-change fragment layout; because theme() is non-zero, the base
 * inflate() inflates it through a ContextThemeWrapper with AwemeMainTheme.
 */
package com.ss.android.ugc.aweme.legoImp.inflate

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

/** The feed-change fragment, inflated in the main screen's theme. */
class FeedChangeFragmentInflate : X2CBaseInflate() {
    override fun layoutResId() = intArrayOf(R.layout.fragment_car_play_feed_change)

    override fun theme(): Int = R.style.AwemeMainTheme

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
