/*
 * A toolbar API of Marker type with an empty nested Callback type.
 */
package app.toolbar.api

import app.live.Marker

interface ToolbarApi : Marker {
  interface Callback
}
