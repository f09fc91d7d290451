/*
 * Shows an upload-image failure on the given BaseInteractFragment when an Rx stream delivers an
 * error.
 */
package app.live.avatar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 上传图片错误回调
 */
class UploadErrorConsumer<T>(val dialog: BaseInteractFragment) : Consumer<T> {
    override fun accept(e: T) {
        // The cast runs before the PatchProxy check, so a value that is not a Throwable throws
        // ClassCastException here.
        val error = e as Throwable
        if (!PatchProxy.proxy(arrayOf<Any?>(error), this, UploadErrorConsumer.changeQuickRedirect, false, 16663).isSupported) {
            dialog.showError("上传图片失败", error);
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
}
