package jsbridge.permission;

import com.bytedance.android.live.core.setting.SettingKey;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The server's bridge permissions (the live setting "jsb_permission_config"): for a site (see
 * {@link #getHostKey}), the rules that grant its pages a permission group.
 */
public class RemotePermissionConfig {
    public static final SettingKey<Map<String, List<PermissionRule>>> CONFIG = new SettingKey<>(
            "jsb_permission_config", "bridge permissions by site", Collections.<String, List<PermissionRule>>emptyMap(),
            new TypeToken<Map<String, List<PermissionRule>>>() {});
    private static final RemotePermissionConfig INSTANCE = new RemotePermissionConfig();

    /** The handlers that check with this config. */
    public final PermissionConfigHolder configHolder = new PermissionConfigHolder();

    public static RemotePermissionConfig getInstance() {
        return INSTANCE;
    }

    /** The site of a host: its last two labels ("m.shop.example" gives "shop.example"). */
    public static String getHostKey(String host) {
        int last = host.lastIndexOf('.');
        int start = last <= 0 ? -1 : host.lastIndexOf('.', last - 1);
        return host.substring(start + 1);
    }

    /** The rules of a site, none when the server names it not. */
    public List<PermissionRule> getRules(String hostKey) {
        Map<String, List<PermissionRule>> config = CONFIG.getValue();
        List<PermissionRule> rules = config == null ? null : config.get(hostKey);
        return rules == null ? Collections.<PermissionRule>emptyList() : rules;
    }

    /**
     * A site's grant: methods up to {@code group} (not secure ones), the included methods whatever
     * their group, none of the excluded methods.
     */
    public static class PermissionRule {
        @SerializedName("group")
        public String group;
        @SerializedName("included_methods")
        public List<String> includedMethods;
        @SerializedName("excluded_methods")
        public List<String> excludedMethods;

        /** The group this rule grants to {@code method}, or null. */
        public PermissionGroup grant(BridgeMethod method) {
            PermissionGroup granted;
            try {
                granted = PermissionGroup.valueOf(String.valueOf(group).toUpperCase(java.util.Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return null;
            }
            String name = method.getName();
            if (excludedMethods != null && excludedMethods.contains(name)) {
                return null;
            }
            if (includedMethods != null && includedMethods.contains(name)) {
                return granted;
            }
            PermissionGroup needed = method.getPermissionGroup();
            return needed != PermissionGroup.SECURE && needed.ordinal() <= granted.ordinal() ? granted : null;
        }

        @Override
        public String toString() {
            return "{group: " + group + ", included: " + includedMethods + ", excluded: " + excludedMethods + "}";
        }
    }

    /** The config could not be had, so the call waits. */
    public static class FetchException extends RuntimeException {
        public FetchException(String message) {
            super(message);
        }
    }
}
