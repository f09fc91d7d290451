/*
 * Adapts ZhimaVerifyHelper results to a VerifyCallback: success is reported as 2 and failure as 1,
 * extras are ignored, and a null callback drops the result.
 */
package app.live.dslimit

import live.verify.callback.VerifyCallback
import app.live.patch2.ZhimaVerifyHelper

/**
 * 人脸认证结果收集
 */
 class VerifyResultCallback(private val callback: VerifyCallback?) :
    ZhimaVerifyHelper.VerifyResultCallback {
        override fun onResult(isSuccess: Boolean, extra: Map<String, Any>?) {
            callback?.onResult(if (isSuccess) 2 else 1)
        }
    }
