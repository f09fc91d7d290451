/*
 * Contract for anything that can be told to dismiss itself.
 */
package app.live.tasks

interface Dismissible {
    fun dismiss()
}
