/*
 * Rx filter that passes only bitmaps that have not been recycled yet.
 */
package app.live.vs.listener

import android.graphics.Bitmap
import io.reactivex.functions.Predicate

object NotRecycledPredicate : Predicate<Bitmap> {
    override fun test(btp: Bitmap): Boolean {
        return !btp.isRecycled
    }
}
