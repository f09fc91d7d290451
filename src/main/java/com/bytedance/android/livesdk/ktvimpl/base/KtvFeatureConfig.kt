/*
 * Hot rank counts as on only when its config says active.
 */
package com.bytedance.android.livesdk.ktvimpl.base

import app.ktv.config.KtvConfigs

object KtvFeatureConfig {

    @JvmStatic
    fun isHotEnabled(): Boolean = KtvConfigs.getSingingHotRankConfig()?.hotRankActive == true
}
