/*
 * Prepares one loading view, unthemed and tied to no activity.
 */
package com.ss.android.ugc.aweme.legoImp.inflate

import com.ss.android.ugc.aweme.R

/** The loading view. */
class LoadingInflate : X2CBaseInflate() {
    override fun layoutResId() = intArrayOf(R.layout.layout_loading)
}
