package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.livesdk.provideservices.RoomUserInfoService;

/**
 * The implementation that app.core.ServiceLocator finds for
 * com.bytedance.android.live.room.IRoomUserInfoService by name when nothing registered one.
 */
public class IRoomUserInfoService$$Impl extends RoomUserInfoService {
}
