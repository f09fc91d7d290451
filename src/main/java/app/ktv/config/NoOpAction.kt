/*
 * A shared do-nothing () -> Unit for callers that need a callback but have nothing to run.
 */
package app.ktv.config

object NoOpAction : () -> Unit {
  override fun invoke() = Unit
}
