package app.live.room

import live.preload.interaction.TaskExecutor

/**
 * A player controller that also executes tasks.
 */
interface PlayerController2 : TaskExecutor {
    fun attach()

    /** Attaches the page's [view] (with its [rootView]) that shows over the player, like attach. */
    fun attachView(view: android.view.View?, rootView: android.view.View?)

    fun post(runnable: Runnable)

    /**
     * Releases the controller.
     */
    fun release()
}
