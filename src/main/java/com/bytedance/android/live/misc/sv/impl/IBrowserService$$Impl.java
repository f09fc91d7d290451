package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.live.browser.BrowserServiceImpl;

/**
 * The implementation that app.core.ServiceLocator finds for
 * com.bytedance.android.live.browser.IBrowserService by name when nothing registered one.
 */
public class IBrowserService$$Impl extends BrowserServiceImpl {
}
