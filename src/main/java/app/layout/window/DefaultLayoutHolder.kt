/*
 * Empty singleton object with no members, state or behaviour.
 */
package app.layout.window

object DefaultLayoutHolder
