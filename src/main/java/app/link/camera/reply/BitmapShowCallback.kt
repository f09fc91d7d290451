package app.link.camera.reply

import android.graphics.Bitmap

/**
 * Bitmap 回调.
 * @property presenter InteractStateEditor
 * @property index Int
 * @property scene SwitchScene
 */
class BitmapShowCallback(
    private val presenter: InteractStateEditor,
    private val index: Int,
    private val scene: SwitchScene
) : (Bitmap) -> Unit {
    /**
     * Carries the slot index and scene so the presenter can match the bitmap to its request.
     */
    override fun invoke(bitmap: Bitmap) {
        presenter.onBitmapShown(index, scene, bitmap)
    }
}
