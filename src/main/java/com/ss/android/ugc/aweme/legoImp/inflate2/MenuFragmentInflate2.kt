/*
 * Pools the car-play menu fragment layout for CarPlayMainActivity. As in FeedItemInflate2, the
 * native loader is installed before each lookup or inflation.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import app.nativeloader.LoaderInstaller

class MenuFragmentInflate2 : ViewPoolInflate() {

    override fun layoutResId(): IntArray {
        return intArrayOf(R.layout.fragment_carplay_menu)
    }

    override fun ensureIfNeed() {
        LoaderInstaller.install()
    }

    override fun activity(): Class<out Activity>? = CarPlayMainActivity::class.java
}
