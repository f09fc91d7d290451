/*
 * Prepares one unthemed copy of the main car play screen layout, with activity() returning
 * CarPlayMainActivity instead of the base's null.
 */
package com.ss.android.ugc.aweme.legoImp.inflate

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

/** The main car play screen. */
class MainActivityInflate : X2CBaseInflate() {
    override fun layoutResId() = intArrayOf(R.layout.activity_car_play_main)

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
