package com.ss.android.ugc.aweme.legoImp.inflate

import com.ss.android.ugc.aweme.R

/** The base content of the car play fragments. */
class CarBaseFragmentInflate : X2CBaseInflate() {
    override fun layoutResId() = intArrayOf(R.layout.fragment_carplay_base_content)
}
