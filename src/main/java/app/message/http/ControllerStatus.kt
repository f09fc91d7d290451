/*
 * Root type for the ready and running statuses of the playback machine.
 */
package app.message.http

sealed class ControllerStatus
