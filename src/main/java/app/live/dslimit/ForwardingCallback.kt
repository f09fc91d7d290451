/*
 * VerifyCallback that passes each result on to its delegate, or drops it when the delegate is
 * null.
 */
package app.live.dslimit

import live.verify.callback.VerifyCallback

class ForwardingCallback(private val delegate: VerifyCallback?) : VerifyCallback {
        override fun onResult(result: Int) {
            delegate?.onResult(result)
        }
    }
