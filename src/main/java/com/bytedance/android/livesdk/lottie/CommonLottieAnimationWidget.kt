/*
 * Plays Lottie animations in a recyclable widget in answer to EventBus events. A
 * LottieAnimationEvent starts a chain that resolves an asset root, loads the resource and builds a
 * composition. The chain then hands the outcome to CompositionLoadConsumer or LoadErrorConsumer,
 * which are given this widget and the event. handleComposite and handleAnimationState are the
 * public steps that apply the composition and then either hide the view or schedule a delayed
 * hide. The hide timer is shared state: handleAnimationState replaces it, while a finished
 * FinishLottieAnimationEvent and onReleaseData dispose it.
 */
package com.bytedance.android.livesdk.lottie

import android.view.View
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.ui.util.LottieAssetLoader
import app.events.EventBus
import g.a.a.a.lottie.CompositionLoadConsumer
import g.a.a.a.lottie.DurationProvider
import g.a.a.a.lottie.FinishLottieAnimationEvent
import g.a.a.a.lottie.HideViewConsumer
import g.a.a.a.lottie.LoadErrorConsumer
import g.a.a.a.lottie.LottieAnimationEvent
import g.a.a.a.lottie.LottieAssetLoadFunction
import g.a.a.a.lottie.LottieCompositionFunction
import g.a.a.a.lottie.LottieResourceConfig
import g.a.a.a.lottie.LottieStateSubject
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import g.a.a.a.lottie.CachedBitmapDelegate
import live.sdk.room.core.animation.AnimationAssets
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class CommonLottieAnimationWidget : LiveRecyclableWidget() {

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var lottieView: LottieAnimationView? = null

    /**
     * This holds the delayed hide for the case without autoFinish; it is the only subscription not
     * bound through AutoDisposeHelper.
     */
    private var hideTimer: Disposable? = null

    override fun onInit(vararg objects: Any?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_common_lottie_animation_widget
    }

    override fun onBind(vararg objects: Any?) {
        if (PatchProxy.proxy(arrayOf(objects), this, changeQuickRedirect, false, 80381).isSupported) {
            return
        }
        // lottieView is assigned only here, so before onBind the ?. calls in the other methods do
        // nothing to the view.
        lottieView = contentView.findViewById(R.id.lottie_animation_view)

        // Each LottieAnimationEvent starts a fresh load; earlier loads still in flight are not
        // cancelled here.
        EventBus.getInstance().observeMain(LottieAnimationEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(Consumer<LottieAnimationEvent> { event ->
                if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 80374).isSupported) {
                    return@Consumer
                }
                showWithAnimation(event)
            })

        EventBus.getInstance().observeMain(FinishLottieAnimationEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(Consumer<FinishLottieAnimationEvent> {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 80375).isSupported) {
                    return@Consumer
                }
                // An event with finished false is ignored.
                if (it.finished) {
                    hideTimer?.let { timer ->
                        if (!timer.isDisposed) {
                            timer.dispose()
                        }
                    }
                    lottieView?.cancelAnimation()
                    lottieView?.visibility = View.GONE
                }
            })
    }

    private fun showWithAnimation(event: LottieAnimationEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 80376).isSupported) {
            return
        }
        val durationProvider = DurationProvider(event)
        val config = LottieResourceConfig()
        // The asset root comes from the DurationProvider, then the resource is loaded with the
        // config, then a composition is built. Success goes to CompositionLoadConsumer and failure
        // goes to LoadErrorConsumer.
        LottieAssetLoader.loadAssetRoot(durationProvider)
            .loadLottieResource(config)
            .buildLottieComposition()
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(CompositionLoadConsumer(this, event), LoadErrorConsumer(event))
    }

    private fun Single<String>.loadLottieResource(config: LottieResourceConfig): Single<Any> {
        return flatMap<Any>(LottieAssetLoadFunction<String, Any>(config))
    }

    /**
     * The switch to the main thread comes after the composition is built, so only the delivery
     * moves there.
     */
    private fun Single<Any>.buildLottieComposition(): Single<Any> {
        return flatMap<Any>(LottieCompositionFunction<Any, Any>(this@CommonLottieAnimationWidget))
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun handleComposite(assets: AnimationAssets, composition: LottieComposition) {
        // The image asset delegate is set before setComposition, so it is already in place when
        // the composition is applied.
        lottieView?.setImageAssetDelegate(CachedBitmapDelegate(assets, composition))
        lottieView?.setComposition(composition)
    }

    fun handleAnimationState(event: LottieAnimationEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 80380).isSupported) {
            return
        }
        // The cast throws ClassCastException if the event carries a callback of any other type.
        val subject = event.callback as LottieStateSubject
        subject.playing()
        // autoFinish true hides the view at once. Otherwise the view stays as it is until the 4000
        // ms timer emits to HideViewConsumer.
        if (event.autoFinish) {
            lottieView?.visibility = View.GONE
        } else {
            // Not tied to auto-dispose, so this handle must be disposed by the finish event or
            // onReleaseData; a newer call disposes the old one before replacing it.
            hideTimer?.dispose()
            hideTimer = Observable.timer(4 * 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HideViewConsumer(this))
        }
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80382).isSupported) {
            return
        }
        // Only the hide timer is cleared here; the event and load subscriptions are left to
        // AutoDisposeHelper.
        hideTimer?.let { timer ->
            if (!timer.isDisposed) {
                timer.dispose()
            }
        }
    }
}
