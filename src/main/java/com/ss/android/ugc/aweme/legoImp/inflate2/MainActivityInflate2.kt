/*
 * Pools the car-play main activity layout so that CarPlayMainActivity can take its root view from
 * the cache.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

class MainActivityInflate2 : ViewPoolInflate() {

    override fun layoutResId() = intArrayOf(R.layout.activity_car_play_main)

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
