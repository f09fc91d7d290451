/*
 * Writes each ExchangeInfo it receives into the view model's LiveData with setValue, so it must
 * run on the main thread.
 */
package app.recharge.exchange

import com.bytedance.android.live.recharge.model.ExchangeInfo
import io.reactivex.functions.Consumer

class ExchangeInfoConsumer<T>(private val viewModel: CashExchangeViewModel) : Consumer<ExchangeInfo> {
    override fun accept(exchangeInfo: ExchangeInfo) {
        viewModel.exchangeInfoLiveData().value = exchangeInfo
    }
}
