package app.live.sdk.core.chatroom.vs.session.room.task

import app.live.vs.tasks.ValvoDorSession
import live.vs.room.task.TaskBase

/**
 * Starts playback of the session's episode: asks the page's player (VideoPlayerWidget, which
 * observes startPlay) to prepare and play.
 */
class VideoPlayTask(private val session: ValvoDorSession) : TaskBase() {
    override fun execute(params: Map<String, *>) {
        session.eventHub.startPlay.value = true
    }
}
