/*
 * Marker type with no members; every event passed to LoadCallback.onEvent is one.
 */
package rifle.loader.callback

interface BaseLoadEvent
