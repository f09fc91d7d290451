/*
 * Declares Boolean flags as PluginProperty constants, each read with get and written with set,
 * which both go through CacheUtils.
 */
package app.prefs;

/**
 * Each constant gets its key and a default of false, so a flag that was never written reads as
 * false.
 */
public interface InviteErrorConsumer {
    // 是否已显示弹幕权限引导
    public static final PluginProperty<Boolean>
        showDanmakuRightsHint = new PluginProperty<>("vs_show_danmaku_rights_hint", false);
    // 是否点击过竖屏的+更多的红点
    public static final PluginProperty<Boolean>
        toolbarMoreRedDotPortrait = new PluginProperty<>(
        "vs_toolbar_more_has_clicked_red_dot_portrait", false);
    // 是否点击过横屏的+更多的红点
    public static final PluginProperty<Boolean>
        toolbarMoreRedDotLandscape = new PluginProperty<>(
        "vs_toolbar_more_has_clicked_red_dot_landscape", false);
    // 是否开启互动调试
    public static final PluginProperty<Boolean>
        interactiveDebugEnable = new PluginProperty<>("vs_interactive_debug_enable", false);
    // 是否debug实时消息
    public static final PluginProperty<Boolean>
        realtimeMsgDebug = new PluginProperty<>("vs_video_support_realtime_msg_debug", false);

}
