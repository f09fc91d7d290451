/*
 * Pairs static border image info with a duration as a data value.
 */
package app.ceremony.border.model

import com.bytedance.android.livesdkapi.depend.model.live.RoomBorderInfo

data class StaticBorderModel(
    val staticBorderInfo: RoomBorderInfo.StaticBorderInfo,
    val duration: Long
)
