package com.bytedance.android.livesdk.utils;

import androidx.annotation.Keep;

import app.core.net.http.Body;
import app.core.net.http.UrlParam;
import app.net.annotation.ApiPath;
import app.core.net.body.UploadBody;

import io.reactivex.Observable;

@Keep
public interface ILiveWsApi {
    /**
     * The path carries no value, so the full target address comes from the url argument on each
     * call.
     */
    @ApiPath
    Observable<String> postWsDecodePacket(@UrlParam String url, @Body UploadBody uploadBody);
}
