/*
 * Pools two copies of the car error layout for CarPlayMainActivity, because inflate() adds one
 * cache per cacheCount() and puts each layout in it.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

class CarStatusViewInflate2 : ViewPoolInflate() {
    override fun cacheCount() = 2

    override fun layoutResId() = intArrayOf(R.layout.layout_car_error)

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
