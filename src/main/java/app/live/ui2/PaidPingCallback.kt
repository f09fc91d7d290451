/*
 * Hands each successful paid-live ping result back to the business object it was built with.
 */
package app.live.ui2

import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness

class PaidPingCallback(private val business: IPaidLiveBusiness) :
    IPaidLiveBusiness.PaidPingSuccessCallback {

    override fun onSuccess(res: IPaidLiveBusiness.PaidPingResult) {
        business.handlePingResult(res)
    }
}
