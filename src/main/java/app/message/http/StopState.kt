/*
 * Entered on a stop from RunningStatus, and entering it calls PlaybackController.stop.
 */
package app.message.http

object StopState : PlayerState()
