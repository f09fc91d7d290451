/*
 * Player controller contract: attach, post runnables, release, plus the TaskExecutor methods.
 */
package app.live.room

import live.preload.interaction.TaskExecutor

interface PlayerController2 : TaskExecutor {
    fun attach()

    fun post(runnable: Runnable)

    fun release()
}
