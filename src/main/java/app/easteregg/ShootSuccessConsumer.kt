package app.easteregg

import io.reactivex.functions.Consumer
import jsbridge.permission.ApiResponse3

object ShootSuccessConsumer : Consumer<ApiResponse3> {

    /**
     * Only logs; the response content is not read.
     */
    override fun accept(response: ApiResponse3) {
        EggLogger.log("notify use shoot props success")
    }

}
