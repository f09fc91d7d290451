/*
 * Lets an object supply a readable name for debugging output.
 */
package app.live.broadcast.toolbar

interface DebugNamed {
    fun debugName(): String
}
