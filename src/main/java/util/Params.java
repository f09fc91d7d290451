/*
 * Holds ParamsMap, a HashMap created with one initial key-value pair.
 */
package util;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public class Params {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ParamsMap extends HashMap<String, Object> {
        public ParamsMap(String key, Object value) {
            put(key, value);
        }
    }

}
