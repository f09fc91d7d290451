/*
 * Posts a body to a URL chosen at each call and returns the response as a raw String.
 */
package com.bytedance.android.livesdk.utils;

import androidx.annotation.Keep;

import com.bytedance.retrofit2.http.Url;
import g.a.f0.c0.b;
import app.net.annotation.ApiPath;
import g.a.f0.e0.h;

import io.reactivex.Observable;

@Keep
public interface ILiveWsApi {
    @ApiPath
    Observable<String> postWsDecodePacket(@Url String url, @b h uploadBody);
}
