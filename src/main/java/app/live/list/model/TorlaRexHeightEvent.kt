/*
 * Layer event carrying a float height together with a string key.
 */
package app.live.list.model

import app.base.layer.LayerEvent

class TorlaRexHeightEvent(val height: Float, val key: String) : LayerEvent()
