/*
 * Hands out the Lynx fragment creator for the live explore feature. The single method first offers
 * the call to PatchProxy, which can return a replacement creator, and otherwise builds a new
 * ExploreLynxFragmentCreator from the flag and callback it received.
 */
package com.bytedance.android.livesdk.explore

import androidx.annotation.Keep
import app.live.explore.lynx.ExploreLynxFragmentCreator
import com.bytedance.android.livesdkapi.explore.ILiveExploreLynxFragmentCreator
import com.bytedance.android.livesdkapi.explore.ILiveExploreService
import com.bytedance.android.livesdkapi.explore.LiveExploreLynxCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
open class LiveExploreService : ILiveExploreService {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun getLiveExploreLynxFragmentCreator(enabled: Boolean, liveExploreLyncCallback: LiveExploreLynxCallback): ILiveExploreLynxFragmentCreator {
        // The Boolean travels in the argument array as a byte, 1 for true and 0 for false, next to
        // the callback.
        val result = PatchProxy.proxy(arrayOf<Any?>((if (enabled) 1 else 0).toByte(), liveExploreLyncCallback), this, changeQuickRedirect, false, 57688)
        if (result.isSupported) {
            return result.result as ILiveExploreLynxFragmentCreator
        } else {
            return ExploreLynxFragmentCreator(enabled, liveExploreLyncCallback)
        }
    }

}
