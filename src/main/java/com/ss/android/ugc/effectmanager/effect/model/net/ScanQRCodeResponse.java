/*
 * Holds the result of a QR code scan reply: a node carrying one platform effect and a list of URL
 * prefixes.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import androidx.annotation.Keep;

import com.ss.android.ugc.effectmanager.effect.model.PlatformEffect;

import app.effect.model.BaseNetResponse;

import java.util.List;

@Keep
public class ScanQRCodeResponse extends BaseNetResponse {
    public DataNode data;

    @Keep
    public static class DataNode {
        public PlatformEffect effect;
        public List<String> url_prefix;
    }

    @Override // app.effect.model.BaseNetResponse
    public boolean checkValue() {
        // Only data itself is checked, so a node whose effect or url_prefix is null still passes.
        if (this.data != null) {
            return true;
        }
        return false;
    }
}
