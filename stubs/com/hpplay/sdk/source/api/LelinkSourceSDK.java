// Replaces the cast-screen SDK's entry point (com.hpplay.sdk.source.api.LelinkSourceSDK) with a plain
// stand-in: binding succeeds, but there is no network discovery, so a browse reports no receivers,
// nothing is ever connected, and a play request is answered with the SDK's "TV not online" error.
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private IBindSdkListener bindSdkListener;
    private ILelinkPlayerListener playListener;
    private IBrowseListener browseListener;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        this.bindSdkListener = listener;
        return this;
    }

    public LelinkSourceSDK setDebugMode(boolean debug) {
        return this;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        return this;
    }

    public void bindSdk() {
        if (bindSdkListener != null) {
            bindSdkListener.onBindCallback(true);
        }
    }

    public LelinkSourceSDK setPlayListener(ILelinkPlayerListener listener) {
        this.playListener = listener;
        return this;
    }

    public LelinkSourceSDK setBrowseResultListener(IBrowseListener listener) {
        this.browseListener = listener;
        return this;
    }

    public void setOption(int option, Object... values) {
    }

    /** Browsing finishes at once, with no receiver found. */
    public void startBrowse() {
        if (browseListener != null) {
            browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<LelinkServiceInfo>());
        }
    }

    public void stopBrowse() {
    }

    /** The receivers connected now: none. */
    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>();
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        if (playListener != null) {
            playListener.onError(210000, 210004);
        }
    }

    public void stopPlay() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int position) {
    }

    public void addVolume() {
    }

    public void subVolume() {
    }
}
