/*
 * Prepares one unthemed copy of the menu fragment layout; activity() returns CarPlayMainActivity
 * where the base returns null.
 */
package com.ss.android.ugc.aweme.legoImp.inflate

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

/** The left menu of the main screen. */
class MenuFragmentInflate : X2CBaseInflate() {
    override fun layoutResId() = intArrayOf(R.layout.fragment_carplay_menu)

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
