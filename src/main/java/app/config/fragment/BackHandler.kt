/*
 * Declares one back-press callback that returns a Boolean result.
 */
package app.config.fragment

interface BackHandler {
    fun onBackPressed(): Boolean
}
