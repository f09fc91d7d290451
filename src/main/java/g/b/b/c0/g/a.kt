package g.b.b.c0.g

/**
 * The video shop's layer host as an orientation listener sees it (obfuscated
 * name): it rotates its screen to an orientation.
 */
interface a {
    /** Rotates to [orientation] (an ActivityInfo screen orientation) after [delayMs]. */
    fun d(orientation: Int, delayMs: Long)
}
