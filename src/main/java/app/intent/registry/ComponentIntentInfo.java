/*
 * Carries one component's class name and its intent filters. ComponentFilterRegistry.addFilters
 * appends intentFilters to the list keyed by className and skips a null list. ComponentDetail
 * groups a component's string attributes.
 */
package app.intent.registry;

import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ComponentIntentInfo {
    public static class ComponentDetail {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String icon;
        public String label;
        public String name;
        public String permission;
        public String process;
        public String targetName;
        public String type;
    }

    public String className;
    public List<IntentFilter> intentFilters;
}
