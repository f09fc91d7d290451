/*
 * Singleton object implementing DisposableMarker, with no members of its own.
 */
package app.ui.util

import live.util.DisposableMarker

object LiveRoomLogHolder : DisposableMarker {}
