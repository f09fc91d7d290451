/*
 * Supplies a new AccompanimentPathResolver on each invoke, for callers that take a no-argument
 * factory.
 */
package app.ktv.challenge.view

import app.ktv.download.AccompanimentPathResolver
import kotlin.jvm.functions.Function0

object NewRequestModelFactory : Function0<AccompanimentPathResolver> {
    override fun invoke(): AccompanimentPathResolver {
        return AccompanimentPathResolver()
    }
}
