/*
 * A recyclable widget whose init, bind and release hooks do nothing, used as a placeholder debug
 * element.
 */
package com.bytedance.android.livesdk.projectmode

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

class EmptyDebugWidget : LiveRecyclableWidget() {
    override fun onInit(vararg objects: Any?) {}
    override fun onBind(vararg objects: Any?) {}
    override fun onReleaseData() {}
}
