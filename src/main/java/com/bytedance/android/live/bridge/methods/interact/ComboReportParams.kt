/*
 * Parameters for the combo report bridge call; comboCount stays null until it is filled.
 */
package com.bytedance.android.live.bridge.methods.interact

class ComboReportParams {
    @JvmField
    var comboCount: Int? = null
}
