/*
 * Declares a singleton implementing both Marker interfaces, with no members of its own.
 */
package app.playtogether.defaults

import app.live.Marker

object DefaultHolder : Marker, app.ui.marker.Marker
