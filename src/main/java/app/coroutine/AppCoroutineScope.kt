/*
 * Exposes the shared application coroutine scope as a singleton, taking its context from
 * ApplicationScope.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object AppCoroutineScope : CoroutineScope {

    private val scope = ApplicationScope.getScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
