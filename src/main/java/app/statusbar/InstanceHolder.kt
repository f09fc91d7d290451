/*
 * Declares an empty internal singleton object with no members or behavior.
 */
package app.statusbar

internal object InstanceHolder
