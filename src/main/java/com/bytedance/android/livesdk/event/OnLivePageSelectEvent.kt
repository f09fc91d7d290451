package com.bytedance.android.livesdk.event

/**
 * Posted on the RxBus when another live page is selected in the room pager; LiveAdWidget resets
 * its per-room ad flags on it and reads no field of it.
 */
class OnLivePageSelectEvent
