/*
 * Entered on a reset from ReadyStatus, and entering it calls PlaybackController.start.
 */
package app.message.http

object StartState : PlayerState()
