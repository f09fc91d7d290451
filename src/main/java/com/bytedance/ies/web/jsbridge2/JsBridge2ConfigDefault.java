/*
 * Fallback implementation of IJsBridge2Config, named by its @DowngradeImpl annotation with
 * singleton = false. Each of its three getters returns null, so any caller served by this fallback
 * gets no configurator, no switch config and no listener, and must handle null.
 */
package com.bytedance.ies.web.jsbridge2;

import com.ss.android.ugc.aweme.framework.services.annotation.DowngradeImpl;

import core.base.web.jsbridge.permission.AppInfo;
import core.base.web.jsbridge.permission.FloatView;
import core.base.web.jsbridge.permission.LayerVisibilityUtil;

@DowngradeImpl(service = IJsBridge2Config.class, singleton = false)
public class JsBridge2ConfigDefault implements IJsBridge2Config {

    @Override
    public AppInfo getConfigurator() {
        return null;
    }

    @Override
    public LayerVisibilityUtil.SwitchConfig getSwitchConfig() {
        return null;
    }

    @Override
    public FloatView getGlobalCallListener() {
        return null;
    }
}
