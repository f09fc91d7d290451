/*
 * Holds the root view and the fragment that a layer works in, together with the boolean setting
 * keys for layer flow and for global layer elements.
 */
package com.bytedance.android.live.core.tetris.layer.view

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.android.live.core.setting.SettingKey

class LayerManager(val rootView: ViewGroup, val fragment: Fragment) {

    companion object {
        @JvmField
        val LAYER_FLOW: SettingKey<Boolean> = SettingKey("live_layer_flow", "", false, false)

        @JvmField
        val LAYER_GLOBAL_ELEMENT: SettingKey<Boolean> = SettingKey("live_layer_global_element", "", false, false)
    }
}
