/*
 * Declares two RxJava endpoints for the KTV avatar audit: a GET that fetches the current audit
 * result, and an upload that sends a request payload for the given room ID and returns a different
 * AuditResult type.
 */
package com.bytedance.android.live.renberex.voicechat.api;

import app.live.net.body.RequestPayload;
import app.net.annotation.ApiPath;
import app.live.net.http.Body;
import app.network.http.GET;
import app.network.http.Query;
import com.bytedance.android.live.network.response.ApiResponse;
import app.linker.model.AuditResult;

import io.reactivex.Observable;

public interface KtvDigitAvatarApi {
  @GET("/webcast/sytato_audience/ktv/get_avatar_audit/")
  Observable < ApiResponse < AuditResult >> getAvatarAuditResult();

  @ApiPath("/webcast/sytato_audience/ktv/upload_avatar_img/")
  Observable < ApiResponse < app.live.model3.audit.AuditResult >> uploadImage4Audit(@Query("room_id") long roomID, @Body RequestPayload body);
}
