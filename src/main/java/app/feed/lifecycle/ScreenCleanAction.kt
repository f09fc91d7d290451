/*
 * Holds the hiddenView and withAnim flags, with data-class equality and copy.
 */
package app.feed.lifecycle

data class ScreenCleanAction(
    val hiddenView: Boolean,
    val withAnim: Boolean,
)
