package app.live.room3.exit

/**
 * A page of the live room that can take a back/exit request before the room itself closes: the
 * play fragment asks each child that is an ExitHandler in turn, and an end page hands the request on
 * to the handler its host gave it.
 */
interface ExitHandler {
    /** Handles the back/exit request; true when it was consumed. */
    fun handleBackPressed(): Boolean
}
