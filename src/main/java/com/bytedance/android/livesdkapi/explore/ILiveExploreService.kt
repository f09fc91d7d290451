/*
 * A Marker service whose one method returns an explore fragment creator tied to a boolean flag and
 * a callback.
 */
package com.bytedance.android.livesdkapi.explore

import androidx.annotation.Keep
import app.live.Marker

@Keep
interface ILiveExploreService : Marker {
    fun getLiveExploreLynxFragmentCreator(pageChooseVisitor: Boolean, exploreLiveLynxCallback: LiveExploreLynxCallback): ILiveExploreLynxFragmentCreator
}
