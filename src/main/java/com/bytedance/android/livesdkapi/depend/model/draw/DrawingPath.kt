/*
 * Pairs an Android Path with the same color and width defaults as DrawingLine.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import android.graphics.Path
import androidx.annotation.Keep

@Keep
class DrawingPath {

    var path: Path? = null
    var color: Long? = 0xFF000000
    var width: Float = 2f
}
