/*
 * Delivers one untyped result, which may be null, to the caller.
 */
package live.vs.room.task

interface TaskCallback {
    fun onResult(result: Any?)
}
