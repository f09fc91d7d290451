package com.bytedance.android.livehostapi.foundation;

import app.live.Marker;
import android.content.Context;

import com.bytedance.android.livehostapi.foundation.depend.HostCall;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import app.live.base.model.NameValuePair;
import app.live.room.config.StreamResponse;
import app.live.room3.channel.WsChannel;
import app.live.room3.channel.WsChannelListener;

/**
 * The host app's network as the live SDK uses it: the api domain, plain GET/POST requests whose
 * whole body arrives in a {@link StreamResponse}, form posts and web-socket channels. The host
 * registers its implementation under this type; the SDK's network service wraps it.
 */
public interface IHostNetwork extends Marker {
    /** The api domain, without scheme, that the SDK's https urls are built on. */
    String getHostDomain();

    HostCall<StreamResponse> get(String url, List<NameValuePair> headers);

    HostCall<StreamResponse> post(String url, List<NameValuePair> headers, String contentType, byte[] body);

    /** Posts the params to the url and returns the response body. */
    InputStream doPost(String url, String contentType, Map<String, String> headers, Map<String, Object> params) throws Exception;

    /** Opens a web-socket channel to the url; the listener hears its state changes and messages. */
    WsChannel registerWsChannel(Context context, String url, Map<String, String> params, WsChannelListener listener);
}
