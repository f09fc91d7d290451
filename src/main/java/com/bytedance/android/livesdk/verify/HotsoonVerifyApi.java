/*
 * Declares one call that sends the set_uniq_realname field to a fixed absolute address and returns
 * an ApiResponse with no typed data.
 */
package com.bytedance.android.livesdk.verify;

import com.bytedance.android.live.network.response.ApiResponse;
import app.network.http.Field;
import app.network.http.ApiParamsMarker;
import app.net.annotation.ApiPath;

import io.reactivex.Observable;

public interface HotsoonVerifyApi {
    @ApiParamsMarker
    @ApiPath("https://api.example/hotsoon/user/realname_reset/")
    Observable<ApiResponse<Void>> unbindOldWithdrawAccount(@Field("set_uniq_realname") String uniqueRealName);
}
