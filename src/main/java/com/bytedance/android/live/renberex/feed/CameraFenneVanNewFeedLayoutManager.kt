/*
 * Vertical list layout whose items cannot be scrolled, since vertical scrolling is switched off
 * here.
 */
package com.bytedance.android.live.renberex.feed

import androidx.recyclerview.widget.LinearLayoutManager

class CameraFenneVanNewFeedLayoutManager
protected constructor() : LinearLayoutManager(null) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
