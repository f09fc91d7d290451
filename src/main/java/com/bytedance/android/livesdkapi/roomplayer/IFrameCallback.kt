/*
 * Single-method callback handed a Surface through onFrame.
 */
package com.bytedance.android.livesdkapi.roomplayer

import android.view.Surface
import androidx.annotation.Keep

@Keep
interface IFrameCallback {

    fun onFrame(surface: Surface)

}
