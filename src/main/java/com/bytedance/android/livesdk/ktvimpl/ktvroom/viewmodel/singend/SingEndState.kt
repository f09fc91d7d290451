/*
 * Holds one process-wide showing flag, which isShowing reads unchanged.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.singend

object SingEndState {
    @JvmStatic
    var showing: Boolean = false

    @JvmStatic
    fun isShowing(): Boolean = showing
}
