/*
 * Declares the call that clears the live drawer feed's data for a given activity.
 */
package com.bytedance.android.live.base.service

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity as m_2
import app.live.Marker

@Keep
interface ILiveDrawerFeed : Marker {
    /**
     * Clears the drawer feed data.
     */
    fun clearDrawerData(activity: m_2)
}
