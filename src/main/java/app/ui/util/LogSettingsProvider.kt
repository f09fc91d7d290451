/*
 * Singleton object implementing ObserverMarker, with no members of its own.
 */
package app.ui.util

import live.util.ObserverMarker

object LogSettingsProvider : ObserverMarker {}
