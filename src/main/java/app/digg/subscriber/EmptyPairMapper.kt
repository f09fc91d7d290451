/*
 * Turns any error into a pair of null URIs, which ImagePairConsumer treats as nothing to show.
 */
package app.digg.subscriber

import android.net.Uri
import io.reactivex.functions.Function

object EmptyPairMapper : Function<Throwable, Pair<Uri?, Uri?>> {
    override fun apply(t: Throwable): Pair<Uri?, Uri?> {
        return Pair(null, null)
    }

}
