/*
 * Immutable event holding a single show flag, fixed at construction.
 */
package app.live.events

class FlagEvent(val show: Boolean) {
}
