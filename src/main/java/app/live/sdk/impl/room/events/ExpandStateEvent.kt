/*
 * An event carrying one flag, expanded, which is true when the state is now expanded.
 */
package app.live.sdk.impl.room.events

class ExpandStateEvent(val expanded: Boolean)
