/*
 * Declares the id-card verify call: one string map annotated @f, sent to
 * /webcast/certification/id_card_verify/, with the reply parsed as VerifyResponse.
 */
package com.bytedance.android.live.core.verify.api;

import com.bytedance.android.live.network.response.ApiResponse;
import g.a.a.b.o.x.certification.model.VerifyResponse;
import g.a.f0.c0.f;
import g.a.f0.c0.g_2;
import g.a.f0.c0.s_2;

import io.reactivex.Observable;

import java.util.Map;

public interface VerifyApi {
    @g_2
    @s_2("/webcast/certification/id_card_verify/")
    Observable<ApiResponse<VerifyResponse>> getCertificationVerify(@f Map<String, String> params);
}
