/*
 * Unwraps a network response to its data; null data fails the non-null cast and ends the stream
 * with an error.
 */
package app.atmosphere.segments

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Function

object DataExtractor : Function<ApiResponse3<KtvAtmosphereResources>, KtvAtmosphereResources> {

    override fun apply(response: ApiResponse3<KtvAtmosphereResources>): KtvAtmosphereResources {
        return response.data as KtvAtmosphereResources
    }
}
