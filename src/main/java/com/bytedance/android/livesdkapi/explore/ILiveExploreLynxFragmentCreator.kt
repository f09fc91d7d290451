/*
 * Contract for building a Lynx or web fragment, either of which may be null, relaying play and
 * pause bridge calls, and releasing resources.
 */
package com.bytedance.android.livesdkapi.explore

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
interface ILiveExploreLynxFragmentCreator {
    fun createLiveLynxFragment(context: Context?): Fragment?

    fun createLiveWebFragment(): Fragment?

    fun callPlayLiveBridge()

    fun callPauseLiveBridge()

    fun release()

    fun isTop(): Boolean
}
