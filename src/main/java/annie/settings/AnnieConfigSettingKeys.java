package annie.settings;

import java.util.List;

/**
 * The hybrid (annie) settings under the names that the web, Lynx and data-share code reads them
 * by. Each entry is the same {@link SettingValue} as in {@link HybridConfig}, so both names read
 * one value.
 */
public final class AnnieConfigSettingKeys {
    private AnnieConfigSettingKeys() {
    }

    public static final SettingValue<Boolean> monitorSampleRate = HybridConfig.monitorSampleRate;
    public static final SettingValue<Boolean> LIVE_HYBRID_USE_MONITOR_SAMPLE_RATE = HybridConfig.monitorSampleRate;
    public static final SettingValue<Boolean> LYNX_CARD_USE_MONITOR_SAMPLE_RATE = HybridConfig.monitorSampleRate;
    public static final SettingValue<Boolean> schemaOptimizeEnabled = HybridConfig.schemaOptimizeEnabled;
    public static final SettingValue<Integer> subscriberThreshold = HybridConfig.subscriberThreshold;
    public static final SettingValue<List<String>> LIVE_OFFLINE_PATTERNS = HybridConfig.offlinePatterns;
    public static final SettingValue<List<String>> LIVE_THEME_LIGHT_ALLOW_LIST = HybridConfig.themeLightAllowList;
    public static final SettingValue<List<String>> LYNX_FONT_SCALE_PAGE_LIST = HybridConfig.fontScalePageList;
    public static final SettingValue<List<String>> ALLOW_REPORT_JSB_LIST = HybridConfig.reportJsbList;
    public static final SettingValue<Boolean> HYBRID_USE_NEW_DATA_SHARE = HybridConfig.useNewDataShare;
    public static final SettingValue<Boolean> JSB_ENABLE_PERMISSION_CHECK = HybridConfig.jsbPermissionCheck;
}
