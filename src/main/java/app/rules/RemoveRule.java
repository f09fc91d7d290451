/*
 * Holds keep and remove string lists on top of the URL groups that UrlRule reads. UrlRule.create
 * fills both lists through fillList after initSet. It sets hasLists only when both lists end up
 * non-empty.
 */
package app.rules;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 带 keep_list / remove_list 的规则
 */

public class RemoveRule extends UrlRule{
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> keepList = new ArrayList<>();
    public List<String> removeList = new ArrayList<>();
    public boolean hasLists = false;

    public RemoveRule(int ruleType) {
        super(ruleType);
    }

    /**
     * Appends each non-empty string of arr to list and keeps duplicates. A null arr or list does
     * nothing, and a JSONException stops the loop with the earlier entries kept.
     */
    public final void fillList(JSONArray arr, List<String> list) {
        if (PatchProxy.proxy(new Object[]{arr, list}, this, changeQuickRedirect, false, 103360).isSupported) {
            return;
        }
        if (arr == null || list == null) {
            return;
        }
        try {
            for (int i = 0; i < arr.length(); i++) {
                String s = arr.getString(i);
                if (!TextUtils.isEmpty(s)) {
                    list.add(s);
                }
            }
        } catch (JSONException e) {
            // 解析失败时保留已读取的条目
        }
    }
}
