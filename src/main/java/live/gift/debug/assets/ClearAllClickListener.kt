/*
 * Deletes the owner's local asset directory when the button is clicked and reports the outcome in
 * a short toast. onClick builds a Single from DeleteOnSubscribe, runs the deletion on the io
 * scheduler and delivers the result on the main thread. The toast there names the directory and
 * states success or failure. Nothing happens if the directory does not exist.
 */
package live.gift.debug.assets

import android.view.View
import android.widget.Toast
import app.common.util.FileUtils2
import app.user.model.BaseSubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class ClearAllClickListener(private val owner: DebugAssetsView) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 64184)
                .isSupported
        ) {
            return
        }
        // The path comes from mAssetsManager, which the owner's init must have assigned before any
        // click.
        val assertDir = File(owner.mAssetsManager.getDirPath())
        if (assertDir.exists()) {
            // subscribeOn keeps the recursive delete off the main thread, and observeOn moves the
            // result back onto it so the toast can be shown.
            Single.create(DeleteOnSubscribe(assertDir))
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(object : BaseSubscriber<Boolean>() {
                    // DeleteOnSubscribe only emits true; a deletion exception arrives as an error
                    // and never reaches this method.
                    override fun onSuccess(aBoolean: Boolean) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any>((if (aBoolean) 1 else 0).toByte()),
                                this,
                                changeQuickRedirect,
                                false,
                                64183
                            ).isSupported
                        ) {
                            Toast.makeText(
                                owner.context,
                                StringBuilder().append("本地特效目录(").append(owner.mAssetsManager.getDirPath()).append(
                                    ")删除"
                                )
                                    .append(
                                        if (aBoolean) "成功" else "失败"
                                    ).toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }
    }

    /**
     * Runs on the subscribing thread, which is the io scheduler here, and turns one recursive
     * delete into a single Boolean result.
     */
    private class DeleteOnSubscribe(private val file: File) : SingleOnSubscribe<Boolean> {
        @Throws(Exception::class)
        override fun subscribe(emitter: SingleEmitter<Boolean>) {
            if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 64182)
                    .isSupported
            ) {
                return
            }
            // Any exception from the delete is passed to onError, so a failing delete ends the
            // Single with an error instead of escaping subscribe.
            try {
                FileUtils2.deleteRecursively(file)
                emitter.onSuccess(true)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
