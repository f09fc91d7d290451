/*
 * Action that moves the machine from Ready to Running and triggers start.
 */
package app.message.http

object ResetAction : ControllerAction()
