package com.bytedance.android.livesdk.verify;

import app.core.live.base.network.response.ApiResponse3;
import app.core.net.http.Field2;
import app.core.net.http.ApiParamsMarker;
import app.core.net.http.ApiPath;

import io.reactivex.Observable;

public interface HotsoonVerifyApi {
    /**
     * Uses an absolute address, so this call does not go to the same host as the relative paths.
     */
    @ApiParamsMarker
    @ApiPath("https://api.example/hotsoon/user/realname_reset/")
    Observable<ApiResponse3<Void>> unbindOldWithdrawAccount(@Field2("set_uniq_realname") String uniqueRealName);
}
