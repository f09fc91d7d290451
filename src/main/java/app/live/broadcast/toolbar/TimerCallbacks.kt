/*
 * Four lifecycle hooks for a timer: start, pause, resume and stop.
 */
package app.live.broadcast.toolbar

interface TimerCallbacks {
    fun onStart()
    fun onPause()
    fun onResume()
    fun onStop()
}
