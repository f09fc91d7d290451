package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.livesdk.chatroom.helper.LiveUserInterfaceTracer;

/**
 * The implementation that app.core.ServiceLocator finds for
 * com.bytedance.android.livesdkapi.service.ILiveUxTracer by name when nothing registered one.
 */
public class ILiveUxTracer$$Impl extends LiveUserInterfaceTracer {
}
