/*
 * An empty singleton object with no state or behavior.
 */
package app.car.status

object ClickGuardHolder
