/*
 * Declares VisionToggleEvent, a class with no members or constructor parameters.
 */
package app.live.sdk.core.room.events

class VisionToggleEvent
