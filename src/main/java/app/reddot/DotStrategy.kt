/*
 * A single rule that returns true to let a red dot show, with force passed through from the
 * caller.
 */
package app.reddot

interface DotStrategy {

    fun check(redDotDelegate: RedDotDelegate, force: Boolean): Boolean
}
