/*
 * Idle status: the machine starts here and comes back here after a stop.
 */
package app.message.http

object ReadyStatus: ControllerStatus()
