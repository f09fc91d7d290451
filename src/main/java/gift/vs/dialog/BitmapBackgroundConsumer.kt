/*
 * Turns a loaded bitmap into the gift panel background. A result that is not a Bitmap, or a
 * recycled one, is ignored and leaves the current background in place.
 */
package gift.vs.dialog

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.common.util.ScreenUtils2
import com.bytedance.android.live.gift.R
import io.reactivex.functions.Consumer

class BitmapBackgroundConsumer(private val dialog: VSGiftPanelDialog) : Consumer<Any?> {

    override fun accept(result: Any?) {
        val bitmap = result as? Bitmap

        if (bitmap != null && !bitmap.isRecycled) {
            val backgroundView = dialog.view?.findViewById<View>(R.id.gift_panel_bg)
            backgroundView?.background = BitmapDrawable(ScreenUtils2.getResources2(), bitmap)
        }
    }
}
