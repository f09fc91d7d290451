/*
 * Declares four RxJava requests that fetch a panel's asset list. All four share the same path
 * template and ApiPath value, and each yields an Observable of ApiResponse wrapping
 * AssetsResponse. They differ only in two optional arguments, requiredAssetId and
 * effectSdkVersion, which may each be present or absent, and the four methods cover every
 * combination. panel, downloadAssetsFrom, asset265Supported and isLiving appear in all of them.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.assets;

import app.net.annotation.ApiPath;
import com.bytedance.android.live.network.response.ApiResponse;
import app.live.assets.AssetsResponse;

import g.a.f0.c0.h;
import g.a.f0.c0.w_2;
import g.a.f0.c0.y_2;

import io.reactivex.Observable;

public interface AssetsApi {
    /**
     * The fullest form, sending both optional values.
     */
    @ApiPath("gift")
    @h("/webcast/assets/{panel}/")
    Observable<ApiResponse<AssetsResponse>> getAssets(@w_2("panel") String panel, @y_2("download_assets_from") int downloadAssetsFrom, @y_2("required_asset_id") long requiredAssetId, @y_2("effect_sdk_version") String effectSdkVersion, @y_2("asset_265_supported") String asset265Supported, @y_2("is_living") boolean isLiving);

    @ApiPath("gift")
    @h("/webcast/assets/{panel}/")
    Observable<ApiResponse<AssetsResponse>> getAssets(@w_2("panel") String panel, @y_2("download_assets_from") int downloadAssetsFrom, @y_2("required_asset_id") long requiredAssetId, @y_2("asset_265_supported") String asset265Supported, @y_2("is_living") boolean isLiving);

    @ApiPath("gift")
    @h("/webcast/assets/{panel}/")
    Observable<ApiResponse<AssetsResponse>> getAssets(@w_2("panel") String panel, @y_2("download_assets_from") int downloadAssetsFrom, @y_2("effect_sdk_version") String effectSdkVersion, @y_2("asset_265_supported") String asset265Supported, @y_2("is_living") boolean isLiving);

    /**
     * The shortest form, sending neither optional value.
     */
    @ApiPath("gift")
    @h("/webcast/assets/{panel}/")
    Observable<ApiResponse<AssetsResponse>> getAssets(@w_2("panel") String panel, @y_2("download_assets_from") int downloadAssetsFrom, @y_2("asset_265_supported") String asset265Supported, @y_2("is_living") boolean isLiving);
}
