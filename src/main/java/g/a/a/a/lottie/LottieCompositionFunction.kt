/*
 * Maps AnimationAssets to a Single that loads a LottieComposition with the widget's context. It
 * zips that Single with the same assets through PairCombiner, composition first, so downstream
 * gets both together.
 */
package g.a.a.a.lottie

import com.airbnb.lottie.LottieComposition
import com.bytedance.android.livesdk.lottie.CommonLottieAnimationWidget
import io.reactivex.Single
import io.reactivex.functions.Function
import live.sdk.room.core.animation.AnimationAssets
import app.ui.util.LottieAssetLoader
import live.sdk.room.extra.common.util.rx.PairCombiner

class LottieCompositionFunction<T, R>(private val widget: CommonLottieAnimationWidget) :
    Function<T, Single<*>?> {
    override fun apply(t: T & Any): Single<*>? {
        return LottieAssetLoader.loadComposition(
            widget.context,
            t as AnimationAssets
        ).zipWith(Single.just(t as AnimationAssets), PairCombiner<LottieComposition?, AnimationAssets>())
    }
}
