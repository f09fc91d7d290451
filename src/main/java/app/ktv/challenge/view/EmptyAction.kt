/*
 * Singleton no-argument callback whose invoke does nothing, for wherever a Function0 is required.
 */
package app.ktv.challenge.view

import kotlin.jvm.internal.Lambda

object EmptyAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
