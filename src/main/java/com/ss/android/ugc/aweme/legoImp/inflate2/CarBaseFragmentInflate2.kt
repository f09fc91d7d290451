/*
 * Pools the car-play base fragment layout with the ViewPoolInflate defaults of no activity and
 * theme 0.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2

import com.ss.android.ugc.aweme.R

class CarBaseFragmentInflate2 : ViewPoolInflate() {

    override fun layoutResId() = intArrayOf(R.layout.fragment_carplay_base_content)
}
