/*
 * Names the two sources red packet data can come from.
 */
package com.bytedance.android.live.profit.redpacket

import androidx.annotation.Keep

@Keep
enum class RedPacketDataSource { API, IM }
