package com.bytedance.android.livesdk.ktvapi

import com.bytedance.android.live.core.tetris.widgets.LiveWidget

/**
 * The KTV room widgets' base under the name their files use: it is the live room's LiveWidget
 * (data center, lifecycle, autoDispose and sub widgets).
 */
typealias HolderRoomWidget = LiveWidget
