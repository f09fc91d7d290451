/*
 * Pairs a string key with an untyped value and returns the value cast to whatever type the caller
 * expects; the defaulting overload hands the work to DataCenter.get.
 */
package com.bytedance.ies.sdk.widgets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class KVData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object data;
    public String key;

    public KVData(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public <T> T getData() {
        if (this.data == null) {
            return null;
        }
        // Unchecked cast, so a wrong type surfaces as a ClassCastException where the caller uses
        // the result, not here.
        return (T) this.data;
    }

    public <T> T getData(T defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{defaultValue}, this, changeQuickRedirect, false, 108965);
        if (result.isSupported) {
            return (T) result.result;
        }
        // The choice between the stored data and defaultValue is made by DataCenter.get.
        return (T) DataCenter.get(this.data, defaultValue);
    }

    public String getKey() {
        return this.key;
    }
}
