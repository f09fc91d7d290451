/*
 * Refreshes the owner's panel price labels each time the RxJava stream emits a Long, then clears
 * the panel's priceChanging flag. The emitted value is never read. The labels change only while
 * remainingTime is positive.
 */
package app.renberex.bidding

import android.widget.TextView

import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class BidPriceConsumer<T>(@JvmField val owner: BidPriceDelegate) : Consumer<Long> {
    override fun accept(t: Long) {
        // Robust hot-patch hook: a patch may take over this call
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 23886).isSupported) {
            return
        }
        with(owner.panel) {
            // With remainingTime at zero or below, both labels keep their old text.
            if (remainingTime > 0L) {
                val priceDesc = this.findViewById(R.id.price_desc) as TextView
                priceDesc.text = "当前最高价"
                val price = this.findViewById(R.id.bid_price) as TextView
                // The label shows roomContext's string form rather than a numeric bid amount.
                price.text = roomContext.toString()
            }
            // This runs whether or not the labels were updated, unless the patch hook returned
            // earlier.
            priceChanging = false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
