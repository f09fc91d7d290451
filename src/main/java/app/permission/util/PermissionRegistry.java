/*
 * Keeps one shared map from group strings to lists of PermissionMessageSink, reached through a
 * single holder instance. getListFor creates and stores an empty list the first time a group is
 * asked for, so later callers share that list and add or remove sinks on it directly. Each public
 * method first asks PatchProxy for a patched result and returns it when one is supported.
 */
package app.permission.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.permission.callback.PermissionMessageSink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton registry of callback lists, keyed by string.
 */
public class PermissionRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Holder {
        public static final PermissionRegistry INSTANCE = new PermissionRegistry();
    }

    public static final PermissionRegistry getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8131);
        if (patchProxyResult.isSupported) {
            return (PermissionRegistry) patchProxyResult.result;
        }

        return PermissionRegistry.Holder.INSTANCE;
    }

    public Map<String, List<PermissionMessageSink>> permissionGroups = new HashMap<>();

    public List<PermissionMessageSink> getListFor(String group) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 8125);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }

        List<PermissionMessageSink> list = permissionGroups.get(group);
        // A missing group yields null here. For example, the first getListFor("camera") stores a
        // new empty list, and a second call returns that same list.
        if (list == null) {
            list = new ArrayList<>();
            permissionGroups.put(group, list);
        }
        return list;
    }
}
