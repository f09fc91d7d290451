/*
 * Task type for sending a websocket heartbeat, whose result is a Boolean.
 */
package app.message.task

object WsHeartbeatTask : TaskType<Boolean>("send_ws_heartbeat")
