package com.bytedance.android.livesdk.lottie

import app.core.ServiceLocator
import app.events.EventBus
import com.bytedance.android.live.lottie.ILottieService
import g.a.a.a.lottie.FinishLottieAnimationEvent
import g.a.a.a.lottie.LottieAnimationEvent
import g.a.a.a.lottie.LottieStateSubject
import io.reactivex.Observable

/**
 * The live SDK's Lottie service (GarviNiaSDKContext creates it by name). It asks the room's
 * CommonLottieAnimationWidget, through the event bus, to play or stop the animation; the widget
 * reports the states through the event's LottieStateSubject.
 */
class LottieService : ILottieService {

    init {
        ServiceLocator.register(ILottieService::class.java, this)
    }

    override fun tryStartLottieAnimation(assetId: Long, autoFinish: Boolean): Observable<Int> =
        Observable.create { emitter ->
            EventBus.getInstance().post(LottieAnimationEvent(assetId, autoFinish, LottieStateSubject(this, emitter)))
        }

    override fun finishLottieAnimation() {
        EventBus.getInstance().post(FinishLottieAnimationEvent(true))
    }
}
