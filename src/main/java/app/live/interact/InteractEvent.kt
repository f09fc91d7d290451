/*
 * Carries an optional action code, which is null until set.
 */
package app.live.interact

class InteractEvent {
    var action: Int? = null
}
