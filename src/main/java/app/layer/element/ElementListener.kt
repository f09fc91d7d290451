/*
 * Receives a callback for each element added and each removed.
 */
package app.layer.element

import com.bytedance.android.live.core.tetris.layer.core.element.Element

interface ElementListener {
    fun onElementAdded(element: Element<*>)
    fun onElementRemoved(element: Element<*>)
}
