/*
 * Stop request whose force flag is passed through to PlaybackController.stop.
 */
package app.message.http

class StopAction(val force: Boolean) : ControllerAction()
