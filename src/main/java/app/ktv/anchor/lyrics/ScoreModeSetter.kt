/*
 * Style setter that limits the lyrics to a single line by setting maxLines to 1.
 */
package app.ktv.anchor.lyrics

import app.ktv.lyrics.LyricsStyle
import kotlin.jvm.internal.Lambda

private object ScoreModeSetter : Lambda<Unit>(1), Function1<LyricsStyle, Unit> {

    override fun invoke(p1: LyricsStyle) {
        p1.maxLines = 1
    }
}
