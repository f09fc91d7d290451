/*
 * Extends PointF with an integer index, which is 0 unless a constructor sets it.
 */
package app.live.emoji

import android.graphics.PointF

class IndexedPointF : PointF {
    var index: Int = 0

    constructor() {
        index = 0
    }

    constructor(x: Float, y: Float) : super(x, y) {}

    constructor(x: Float, y: Float, index: Int) : super(x, y) {
        this.index = index
    }
}
