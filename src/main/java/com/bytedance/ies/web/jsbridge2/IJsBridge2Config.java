/*
 * Service interface, marked @SPI and @Keep, that supplies three JS bridge settings objects: a
 * configurator, a switch config and a global call listener. JsBridge2ConfigDefault returns null
 * for all three.
 */
package com.bytedance.ies.web.jsbridge2;

import androidx.annotation.Keep;

import com.ss.android.ugc.aweme.framework.services.annotation.SPI;

import core.base.web.jsbridge.permission.AppInfo;
import core.base.web.jsbridge.permission.FloatView;
import core.base.web.jsbridge.permission.LayerVisibilityUtil;

@SPI
@Keep
public interface IJsBridge2Config {

    AppInfo getConfigurator();

    LayerVisibilityUtil.SwitchConfig getSwitchConfig();

    FloatView getGlobalCallListener();
}
