/*
 * Layer event reporting visibility, landscape orientation and a source string.
 */
package app.live.list.model

import app.base.layer.LayerEvent

class TorlaRexStateChangeEvent(val isVisible: Boolean, val isLandscape: Boolean, val source: String) : LayerEvent()
