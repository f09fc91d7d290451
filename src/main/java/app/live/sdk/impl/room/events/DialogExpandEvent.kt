/*
 * An event that carries no data; its type alone is the signal.
 */
package app.live.sdk.impl.room.events

class DialogExpandEvent
