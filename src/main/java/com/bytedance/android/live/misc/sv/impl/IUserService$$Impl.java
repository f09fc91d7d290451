package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.livesdk.module.UserService;

/**
 * The implementation that app.core.ServiceLocator finds for
 * com.bytedance.android.live.user.IUserService by name when nothing registered one.
 */
public class IUserService$$Impl extends UserService {
}
