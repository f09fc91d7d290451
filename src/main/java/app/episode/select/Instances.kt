/*
 * Declares an empty singleton visible only within this module.
 */
package app.episode.select

internal object Instances {
}
