/*
 * Singleton factory that returns a new, empty Path on each call.
 */
package app.ktv.anchor.lyrics.tone

import android.graphics.Path

internal object LyricsPathSupplier : Function0<Path> {

    private fun getNewPath(): Path {
        return Path()
    }

    override fun invoke(): Path {
        return getNewPath()
    }
}
