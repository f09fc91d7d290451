/*
 * Declares one call that returns certification auth data for a verify channel, scene, name and id,
 * wrapped in an ApiResponse and delivered as an Observable, with each argument bound by @y_2 under
 * the key shown.
 */
package com.bytedance.android.live.core.verify.api;

import com.bytedance.android.live.core.verify.responbean.CertificationAuthData;

import com.bytedance.android.live.network.response.ApiResponse;

import g.a.f0.c0.h;
import g.a.f0.c0.y_2;

import io.reactivex.Observable;

public interface IOcrGetTokenApi {
    @h("webcast/certification/auth/")
    Observable<ApiResponse<CertificationAuthData>> getCertificationEntrance(@y_2("verify_channel") String verifyChannel, @y_2("cert_scene") String certScene, @y_2("cert_name") String certName, @y_2("cert_id") String certId, @y_2("skip_record_verify") boolean skipRecordVerify, @y_2("enter_from") String enterFrom);
}
