/*
 * Writes a string the page sends under a key into a local key-value store opened by a fixed name,
 * then returns null.
 */
package app.bridge.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.storage.kv.LocalDataManager;
import app.live.sdk.storage.local.LocalDataStore;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import org.json.JSONObject;

public class LocalDataPutHandler extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LocalDataStore storage;

    public LocalDataPutHandler() {
        // The store is fetched once per handler instance, and any reader of these values must open
        // the store under this same name.
        this.storage = LocalDataManager.getStore("webcast_jsb_local_data");
    }

    @Override
    public Object invoke(Object o, BridgeContext bridgeContext) {
        JSONObject obj = (JSONObject) o;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, bridgeContext}, this, changeQuickRedirect, false, 5944);
        if (result.isSupported) {
            return result.result;
        }
        String key = obj.optString("key");
        String data = obj.optString("data");
        LocalDataStore localDataStore = this.storage;
        // A null store makes the call a silent no-op. The page gets null either way, with no sign
        // of whether the write happened.
        if (localDataStore != null) {
            localDataStore.putString(key, data);
        }
        return null;
    }
}
