/*
 * Adds a shutdown operation to the standard Executor submission contract.
 */
package app.ref.executor

import java.util.concurrent.Executor

interface ShutdownableExecutor : Executor {
  fun shutdown()
}
