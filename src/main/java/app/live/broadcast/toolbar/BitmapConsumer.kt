/*
 * Rx consumer that sets each received bitmap as the holder's icon background, wrapped in a
 * BitmapDrawable built from the holder's resources.
 */
package app.live.broadcast.toolbar

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import io.reactivex.functions.Consumer

class BitmapConsumer<T>(private val holder: ToolbarItemViewHolder) : Consumer<Bitmap> {

    override fun accept(bitmap: Bitmap?) {
        holder.iconView.background = BitmapDrawable(holder.context.resources, bitmap)
    }
}
