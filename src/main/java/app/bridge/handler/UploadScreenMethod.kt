/*
 * Answers a bridge call that either shows or uploads a screenshot whose path is read from
 * ChainSettings.value. For the scene "show", it copies that file through FileCopier, caches the
 * copy through a lazily built CacheManager and replies with the local image. For "upload", it
 * posts the file through UploadApi while a non-cancelable progress dialog is shown, and
 * UploadObserver receives the outcome. Replies go out as an UploadResult that wraps UploadData,
 * and release disposes the subscription and closes the dialog.
 */
package app.bridge.handler

import android.app.ProgressDialog
import com.bytedance.android.live.browser.api.UploadApi
import com.bytedance.android.live.hybrid.impl.R
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.logging.LogUtils
import app.network.api.NetworkManager
import app.statusbar.FileCopier
import app.ui.util.ChainSettings
import app.webview.resource.CacheManager
import g.a.f0.e0.d
import g.a.f0.e0.f
import io.reactivex.disposables.Disposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * 截屏图片上传
 */
class UploadScreenMethod : BaseHybridHandler<JSONObject, Any>() {
    /**
     * Static entry that closes the progress dialog of a given handler instance.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun hideProgressDialog(method: UploadScreenMethod) {
            // When the proxy result reports isSupported, the method returns without running its
            // own body; the other methods here follow the same pattern.
            if (PatchProxy.proxy(arrayOf(method), null, changeQuickRedirect, true, 6002).isSupported) return
            method.dismissProgressDialog()
        }
    }

    /**
     * Only release reads this field; its safe-call lets release run when nothing is stored.
     */
    var subscription: Disposable? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Built through CacheFactory on first access, so a CacheManager exists only once a "show" copy
     * succeeds.
     */
    val cache by lazy(CacheFactory)

    override fun handle(
            params: JSONObject,
            context: BridgeContext
    ) {
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 6000).isSupported) return
        // A scene other than "show" or "upload" matches neither branch, so no reply is sent at
        // all.
        val method: String? = params.optString("scene")
        // An empty payload shared by the early failure replies, so uri, localUrl and localImg are
        // all null in them.
        val failedData = UploadData()
        val path = ChainSettings.value
        // The path is checked before the scene, so both scenes fail when no path is set.
        if (path.isNullOrEmpty()) {
            sendFailure(failedData)
            LogUtils.error("UploadScreenMethod", "path is null")
            return
        }
        if (method != null) {
            when (method) {
                "show" -> {
                    try {
                        // An IOException from canonicalPath is only logged, and "show" goes on
                        // with the copy.
                        CacheManager.instance.setCacheDirectory(context.context.cacheDir.canonicalPath)
                    } catch (e: IOException) {
                        LogUtils.errorThrowable("UploadScreenMethod", e)
                    }
                    // On success, response.message is passed to cacheImage, and only localImg is
                    // filled in the reply.
                    val response = FileCopier.copyFileByPath(context.context, path)
                    if (response.isSucceed) {
                        UploadData().also {
                            it.localImg = cache.cacheImage(response.message)
                            sendSuccess(it)
                        }
                        LogUtils.info("UploadScreenMethod", "show finish success")
                    } else {
                        sendFailure(failedData)
                    }
                }
                "upload" -> {
                    // A second proxy check, keyed by the path, that can skip the whole upload
                    // branch.
                    if (PatchProxy.proxy(arrayOf(path), this, changeQuickRedirect, false, 5997).isSupported) return
                    val file = File(path)
                    // The missing-file failure happens before the dialog is created, so there is
                    // no dialog to close.
                    if (!file.exists()) {
                        sendFailure(UploadData())
                        LogUtils.error("UploadScreenMethod", "upload error,file is not exist")
                        return
                    }
                    val data = d()
                    data.e("data", f("multipart/form-data", file))

                    // The dialog is created once and reused; it can't be canceled, so it stays
                    // until the upload observer or release dismisses it.
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog(context.context).apply {
                            setMessage(ScreenUtils2.getString(R.string.garvinia_live_uploading_live_pic))
                        }
                        progressDialog?.setCancelable(false)
                    }
                    progressDialog?.run {
                        if (!isShowing) show()
                    }

                    // handle sends no reply on this branch itself; UploadObserver receives this
                    // handler and the path.
                    NetworkManager.getInstance()
                            .getService(UploadApi::class.java)
                            .upload(data)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(UploadObserver(this, path))
                }
            }
        }
    }

    /**
     * Safe to call when no upload ran, since both the subscription and the dialog may be null.
     */
    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5994).isSupported) return
        // The stored subscription is disposed and the progress dialog is dismissed here.
        subscription?.dispose()
        dismissProgressDialog()
    }

    /**
     * The dialog is kept after dismiss, so a later upload shows the same instance again.
     */
    fun dismissProgressDialog() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6003).isSupported) return
        progressDialog?.dismiss()
    }

    /**
     * The code is 1 in both replies; status 1 marks failure and status 0 marks success.
     */
    fun sendFailure(data: UploadData) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 5996).isSupported) return
        sendResult(UploadResult(1, 1, "失败", data))
    }

    fun sendSuccess(data: UploadData) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 6001).isSupported) return
        sendResult(UploadResult(1, 0, "成功", data))
    }

    /**
     * Gson writes the fields as code, status, status_msg and data; the no-argument constructor
     * leaves all four null.
     */
    class UploadResult {
        constructor(code: Int, status: Int, statusMsg: String, data: UploadData) {
            this.code = code
            this.status = status
            this.statusMsg = statusMsg
            this.data = data
        }

        constructor()

        @SerializedName("code")
        var code: Int? = null

        @SerializedName("status")
        var status: Int? = null

        @SerializedName("status_msg")
        var statusMsg: String? = null

        @SerializedName("data")
        var data: UploadData? = null
    }

    /**
     * In this class only localImg is ever set, and only by a successful "show".
     */
    class UploadData {
        @SerializedName("uri")
        var uri: String? = null

        @SerializedName("local_url")
        var localUrl: String? = null

        @SerializedName("local_img")
        var localImg: String? = null
    }

    /**
     * Acts as the lazy initializer for cache: it returns the proxy's CacheManager when supported,
     * otherwise a new one.
     */
    object CacheFactory : () -> CacheManager {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): CacheManager {
            val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5988)
            if (proxyResult.isSupported) {
                return proxyResult.result as CacheManager
            }
            return CacheManager()
        }
    }
}
