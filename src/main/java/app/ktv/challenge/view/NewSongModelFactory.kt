/*
 * Supplies a new VideoResourceProvider on each invoke, for callers that take a no-argument
 * factory.
 */
package app.ktv.challenge.view

import app.ktv.download.VideoResourceProvider
import kotlin.jvm.functions.Function0

object NewSongModelFactory : Function0<VideoResourceProvider> {
    override fun invoke(): VideoResourceProvider {
        return VideoResourceProvider()
    }
}
