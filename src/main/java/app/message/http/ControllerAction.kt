/*
 * Root type for actions dispatched to the playback state machine.
 */
package app.message.http

sealed class ControllerAction
