/*
 * Declares, through the X2CBaseInflate base, the car error layout for CarPlayMainActivity, with a
 * cache count of 2.
 */
package com.ss.android.ugc.aweme.legoImp.inflate

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

class CarStatusViewInflate : X2CBaseInflate() {
    override fun cacheCount() = 2

    override fun layoutResId() = intArrayOf(R.layout.layout_car_error)

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
