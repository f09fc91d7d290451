/*
 * Contract for a single reload action that takes no arguments.
 */
package app.chat.holder

interface Reloadable {
  fun reload()
}
