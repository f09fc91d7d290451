/*
 * Reports any failed subscribe request with a fixed toast and ignores the throwable's details.
 */
package announcement.fangroup

import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

object ErrorToastConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ToastUtils.showToast("操作失败!")
    }

}
