/*
 * Prepares one unthemed copy of the feed fragment layout, with activity() returning
 * CarPlayMainActivity rather than the base default of null.
 */
package com.ss.android.ugc.aweme.legoImp.inflate

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

/** The feed fragment of the main screen. */
class MainTabLayoutInflate : X2CBaseInflate() {
    override fun layoutResId() = intArrayOf(R.layout.fragment_feed)

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
