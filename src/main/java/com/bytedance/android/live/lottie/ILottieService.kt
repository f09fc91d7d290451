package com.bytedance.android.live.lottie

import app.live.Marker
import io.reactivex.Observable

/**
 * Plays a live Lottie animation over the room for the pages' bridge methods.
 */
interface ILottieService : Marker {
    /**
     * Starts the animation of the asset; the states follow as they come: 1 started, 2 played,
     * 0 failed. With [autoFinish] the animation hides as soon as it has played.
     */
    fun tryStartLottieAnimation(assetId: Long, autoFinish: Boolean): Observable<Int>

    /** Stops and hides the animation that is showing. */
    fun finishLottieAnimation()
}
