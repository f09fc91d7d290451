/*
 * Pools the feed fragment layout for CarPlayMainActivity with theme 0 and the inherited cache
 * count.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

class MainTabLayoutInflate2 : ViewPoolInflate() {

    override fun layoutResId() = intArrayOf(R.layout.fragment_feed)

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
