/*
 * Supplies a new FullTrackPathResolver on each invoke, for callers that take a no-argument
 * factory.
 */
package app.ktv.challenge.view

import app.ktv.download.FullTrackPathResolver
import kotlin.jvm.functions.Function0

object NewRoomModelFactory : Function0<FullTrackPathResolver> {
    override fun invoke(): FullTrackPathResolver {
        return FullTrackPathResolver()
    }
}
