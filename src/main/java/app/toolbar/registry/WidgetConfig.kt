/*
 * A class annotation kept at runtime, so it can be read by reflection, that declares a control
 * widget's key, attach position, display style, margin in dp, lock handling and dynamic-control
 * flag. Its fields match the matching parameters of VSPlayerViewControlItem's constructor. Only
 * key and type have no default.
 */
package app.toolbar.registry

import android.annotation.SuppressLint

/**
 * Unset fields give a hidden widget with no margin that does not ignore the lock and is not
 * dynamically controlled.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@SuppressLint("CI_ByteDanceKotlinRules_Class_Camel_Case")
annotation class WidgetConfig(
    val key: WidgetKey,
    val needDynamicControl: Boolean = false,
    val style: DisplayStyle = DisplayStyle.HIDE,
    val attachMarginDp: Float = 0f,
    val ignoreLock: Boolean = false,
    val type: AttachPosition,
) {

    enum class DisplayStyle {
        HIDE, ATTACH
    }

    /**
     * Has no default, so each annotated class must pick a value, with NONE and ALPHA as options
     * beside the four sides.
     */
    enum class AttachPosition {
        TOP, BOTTOM, LEFT, RIGHT, NONE, ALPHA
    }

    /**
     * Each key carries a readable label in describe, while logging in VSPlayerViewControlItem
     * identifies a key by its name.
     */
    enum class WidgetKey(val describe: String) {
        LandScapeEpisodeInfo("横屏顶部信息"),
        CastScreenEntry("投屏入口"),
        ActivityBannerWidget("活动Banner"),
        VSShortTermIndicatorWidget("短触区"),
        LandscapeTopToolBar("横屏顶部ToolBar"),

        BrightnessView("手势亮度"),
        VolumeView("手势音量"),
        PlayerShadowTop("播放器顶部阴影"),

        VideoPlayControl("录播播放控制"),
        LivePlayControl("首播播放控制"),

        PlayTip("播放提示"),

        ProgressBar("进度条"),

        LandscapeBottomToolBar("横屏底部ToolBar"),
        PortraitVideoDanmakuSend("竖屏录播弹幕发送"),
        LandscapeDanmakuSend("横屏弹幕发送"),
        PlayerShadowBottom("播放器底部阴影"),

        /* 竖屏控件 */
        PortraitBottomToolBar("竖屏底部ToolBar"),
        PortraitBottomComment("竖屏底部评论框"),
        PortraitBottomFollow("竖屏底部关注"),
        PortraitTopClose("竖屏顶部关闭"),

        PortraitCamera("竖屏多机位"),
        VerticalVersion("竖屏视频多机位"),

        PortraitTopContent("竖屏顶部信息区"),
        PortraitTopAnchor("竖屏顶部主播信息"),

        PortraitLock("竖屏时的锁屏"),

        TextMessage("公屏区"),
        RightBottomBanner("右下角banner"),
        KtvCard("ktv卡片"),
        RightCard("电商卡片"),
        GiftTray("礼物托盘"),
        MoreLiveEntry("锁链多机位入口"),
        InteractiveWidget("互动组件"),
        LandscapeInteractiveWidget("横屏互动组件"),
        BottomRightBanner("右下角banner"),
        CastScreenLoading("投屏loading"),
        PlayerViewLock("播放器锁屏"),
        LiveOrientationControl("直播横竖屏控制"),
        VideoOrientationControl("录播横竖屏控制"),
        ;
    }

}
