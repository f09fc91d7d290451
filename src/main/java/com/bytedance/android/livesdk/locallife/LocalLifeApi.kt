/*
 * Declares a GET request that fetches one product's info by product_id, emitted as an
 * Observable<ProductInfo>.
 */
package com.bytedance.android.livesdk.locallife

import app.network.http.GET
import app.network.http.Query
import app.live.task.rx.product.ProductInfo
import io.reactivex.Observable

interface LocalLifeApi {
    @GET("https://api.example/v2/namek/user/goods/product/info/")
    fun getGoodsInfo(@Query("product_id") productId: String): Observable<ProductInfo>
}
