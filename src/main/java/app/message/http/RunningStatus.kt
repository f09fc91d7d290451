/*
 * Active status, entered after a reset and left by a StopAction.
 */
package app.message.http

object RunningStatus: ControllerStatus()
