/*
 * Holds a url and its source. Java callers may leave out the trailing ints, which default to 0.
 */
package app.live.events

class OpenUrlEvent @JvmOverloads constructor(
    @JvmField val url: String,
    @JvmField val source: String,
    @JvmField val gravity: Int = 0,
    @JvmField val width: Int = 0,
    @JvmField val height: Int = 0,
    @JvmField val type: Int = 0,
    @JvmField val extra: Int = 0
)
