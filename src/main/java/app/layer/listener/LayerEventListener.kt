/*
 * Defines a callback that receives a parent kind together with a constraint builder.
 */
package app.layer.listener

import app.ui.constraint.ConstraintBuilder
import app.layer.core.ParentKind

interface LayerEventListener {
    fun handleLayerEvent(parentKind: ParentKind, builder: ConstraintBuilder)
}
