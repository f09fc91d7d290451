/*
 * Service-layer delegate whose attach and detach hooks are empty, leaving only the base class's
 * observer registration and element release.
 */
package com.bytedance.android.live.core.tetris.layer.core.delegate

import app.layer.LayerContext
import com.bytedance.android.live.core.tetris.layer.core.element.Element

class DefaultServiceLayerDelegate : ServiceLayerDelegate<LayerContext>() {

  override fun onElementAttached(element: Element<*>) {
    // do nothing
  }

  override fun onElementDetached(element: Element<*>) {
    // do nothing
  }
}
