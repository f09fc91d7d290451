/*
 * Singleton factory that returns a new, empty Path on each call.
 */
package app.ktv.anchor.lyrics.tone

import android.graphics.Path

internal object TonePathSupplier : Function0<Path> {
    override fun invoke(): Path {
        return Path()
    }
}
