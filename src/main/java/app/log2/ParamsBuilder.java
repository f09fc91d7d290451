/*
 * Fluent collector of key-value pairs that become a JSONObject. Each put stores into a raw HashMap
 * and returns this for chaining, and toJson builds a new JSONObject from the map on every call.
 */
package app.log2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ParamsBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map params = new HashMap();

    public ParamsBuilder() {
    }

    public ParamsBuilder putObject(String key, Object object) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, object}, this, redirect, false, 131742);
        if (result.isSupported) {
            return (ParamsBuilder)result.result;
        } else {
            // A repeated key overwrites the earlier value, and the returned builder is this same
            // instance.
            this.params.put(key, object);
            return this;
        }
    }

    public ParamsBuilder putString(String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, redirect, false, 131744);
        if (result.isSupported) {
            return (ParamsBuilder)result.result;
        } else {
            this.params.put(key, value);
            return this;
        }
    }

    public JSONObject toJson() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 131743);
        // The builder stays usable after toJson, so further puts can be followed by another
        // toJson.
        return result.isSupported ? (JSONObject)result.result : new JSONObject(this.params);
    }
}
