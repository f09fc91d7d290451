/*
 * Passes only bitmaps that have not been recycled, filtering out those whose pixel memory has been
 * freed.
 */
package app.digg.subscriber

import android.graphics.Bitmap
import io.reactivex.functions.Predicate

object NotRecycledPredicate : Predicate<Bitmap> {
    override fun test(bitmap: Bitmap): Boolean {
        return !bitmap.isRecycled
    }

}
