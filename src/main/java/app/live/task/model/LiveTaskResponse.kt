/*
 * Reply whose data payload is a LiveTaskData holding the watch and gift task states.
 */
package app.live.task.model

class LiveTaskResponse : ApiResponse<LiveTaskData>()
