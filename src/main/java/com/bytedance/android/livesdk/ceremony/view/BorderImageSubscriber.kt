/*
 * Wraps one image load as an RxJava source: subscribing starts loading the model into the view
 * without emitting any item. A successful load resizes the view and completes the stream, and a
 * failed load ends it with an error.
 */
package com.bytedance.android.livesdk.ceremony.view

import app.common.util.ImageLoader
import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class BorderImageSubscriber(
    private val view: HSImageView,
    private val model: ImageModel,
    private val scale: Float
) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        ImageLoader.displayModelWithCallbackFlag(
            view,
            model,
            object : ImageLoader2.ImageLoadListener {
                override fun onLoadStart(imageModel: ImageModel) {}
                override fun onLoadSuccess(
                    imageModel: ImageModel,
                    ow: Int,
                    oh: Int,
                    useAnim: Boolean
                ) {
                    val lp = view.layoutParams
                    // The size is the width and height the listener reports, times scale,
                    // truncated by toInt. For example, 200x100 at scale 1.5 gives 300x150.
                    lp.width = (ow * scale).toInt()
                    lp.height = (oh * scale).toInt()
                    view.layoutParams = lp
                    emitter.onComplete()
                }

                override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
                    emitter.onError(Throwable())
                }
            },
            false
        )
    }

}
