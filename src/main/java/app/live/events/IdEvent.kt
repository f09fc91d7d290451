/*
 * Immutable event carrying a single integer count, set at construction.
 */
package app.live.events

class IdEvent(val count: Int) {
}
