/*
 * Turns a follow failure into a toast: an ApiException shows its own prompt, and anything else,
 * including null, shows the fixed failure text.
 */
package g.a.a.a.b1.v5.z0.e.o0.f.dialog

import app.common.util.ToastUtils
import app.loading.ApiException
import io.reactivex.functions.Consumer

/**
 * 关注错误处理
 */
internal object FollowErrorHandler : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        if (throwable is ApiException) {
            ToastUtils.showToast(throwable.getPrompt())
        } else {
            ToastUtils.showToast("关注失败")
        }
    }
}
