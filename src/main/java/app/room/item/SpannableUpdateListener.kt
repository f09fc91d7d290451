/*
 * Adapts a lambda to PieceLoadCallback, passing each resolved spannable to it and ignoring
 * resolved images.
 */
package app.room.item

import android.text.Spannable
import app.render.async.PieceLoadCallback
import com.bytedance.android.live.base.model.ImageModel

class SpannableUpdateListener(val listener: (spannable: Spannable) -> Unit) : PieceLoadCallback {

    override fun onSpannableResolved(sp: Spannable) {
        listener(sp)
    }

    override fun onImageResolved(model: ImageModel) {

    }
}
