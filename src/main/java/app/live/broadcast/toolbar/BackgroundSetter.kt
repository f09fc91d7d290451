/*
 * Rx consumer that wraps each received bitmap in a BitmapDrawable built with the owner's resources
 * and sets it as the view's background.
 */
package app.live.broadcast.toolbar

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import io.reactivex.functions.Consumer

class BackgroundSetter constructor(private val owner: AbsAudienceToolbarButtonMoreDialog,
                                   private val view: View) : Consumer<Bitmap> {

    override fun accept(bitmap: Bitmap?) {
        view.setBackgroundDrawable(BitmapDrawable(owner.context.resources, bitmap))
    }
}
