package app.easteregg

import io.reactivex.functions.Consumer
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

/**
 * Rx consumer for the shoot-props API response that logs success and ignores the response
 * contents.
 */
object ShootSuccessConsumer : Consumer<ApiResponse3<Unit>> {

    override fun accept(response: ApiResponse3<Unit>) {
        EggLogger.log("notify use shoot props success")
    }

}
