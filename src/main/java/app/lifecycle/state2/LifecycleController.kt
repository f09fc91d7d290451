/*
 * Exposes one query for whether the owner is currently running.
 */
package app.lifecycle.state2

interface LifecycleController {
  
  fun isRunning(): Boolean
}
