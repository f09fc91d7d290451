package app.live.sdk.core.chatroom.vs.session.room.task

import app.live.vs.tasks.ValvoDorSession
import live.vs.room.task.TaskBase

/**
 * Prepares the session's episode for playback: the player is laid out for the episode, then the
 * play task runs.
 */
class VideoPrepareTask(private val session: ValvoDorSession) : TaskBase() {
    override fun execute(params: Map<String, *>) {
        val episode = session.episode ?: return
        session.eventHub.layoutRefresh.value = episode
        taskGraph.schedule(VideoPlayTask::class.java)
    }
}
