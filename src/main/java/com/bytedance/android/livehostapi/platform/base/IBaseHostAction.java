package com.bytedance.android.livehostapi.platform.base;

/** The host's actions as the live SDK holds them; {@link com.bytedance.android.livehostapi.platform.IHostAction} extends it. */
public interface IBaseHostAction {
}
