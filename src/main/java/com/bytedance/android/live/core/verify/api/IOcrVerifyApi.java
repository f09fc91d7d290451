/*
 * Declares two overloads of the polling query on /webcast/certification/query/, both returning the
 * raw JsonObject inside an ApiResponse, so callers read the fields themselves.
 */
package com.bytedance.android.live.core.verify.api;

import com.google.gson.JsonObject;

import com.bytedance.android.live.network.response.ApiResponse;

import g.a.f0.c0.h;
import g.a.f0.c0.y_2;
import g.a.f0.c0.z;

import io.reactivex.Observable;

import java.util.Map;

public interface IOcrVerifyApi {
    @h("/webcast/certification/query/")
    Observable<ApiResponse<JsonObject>> queryPollingStatus(@y_2("verify_channel") String verifyChannel, @y_2("byte_token") String byteToken, @y_2("scene") int scene, @y_2("enter_from") String enterFrom, @y_2("skip_record_verify") boolean skipRecordVerify, @y_2("cert_type") String certType, @y_2("byte_scene") String byteScene, @y_2("children_cert_token") String childrenCertToken, @y_2("youth_cert_scene") int youthCertScene, @z Map<String, String> queryParams);

    @h("/webcast/certification/query/")
    Observable<ApiResponse<JsonObject>> queryPollingStatus(@y_2("verify_channel") String verifyChannel, @y_2("byte_token") String byteToken, @y_2("enter_from") String enterFrom, @y_2("skip_record_verify") boolean skipRecordVerify, @y_2("cert_type") String certType, @y_2("byte_scene") String byteScene, @y_2("children_cert_token") String childrenCertToken, @y_2("youth_cert_scene") int youthCertScene, @z Map<String, String> queryParams);
}
