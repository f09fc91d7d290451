/*
 * Expands a JSON object that may wrap an array into a list of the array's elements, or into a
 * one-item list holding the object itself. PatchProxy.proxy is consulted first, and a null object
 * gives null.
 */
package app.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonWrapperUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Object> unwrapList(JSONObject obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 95603);
        if (proxy.isSupported) {
            return (List) proxy.result;
        } else if (obj == null) {
            return null;
        } else {
            ArrayList arrayList = new ArrayList();
            // A missing marker reads as -1, so only an explicit 1 unwraps; e.g.
            // {"wrapper_type_description":1,"wrapper_array_data":[{"a":1},2]} gives [{"a":1}, 2],
            // while {"a":1} gives [{"a":1}].
            if (obj.optInt("wrapper_type_description", -1) != 1) {
                arrayList.add(obj);
                return arrayList;
            }
            JSONArray optJSONArray = obj.optJSONArray("wrapper_array_data");
            // A marked object with no array under that key returns null, not an empty list.
            if (optJSONArray == null) {
                return null;
            }
            for (int i = 0; i < optJSONArray.length(); i++) {
                try {
                    // Elements that get rejects are skipped silently, so the list can be shorter
                    // than the array.
                    arrayList.add(optJSONArray.get(i));
                } catch (Exception ignored) {
                }
            }
            return arrayList;
        }
    }
}
