/*
 * Supplies a new LyricsResourceProvider on each invoke, for callers that take a no-argument
 * factory.
 */
package app.ktv.challenge.view

import app.ktv.download.LyricsResourceProvider
import kotlin.jvm.functions.Function0

object NewSongListModelFactory : Function0<LyricsResourceProvider> {
    override fun invoke(): LyricsResourceProvider {
        return LyricsResourceProvider()
    }
}
