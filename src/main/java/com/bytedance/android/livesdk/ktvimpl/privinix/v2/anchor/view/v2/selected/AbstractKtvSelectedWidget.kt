/*
 * Base for recyclable widgets that subclasses must make reloadable by implementing refresh().
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.selected

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

abstract class AbstractKtvSelectedWidget : LiveRecyclableWidget() {

    abstract fun refresh()
}
