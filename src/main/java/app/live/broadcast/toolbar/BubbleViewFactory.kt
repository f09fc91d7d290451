/*
 * Creates a view under a parent at a given size, then binds a model into it at a position.
 */
package app.live.broadcast.toolbar

import android.view.View
import android.view.ViewGroup

interface BubbleViewFactory<Model : Any> {
    fun createView(parent: ViewGroup, size: Float): View
    fun bindView(model: Model, view: View, position: Int)
}
