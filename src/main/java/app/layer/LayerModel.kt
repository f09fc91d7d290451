/*
 * Looks up a layer's element by parent kind and returns null when there is none.
 */
package app.layer

import app.layer.core.ParentKind
import com.bytedance.android.live.core.tetris.layer.core.element.Element

interface LayerModel {
    fun findElement(kind: ParentKind): Element<*>?
}
