/*
 * Declares the live service's certification requests, each answering with an Rx Observable of
 * ApiResponse: the entrance data, a submit and a result query. The submit and the query each come
 * in a plain and a common variant, and each of these takes its parameters as a string map.
 */
package com.bytedance.android.live.core.verify.api;

import com.bytedance.android.live.core.verify.responbean.CertificationAuthData;
import com.bytedance.android.live.core.verify.responbean.CertificationQuery;
import com.bytedance.android.live.network.response.ApiResponse;
import com.google.gson.JsonObject;
import g.a.a.b.o.x.certification.model.VerifyResponse;
import g.a.f0.c0.f;
import g.a.f0.c0.g_2;
import g.a.f0.c0.h;
import g.a.f0.c0.s_2;
import g.a.f0.c0.z;

import io.reactivex.Observable;

import java.util.Map;

public interface ZhimaVerifyApi {
    @h("/webcast/certification/auth/")
    Observable<ApiResponse<CertificationAuthData>> getCertificationEntrance();

    @g_2
    @s_2("/webcast/certification/submit/")
    Observable<ApiResponse<VerifyResponse>> getCertificationSubmit(@f Map<String, String> params);

    @g_2
    @s_2("/webcast/certification/common_submit/")
    Observable<ApiResponse<VerifyResponse>> getCertificationCommonSubmit(@f Map<String, String> params);

    @h("/webcast/certification/query/")
    Observable<ApiResponse<CertificationQuery>> queryCertificationResult(@z Map<String, String> params);

    @h("/webcast/certification/common_query/")
    Observable<ApiResponse<CertificationQuery>> queryCertificationCommonResult(@z Map<String, String> params);

    /**
     * This uses the same path as queryCertificationResult; only the body differs, since it is left
     * as a raw JsonObject instead of a CertificationQuery.
     */
    @h("/webcast/certification/query/")
    Observable<ApiResponse<JsonObject>> queryCertificationResultForString(@z Map<String, String> params);

    @h("/webcast/certification/common_query/")
    Observable<ApiResponse<JsonObject>> queryCertificationCommonResultForString(@z Map<String, String> params);
}
