/*
 * Base for URL rules whose four match groups are read from a JSON object: host, exact, prefix and
 * case-insensitive regex. For type "rm", create builds a RemoveRule, runs initSet and then the
 * list filling, and overrides priority; for any other type it returns null. Each method other than
 * the constructor first asks PatchProxy. When that result is supported, the method skips its own
 * body and returns the patched value where it has one.
 */
package app.rules;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规则基类，从 JSON 读取 host / equal / prefix / pattern 分组
 */
public abstract class UrlRule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Set<String> hostGroup = new HashSet<>();
    public Set<String> equalGroup = new HashSet<>();
    public Set<String> prefixGroup = new HashSet<>();
    public Set<Pattern> patternGroup = new HashSet<>();
    public int ruleType; //规则类型
    public int priority; //规则优先级

    /**
     * Priority starts equal to ruleType; create replaces it with its own priority argument.
     */
    public UrlRule(int ruleType) {
        this.ruleType = ruleType;
        this.priority = ruleType;
    }

    /**
     * type must be non-null. For example, ("rm", 2, 5, json) yields a RemoveRule with ruleType 2
     * and priority 5.
     */
    public static UrlRule create(String type, int ruleType, int priority, JSONObject json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, ruleType, priority, json}, null, changeQuickRedirect, true, 103341);
        if (result.isSupported) {
            return (UrlRule) result.result;
        }
        if (type.equals("rm")) {
            RemoveRule rule = new RemoveRule(ruleType);
            // If this patched init is supported, all groups and lists stay empty, but priority is
            // still set below.
            if (!PatchProxy.proxy(new Object[]{json}, rule, RemoveRule.changeQuickRedirect, false, 103359).isSupported) {
                rule.initSet(json);
                rule.fillList(json.optJSONArray("keep_list"), rule.keepList);
                rule.fillList(json.optJSONArray("remove_list"), rule.removeList);
                if (!rule.keepList.isEmpty() && !rule.removeList.isEmpty()) {
                    rule.hasLists = true;
                }
            }
            rule.priority = priority;
            return rule;
        }
        return null;
    }

    public static boolean isNullOrEmpty(Set<?> set) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{set}, null, changeQuickRedirect, true, 103347);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return set == null || set.isEmpty();
    }

    final void initSet(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 103344).isSupported) {
            return;
        }
        fillSet(json.optJSONArray("host_group"), hostGroup);
        fillSet(json.optJSONArray("equal_group"), equalGroup);
        fillSet(json.optJSONArray("prefix_group"), prefixGroup);
        fillPatterns(json.optJSONArray("pattern_group"), patternGroup);
    }

    /**
     * Adds each non-empty string, so duplicates collapse. A JSONException ends the loop but keeps
     * the earlier entries.
     */
    public final void fillSet(JSONArray arr, Set<String> set) {
        if (PatchProxy.proxy(new Object[]{arr, set}, this, changeQuickRedirect, false, 103343).isSupported) {
            return;
        }
        if (arr == null || set == null) {
            return;
        }
        try {
            for (int i = 0; i < arr.length(); i++) {
                String s = arr.getString(i);
                if (!TextUtils.isEmpty(s)) {
                    set.add(s);
                }
            }
        } catch (JSONException e) {
            // 解析失败时保留已读取的条目
        }
    }

    /**
     * Unlike fillSet, a string that fails to compile is skipped on its own and the loop goes on.
     * Pattern uses identity equality, so two identical expressions are both kept.
     */
    private static void fillPatterns(JSONArray arr, Set<Pattern> set) {
        if (PatchProxy.proxy(new Object[]{arr, set}, null, changeQuickRedirect, true, 103345).isSupported) {
            return;
        }
        if (arr == null || set == null) {
            return;
        }
        try {
            for (int i = 0; i < arr.length(); i++) {
                String s = arr.getString(i);
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // Because of CASE_INSENSITIVE, a pattern of abc also matches ABC.
                        Pattern pattern = Pattern.compile(s, Pattern.CASE_INSENSITIVE);
                        set.add(pattern);
                    } catch (Throwable e) {
                        // 跳过无效的正则
                    }
                }
            }
        } catch (JSONException e) {
            // 解析失败时保留已读取的条目
        }
    }
}
