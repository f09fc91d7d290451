/*
 * Casts each incoming value to String and returns the Single from
 * LottieAssetLoader.loadAnimationAssets for that name and the stored provider.
 */
package g.a.a.a.lottie

import io.reactivex.Single
import io.reactivex.functions.Function
import app.ui.util.InteractStateProvider
import app.ui.util.LottieAssetLoader

class LottieAssetLoadFunction<T, R>(private val resourceConfig: InteractStateProvider) :
    Function<T, Single<*>?> {
    override fun apply(t: T & Any): Single<*>? {
        return LottieAssetLoader.loadAnimationAssets(t as String, resourceConfig)
    }
}
