/*
 * Runs when the top border image loads. It sizes the top border to the screen width and loads the
 * left, right and bottom borders at the same scale. The three loads are merged into one stream
 * observed on the main thread. Emitted values are ignored, an error sets the border view's alpha
 * to 0, and completion goes to BorderHideAction. The stream's disposable is stored on the border
 * view in place of any earlier one.
 */
package app.ceremony.border.view

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.ceremony.view.StaticBorderView
import app.ceremony.border.model.StaticBorderModel
import com.bytedance.android.livesdk.widget.EdgeTransparentView
import app.common.util.ImageLoader2
import app.common.util.ScreenUtils2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Listener for static border image loading.
 */
class StaticBorderImageListener(
    private val borderView: StaticBorderView,
    private val borderModel: StaticBorderModel
) : ImageLoader2.ImageLoadListener {

    override fun onLoadStart(imageModel: ImageModel) = Unit

    /**
     * A failed load does nothing here, so the side and bottom borders are not loaded.
     */
    override fun onLoadFailed(imageModel: ImageModel, e: Exception) = Unit

    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, isAlphaLoss: Boolean) {
        // 0.Top border
        val scale = ScreenUtils2.getSystemScreenWidth().toFloat() / width
        // scale maps image pixels to screen pixels. A 360-pixel-wide image on a 1080-pixel screen
        // gives 3.0, so a 40-pixel-high top image becomes 120 pixels high.
        val topIv = borderView.findViewById<HSImageView>(R.id.ceremony_top_border)
        val topParam = topIv.layoutParams
        topParam.width = ScreenUtils2.getSystemScreenWidth()
        topParam.height = (height * scale).toInt()
        // The params are assigned back to the view so that it lays itself out at the new size.
        borderView.findViewById<HSImageView>(R.id.ceremony_top_border).layoutParams =
            topParam

        // Left, right and bottom borders use the top border's scale
        val info = borderModel.staticBorderInfo
        // Each loadBorder call gets the top border's scale, which keeps the side and bottom
        // borders in proportion with the top.
        val leftObservable = borderView.loadBorder(
            borderView.findViewById<HSImageView>(R.id.ceremony_left_border),
            borderView.findViewById<EdgeTransparentView>(R.id.left_border_container),
            info.left,
            scale
        )
        val rightObservable = borderView.loadBorder(
            borderView.findViewById<HSImageView>(R.id.ceremony_right_border),
            borderView.findViewById<EdgeTransparentView>(R.id.right_border_container),
            info.right,
            scale
        )
        val bottomObservable = borderView.loadBorder(
            borderView.findViewById<HSImageView>(R.id.ceremony_bottom_border),
            borderView.findViewById<EdgeTransparentView>(R.id.bottom_border_container),
            info.bottom,
            scale
        )
        // Disposing first means a repeated success does not leave two merged streams updating the
        // same view.
        borderView.observeDisposable?.dispose()
        // merge completes only after all three sources complete. The first error from any source
        // ends the stream and goes to StaticBorderErrorHandler.
        borderView.observeDisposable = Observable.merge(leftObservable, rightObservable, bottomObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BorderCountConsumer,
                StaticBorderErrorHandler<Throwable>(borderView),
                BorderHideAction(borderView, borderModel)
            )
    }
}
