/*
 * Registers login platforms at startup through two pieces of shared static state. init first
 * extends the global PlatformConfig.platforms array with a fixed list of platform keys. It then
 * maps a subset of keys to handler objects in PlatformRegistry.platforms. The array is rebuilt
 * from its current contents on every call, so a second call would append the same keys again.
 */
package com.ss.android.account.adapter;

import android.content.Context;

import app.core2.LogUtils;
import lib.base.util.model.platform.PlatformItem;
import lib.core.account.passport.config.PlatformConfig;
import lib.core.account.passport.platform.AwemePlatform;
import lib.core.account.passport.platform.LiveStreamPlatform;
import lib.core.account.passport.platform.PlatformRegistry;
import lib.core.account.passport.platform.QzonePlatform;
import lib.core.account.passport.platform.SinaWeiboPlatform;
import lib.core.account.passport.platform.TaptapPlatform;
import lib.core.account.passport.platform.ToutiaoPlatform;
import lib.core.account.passport.platform.VideoArticlePlatform;
import lib.core.account.passport.platform.WeixinPlatform;

import java.util.ArrayList;
import java.util.Arrays;

public class InternalAccountAdapter {
    public static void init(Context context) {
        // Append the built-in third-party platforms to the configured ones
        ArrayList<PlatformItem> list = new ArrayList<>(Arrays.asList(PlatformConfig.platforms));
        list.add(new PlatformItem("weixin"));
        list.add(new PlatformItem("huawei"));
        list.add(new PlatformItem("xiaomi"));
        list.add(new PlatformItem("flyme"));
        list.add(new PlatformItem("qq_weibo"));
        list.add(new PlatformItem("sina_weibo"));
        list.add(new PlatformItem("qzone_sns"));
        list.add(new PlatformItem("toutiao"));
        list.add(new PlatformItem("toutiao_v2"));
        list.add(new PlatformItem("aweme"));
        list.add(new PlatformItem("aweme_v2"));
        list.add(new PlatformItem("live_stream"));
        list.add(new PlatformItem("telecom"));
        list.add(new PlatformItem("renren_sns"));
        list.add(new PlatformItem("kaixin_sns"));
        list.add(new PlatformItem("flipchat"));
        list.add(new PlatformItem("gogokid"));
        // toArray with a zero-length array allocates a PlatformItem array of the right size, which
        // then replaces the static field's reference.
        PlatformConfig.platforms = list.toArray(new PlatformItem[0]);

        // Only some keys get a handler. For example, huawei, xiaomi and telecom are added to the
        // list above with no entry here, while taptap and video_article get a handler but are not
        // added to the list.
        PlatformRegistry.platforms.put("weixin", new WeixinPlatform());
        PlatformRegistry.platforms.put("qzone_sns", new QzonePlatform());
        PlatformRegistry.platforms.put("sina_weibo", new SinaWeiboPlatform());
        PlatformRegistry.platforms.put("aweme", new AwemePlatform());
        PlatformRegistry.platforms.put("toutiao", new ToutiaoPlatform());
        // The _v2 keys reuse the handler classes of their base keys, each with its own new
        // instance.
        PlatformRegistry.platforms.put("aweme_v2", new AwemePlatform());
        PlatformRegistry.platforms.put("toutiao_v2", new ToutiaoPlatform());
        PlatformRegistry.platforms.put("taptap", new TaptapPlatform());
        PlatformRegistry.platforms.put("live_stream", new LiveStreamPlatform());
        PlatformRegistry.platforms.put("video_article", new VideoArticlePlatform());

        LogUtils.log("InternalAccountAdapter", "call init");
    }
}
