/*
 * Maps LiveMode to LiveType: THIRD_PARTY becomes PC_LIVE, VIDEO and MEDIA both become VIDEO, and
 * every other mode becomes OTHERS.
 */
package app.live.layout3

import app.live.model3.LiveMode

fun LiveMode.toLiveType(): LiveType {
    return when {
        this === LiveMode.THIRD_PARTY -> LiveType.PC_LIVE
        this === LiveMode.VIDEO -> LiveType.VIDEO
        this === LiveMode.MEDIA -> LiveType.VIDEO
        else -> LiveType.OTHERS
    }
}
