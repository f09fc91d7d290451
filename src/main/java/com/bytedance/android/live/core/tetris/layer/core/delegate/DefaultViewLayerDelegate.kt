/*
 * View-layer delegate whose hooks are empty; the base classes still register and release elements
 * and create or destroy their element delegates.
 */
package com.bytedance.android.live.core.tetris.layer.core.delegate

import app.layer.LayerContext
import com.bytedance.android.live.core.tetris.layer.core.element.Element

class DefaultViewLayerDelegate : ViewLayerDelegate<LayerContext>() {
  override fun onElementAttached(element: Element<*>) {
    // do nothing
  }

  override fun onElementDetached(element: Element<*>) {
    // do nothing
  }
}
