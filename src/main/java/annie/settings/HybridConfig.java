/*
 * Declares hybrid-container feature settings as shared constants, each a SettingValue built from a
 * key string, a label and a value of the setting's type. The types are lists of strings for allow
 * lists and patterns, Booleans for switches, and one Integer. Being interface fields, they are
 * implicitly public, static and final. They are created once when the interface initializes, so
 * every reader sees the same SettingValue objects.
 */
package annie.settings;

import java.util.ArrayList;
import java.util.List;

public interface HybridConfig {

    /**
     * Each list setting is given its own new empty ArrayList, so no two constants in this
     * interface share a list object.
     */
    public static final SettingValue<List<String>> jsbWhitelist = new SettingValue<>("live_jsb_whitelist", "jsb白名单", new ArrayList<>());

    public static final SettingValue<List<String>> offlinePatterns = new SettingValue<>("live_offline_patterns", "宿主离线化拦截列表", new ArrayList<>());

    public static final SettingValue<List<String>> themeLightAllowList = new SettingValue<>("live_theme_light_allow_list", "直播浅色模式url白名单", new ArrayList<>());

    public static final SettingValue<Boolean> landscapeSensorEnable = new SettingValue<>("live_landscape_sensor_enable", "直播间横屏状态下是否适配重力感应", Boolean.FALSE);

    public static final SettingValue<List<String>> newPanelAllowList = new SettingValue<>("live_new_panel_allow_list", "直播新面板h5白名单", new ArrayList<>());

    public static final SettingValue<List<String>> boeHostAllowlist = new SettingValue<>("boe_host_allowlist", "boe白名单", new ArrayList<>());

    public static final SettingValue<Boolean> secBannerEnabled = new SettingValue<>("live_enable_hybrid_sec_banner", "直播开启风险提示", Boolean.TRUE);

    public static final SettingValue<Boolean> wkSeclinkEnabled = new SettingValue<>("enable_wk_seclink", "开启seclink开关配置", Boolean.FALSE);

    public static final SettingValue<List<String>> fontScalePageList = new SettingValue<>("hybrid_font_scale_page_list", "lynx适老化白名单", new ArrayList<>());

    /**
     * Defaults to true, while the separate correctPermissionSetting key below defaults to false;
     * nothing here links the two, so each must be set on its own.
     */
    public static final SettingValue<Boolean> jsbPermissionCheck = new SettingValue<>("jsb_enable_permission_check", "启用 JSB 鉴权", Boolean.TRUE);

    public static final SettingValue<Boolean> pullUpStatusBarColor = new SettingValue<>("enable_pull_up_adapter_status_bar", "允许上拉时修改状态栏颜色", Boolean.TRUE);

    public static final SettingValue<List<String>> reportJsbList = new SettingValue<>("live_hybrid_allow_report_jsb_list", "允许埋点上报jsb是否还在调用", new ArrayList<>());

    /**
     * The only Integer setting; the literal 100 is autoboxed, and the key describes it as a
     * threshold for sending subscriptions within a unit of time.
     */
    public static final SettingValue<Integer> subscriberThreshold = new SettingValue<>("live_hybrid_send_subscriber_threshold", "Hybrid数据共享方案单位时间内发送订阅阈值", 100);

    /**
     * The only constant in this interface with an empty label string.
     */
    public static final SettingValue<Boolean> useNewDataShare = new SettingValue<>("live_hybrid_use_new_data_share", "", Boolean.TRUE);

    public static final SettingValue<Boolean> prefetchEnabled = new SettingValue<>("hybrid_prefetch_enabled", "Prefetch 开关", Boolean.TRUE);

    public static final SettingValue<Boolean> prefetchAsyncCallback = new SettingValue<>("live_prefetch_support_async_callback", "prefetch支持异步回掉", Boolean.TRUE);

    public static final SettingValue<Boolean> pbPrefetchEnabled = new SettingValue<>("enable_pb_prefetch", "启用 Protobuf Prefetch", Boolean.TRUE);

    /**
     * Carries the same label as pbPrefetchEnabled, so only the key tells the two apart when
     * reading settings.
     */
    public static final SettingValue<Boolean> pbPrefetchShrink = new SettingValue<>("enable_pb_prefetch_shrink", "启用 Protobuf Prefetch", Boolean.TRUE);

    /**
     * Despite the name this is a Boolean switch, not a numeric rate.
     */
    public static final SettingValue<Boolean> monitorSampleRate = new SettingValue<>("live_hybrid_use_monitor_sample_rate", "hybrid容器启用采样率收敛", Boolean.TRUE);

    public static final SettingValue<Boolean> correctPermissionSetting = new SettingValue<>("jsb_use_correct_permission_setting", "JSB 权限配置开关", Boolean.FALSE);

    public static final SettingValue<Boolean> schemaOptimizeEnabled = new SettingValue<>("enable_optimize_schema_performance", "schema性能优化", Boolean.FALSE);

    public static final SettingValue<Boolean> fixScreenWidth = new SettingValue<>("hybrid_enable_fix_screen_width", "修复特殊机型获取宽度不对问题", Boolean.TRUE);

    /**
     * The height fix defaults to false while the width fix above defaults to true, so the two are
     * toggled independently.
     */
    public static final SettingValue<Boolean> fixScreenHeight = new SettingValue<>("hybrid_enable_fix_screen_height", "修复特殊机型获取高度不对问题", Boolean.FALSE);

    /**
     * Whether bridge call outcomes go out as timeline events (on) or as stats events (off).
     */
    public static final SettingValue<Boolean> JSB_TIMELINE_ENABLED = new SettingValue<>("jsb_timeline_enabled", "JSB 调用时间线上报", Boolean.FALSE);

    public static final SettingValue<Boolean> fixDialogTransitionAnim = new SettingValue<>("hybrid_enable_fix_dialog_transition_anim", "修复dialog入场动画重放问题", Boolean.FALSE);
}
