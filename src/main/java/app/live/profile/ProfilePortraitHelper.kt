/*
 * Reads the system screen size: redress is on when the width exceeds the height, and minWidth is
 * the shorter side.
 */
package app.live.profile

import app.common.util.ResUtil
import kotlin.math.min

object ProfilePortraitHelper {

    val isRedressEnabled: Boolean
        get() = ResUtil.getSystemScreenWidth() > ResUtil.getSystemScreenHeight()

    val minWidth: Int
        get() = min(ResUtil.getSystemScreenWidth(), ResUtil.getSystemScreenHeight())
}
